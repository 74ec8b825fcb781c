/*
 * Entry point that fills an AddFavouriteFlowAddFavouriteAddressFragment's injected dependencies.
 */
package app.favourites;

import com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowAddFavouriteAddressFragment;

public interface AddFavouriteAddressInjector {
    void inject(AddFavouriteFlowAddFavouriteAddressFragment fragment);
}
