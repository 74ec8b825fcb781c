/*
 * Any object that generatedComponent() returns must implement this, because initializeComponent
 * casts it.
 */
package app.favourite.address.edit;

import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.EditFavouriteAddressFragment;

public interface EditFavouriteAddressInjector {
    void injectEditFavouriteAddress(EditFavouriteAddressFragment fragment);
}
