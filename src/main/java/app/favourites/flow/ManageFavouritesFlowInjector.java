package app.favourites.flow;

import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity;

/**
 * The object generatedComponent() returns must implement this, because onCreate casts it.
 */
public interface ManageFavouritesFlowInjector {
    void injectManageFavourites(ManageFavouritesFlowActivity activity);
}
