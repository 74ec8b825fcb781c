/*
 * Base for the history details fragment that joins Dagger Hilt injection to the fragment
 * lifecycle. On the first attach, ensureContext wraps the host context with
 * FragmentComponentManager. It then casts the lazily built component to HistoryDetailsInjector and
 * injects the fragment. getContext and the layout inflater then hand out contexts built around
 * this fragment. Both onAttach overloads call ensureContext, which injects only once.
 */
package app.history.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment;

import app.util.BaseViewModelFragment;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HistoryDetailsFragmentBase<T extends TabViewModel> extends BaseViewModelFragment<T> implements GeneratedComponentManager {
    /**
     * Set once under componentLock; volatile so unlocked readers see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public HistoryDetailsFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // The second check inside the lock stops two threads that both saw null from creating
        // separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until ensureContext runs on attach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
        // The superclass factory is used when CoroutineUtils returns null.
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
            // Uses super.getContext because the overridden getContext would return the null
            // wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            HistoryDetailsInjector injector = ((HistoryDetailsInjector) generatedComponent());
            injector.inject(((HistoryDetailsFragment) this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // True on the first attach or for the same activity; reattaching to a different activity
        // makes it false.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
    }
}
