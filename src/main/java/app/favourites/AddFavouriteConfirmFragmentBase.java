/*
 * Base for the add-favourite confirm fragment that joins Dagger Hilt injection to the fragment
 * lifecycle. On the first attach, ensureContext wraps the host context with
 * FragmentComponentManager. It then casts the lazily built component to ConfirmFavouriteInjector
 * and injects the fragment as AddFavouriteFlowConfirmFavouriteFragment. Both onAttach overloads
 * call ensureContext, and its null guard makes the wrap and the injection happen only once per
 * instance.
 */
package app.favourites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowConfirmFavouriteFragment;

import app.util.CoroutineUtils;
import f.a.a.a.favourites.confirm.ui.ConfirmFavouriteFragment;
import f.a.a.a.favourites.confirm.ui.ConfirmFavouriteViewModel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddFavouriteConfirmFragmentBase<T extends ConfirmFavouriteViewModel>
        extends ConfirmFavouriteFragment<T>
        implements GeneratedComponentManager<Object> {
    /**
     * Created on first use of generatedComponent and never replaced; volatile for safe publication
     * across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public AddFavouriteConfirmFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: no lock once the manager exists, and the recheck under
        // componentLock prevents a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Hands out the fragment-scoped wrapper; stays null until an onAttach has run
        // ensureContext.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
        // Defers to the superclass when CoroutineUtils has no fragment factory.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the host context and injects the fragment on the first attach.
    public final void ensureContext() {
        if (contextWrapper == null) {
            // Takes super.getContext, since the overridden getContext returns the null wrapper at
            // this point.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ConfirmFavouriteInjector injector = ((ConfirmFavouriteInjector) generatedComponent());
            // The casts throw ClassCastException if the component or this fragment is not of that
            // type.
            injector.inject(((AddFavouriteFlowConfirmFavouriteFragment) this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // True when no wrapper exists yet or it resolves to the activity now attaching;
        // reattaching elsewhere yields false.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
    }
}
