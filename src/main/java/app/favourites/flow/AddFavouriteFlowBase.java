/*
 * Base activity for the add-favourite flow that builds a Hilt activity component on first use. It
 * injects the concrete AddFavouriteFlowActivity before the rest of creation runs.
 * generatedComponent() creates componentManager once, under componentLock. The view-model factory
 * comes from CoroutineUtils.getActivityFactory, falling back to the superclass factory when that
 * returns null.
 */
package app.favourites.flow;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity;

import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddFavouriteFlowBase<T extends TabViewModel> extends BaseViewModelActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent() sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Final and assigned in the constructor, so all callers lock the same object.
     */
    public final Object componentLock;

    public AddFavouriteFlowBase(Class<T> clazz) {
        super(clazz);
        componentLock = new Object();
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = CoroutineUtils.getActivityFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((AddFavouriteFlowInjector) generatedComponent()).injectAddFavouriteFlow((AddFavouriteFlowActivity) this);
        // Injection runs first, so injected fields are already set when super.onCreate and
        // anything it starts read them. The cast fails unless the subclass is an
        // AddFavouriteFlowActivity.
        super.onCreate(savedInstanceState);
    }
}
