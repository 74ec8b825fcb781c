package app.history.detail.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.CoroutineUtils;

import r.s.d0;

/**
 * injectIfNecessary casts this to CancelledFragment, so any other subclass throws
 * ClassCastException.
 */
public abstract class HistoryFilterFragmentBase<T extends HistoryListPageViewModel> extends HistoryListPageFragment<T> implements s.a.b.b {
    public ContextWrapper baseContext;
    public volatile s.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    public HistoryFilterFragmentBase(Class<T> vmClass) {
        super(vmClass);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object b() {
        // The unlocked check avoids locking after creation; the inner check stops two threads both
        // creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s.a.a.b.c.e(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public Context getContext() {
        return baseContext;
    }

    @Override
    public d0.b getDefaultViewModelProviderFactory() {
        d0.b factory = CoroutineUtils.getFragmentHiltFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    // Wraps the host context once and injects the dependencies of this fragment.
    public final void injectIfNecessary() {
        // Both onAttach overloads call this; the null check limits injection to one run.
        if (this.baseContext == null) {
            // Set before injecting, so getContext() is non-null during injection;
            // super.getContext() avoids reading the still-null field.
            this.baseContext = new s.a.a.b.c.g(super.getContext(), this);
            ((HistoryItemFragmentInjector) b()).injectHistoryItemFragment((CancelledFragment) this);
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
        return LayoutInflater.from(new s.a.a.b.c.g(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Passes on first attach, or when the existing wrapper maps to this same activity
        // instance.
        CoroutineUtils.checkState(contextWrapper == null || s.a.a.b.c.e.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
