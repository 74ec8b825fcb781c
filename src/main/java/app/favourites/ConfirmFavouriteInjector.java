/*
 * Entry point that fills an AddFavouriteFlowConfirmFavouriteFragment's injected dependencies.
 */
package app.favourites;

import com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowConfirmFavouriteFragment;

public interface ConfirmFavouriteInjector {
    void inject(AddFavouriteFlowConfirmFavouriteFragment fragment);
}
