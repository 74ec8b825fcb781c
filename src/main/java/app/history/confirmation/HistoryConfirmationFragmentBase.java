/*
 * Base for the history confirmation fragment that joins Dagger Hilt injection to the fragment
 * lifecycle. On the first attach, ensureContext wraps the host context with
 * FragmentComponentManager. It then casts the lazily built component to
 * HistoryConfirmationInjector and injects the fragment. The view model type must implement both
 * TabViewModel and ConfirmationViewModel. Both onAttach overloads share ensureContext, whose null
 * guard limits injection to once per instance.
 */
package app.history.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.CoroutineUtils;
import app.dialog.TabViewModel;
import app.ride.confirmation.BaseConfirmationFragment;
import app.ride.confirmation.ConfirmationViewModel;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryConfirmationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HistoryConfirmationFragmentBase<T extends TabViewModel & ConfirmationViewModel> extends BaseConfirmationFragment<T> implements GeneratedComponentManager {
    /**
     * Lazily created under componentLock; volatile so a manager published by one thread is seen
     * complete by another.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public HistoryConfirmationFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // Outer check avoids locking on later calls; inner check keeps racing threads from making
        // two managers.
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
        // Null before the first onAttach, since only ensureContext assigns contextWrapper.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
        // Falls back to the superclass default when CoroutineUtils supplies no factory.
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
        // Wrapping the inflater gives views inflated here a context built around this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the host context and injects the fragment on the first attach.
    public final void ensureContext() {
        if (contextWrapper == null) {
            // Reads the host context through super, as the override returns the wrapper that is
            // null at this point.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            HistoryConfirmationInjector injector = ((HistoryConfirmationInjector) generatedComponent());
            injector.inject(((HistoryConfirmationFragment) this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds when nothing is wrapped yet or the wrapper finds this activity; a different
        // activity makes it false.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
    }
}
