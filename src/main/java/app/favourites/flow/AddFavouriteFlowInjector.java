package app.favourites.flow;

import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity;

/**
 * The object generatedComponent() returns must implement this, because onCreate casts it.
 */
public interface AddFavouriteFlowInjector {
    void injectAddFavouriteFlow(AddFavouriteFlowActivity activity);
}
