/*
 * Entry point that fills a ManageFavouritesFlowConfirmFavouriteFragment's injected dependencies.
 */
package app.favourites;

import com.belronex.passengerapp.presentation.favourites.ManageFavouritesFlowConfirmFavouriteFragment;

public interface ManageFavouritesConfirmInjector {
    void inject(ManageFavouritesFlowConfirmFavouriteFragment fragment);
}
