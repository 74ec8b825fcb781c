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

import r.s.d0;

/**
 * injectIfNecessary casts this to HistoryListFragment, so any other subclass throws
 * ClassCastException.
 */
public abstract class HistoryListFragmentBase<T extends TabViewModel> extends BaseViewModelFragment<T> implements s.a.b.b {
    public ContextWrapper baseContext;
    public volatile s.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    public HistoryListFragmentBase(Class<T> vmClass) {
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
            // super.getContext() is used because this class's getContext() would return the
            // still-null field.
            this.baseContext = new s.a.a.b.c.g(super.getContext(), this);
            ((app.history.list.HistoryListFragmentInjector) b()).injectHistoryListFragment((HistoryListFragment) this);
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
        // A fresh inflater is built on every call; nothing is cached.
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
