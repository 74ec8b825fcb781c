/*
 * Base for the user coupon list fragment that joins Dagger Hilt injection to the fragment
 * lifecycle. On the first attach, ensureContext wraps the host context with
 * FragmentComponentManager. It then casts the lazily built component to UserCouponListInjector and
 * injects the fragment. Both attach overloads lead into ensureContext, whose null guard limits
 * wrapping and injection to one run per instance.
 */
package app.coupon.list2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

import app.util.BaseViewModelFragment;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class UserCouponListFragmentBase<T extends TabViewModel> extends BaseViewModelFragment<T> implements GeneratedComponentManager {
    /**
     * Set once under componentLock; volatile so other threads see the manager fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public UserCouponListFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation; the inner one stops two threads from both
        // creating a manager.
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
        // Returns null until ensureContext has run during attach, not the raw host context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
        // Uses the superclass factory when CoroutineUtils returns none.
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
            // super.getContext is needed here, since this class's getContext still returns the
            // null wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            UserCouponListInjector injector = ((UserCouponListInjector) generatedComponent());
            injector.inject(((UserCouponListFragment) this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds when nothing is wrapped yet or the wrapper leads back to this same activity;
        // attaching to a different activity makes it false.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
    }
}
