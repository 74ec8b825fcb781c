/*
 * The fragment component is cast to this to inject EditFavouriteFragment fields.
 */
package app.favourites.editfavourite;

import com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment;

public interface EditFavouriteInjector {
    void injectEditFavourite(EditFavouriteFragment fragment);
}
