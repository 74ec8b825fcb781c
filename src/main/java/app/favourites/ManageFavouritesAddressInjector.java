/*
 * Entry point that fills a ManageFavouritesFlowAddFavouriteAddressFragment's injected
 * dependencies.
 */
package app.favourites;

import com.belronex.passengerapp.presentation.favourites.ManageFavouritesFlowAddFavouriteAddressFragment;

public interface ManageFavouritesAddressInjector {
    void inject(ManageFavouritesFlowAddFavouriteAddressFragment fragment);
}
