package app.favourites.flow;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity;

import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import r.s.d0;
import s.a.a.b.c.a;
import s.a.b.b;

/**
 * The subclass must be AddFavouriteFlowActivity. onCreate casts this and throws ClassCastException
 * otherwise.
 */
public abstract class AddFavouriteFlowBase<T extends TabViewModel> extends BaseViewModelActivity<T> implements b {
    /**
     * Volatile so the unlocked check in b() sees a fully constructed manager.
     */
    public volatile a componentManager;
    public final Object componentLock;

    public AddFavouriteFlowBase(Class<T> clazz) {
        super(clazz);
        componentLock = new Object();
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public d0.b getDefaultViewModelProviderFactory() {
        // When the utility returns null, this falls back to the superclass factory.
        d0.b defaultFactory = CoroutineUtils.getActivityFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((AddFavouriteFlowInjector) b()).injectAddFavouriteFlow((AddFavouriteFlowActivity) this);
        // Injection runs before super.onCreate so injected fields are set before any restored
        // state uses them.
        super.onCreate(savedInstanceState);
    }
}
