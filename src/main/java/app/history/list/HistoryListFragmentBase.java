/*
 * Base for HistoryListFragment that wraps its host context, injects dependencies from a lazily
 * built fragment component, and provides the view-model factory. Both onAttach overloads route to
 * injectIfNecessary, and baseContext doubles as the done flag. The first call wraps
 * super.getContext in baseContext, then casts generatedComponent to HistoryListFragmentInjector
 * and injects this instance as a HistoryListFragment. Every later call sees a non-null baseContext
 * and returns. getContext hands out the wrapper, and onAttach(Activity) checks that a repeat
 * attach uses the same activity.
 */
package app.history.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.history.presentation.historylist.HistoryListFragment;

import app.util.BaseViewModelFragment;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;

public abstract class HistoryListFragmentBase<T extends TabViewModel> extends BaseViewModelFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HistoryListFragmentBase(Class<T> vmClass) {
        super(vmClass);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile read avoids locking after setup, and the inner check stops
        // two threads from each storing a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Gives null before the first attach, since nothing but injectIfNecessary sets
        // baseContext.
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentHiltFactory(this);
        // Falls back to the inherited factory only when CoroutineUtils supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    // Wraps the host context once and injects the dependencies of this fragment.
    public final void injectIfNecessary() {
        if (this.baseContext == null) {
            // Uses super.getContext since the override above would return the still-null
            // baseContext and leave nothing to wrap.
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((app.history.list.HistoryListFragmentInjector) generatedComponent()).injectHistoryListFragment((HistoryListFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The result is a new inflater built on a context wrapped around this fragment, so
        // inflated views receive that wrapped context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // The check passes when no wrapper exists yet, or when the activity resolved from the
        // existing wrapper is this same activity.
        CoroutineUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
