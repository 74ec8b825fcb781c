/*
 * Base for the history cancellation-reason fragment that joins Dagger Hilt injection to the
 * fragment lifecycle. On the first attach, ensureContext wraps the host context with
 * FragmentComponentManager. It then casts the lazily built component to CancellationReasonInjector
 * and injects the fragment as HistoryConfirmationCancellationReasonListBottomSheetFragment.
 * getContext and onGetLayoutInflater then supply contexts built around this fragment. The null
 * guard in ensureContext means the two onAttach overloads inject only once.
 */
package app.history.cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCancellationReasonListBottomSheetFragment;

import app.util.CoroutineUtils;
import app.cancellationreason.CancellationReasonFragment;
import app.cancellationreason.CancellationReasonViewModel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CancellationReasonFragmentBase<T extends CancellationReasonViewModel> extends CancellationReasonFragment<T> implements GeneratedComponentManager {
    /**
     * Built at most once under componentLock; volatile so threads reading it without the lock see
     * it complete.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public CancellationReasonFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // Rechecking null inside the lock prevents two managers when several threads call here at
        // once.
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
        // The fragment-scoped wrapper, or null before any onAttach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
        // Falls back to the superclass factory if CoroutineUtils returns null.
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
        // Inflated views get a context wrapped around this fragment rather than the plain
        // inflater's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the host context and injects the fragment on the first attach.
    public final void ensureContext() {
        if (contextWrapper == null) {
            // super.getContext gives the real host context; this class's getContext would return
            // the wrapper still being set up.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            CancellationReasonInjector injector = ((CancellationReasonInjector) generatedComponent());
            injector.inject(((HistoryConfirmationCancellationReasonListBottomSheetFragment) this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // True on the first attach or when the wrapper resolves to this same activity; attaching
        // to a different activity makes it false.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
    }
}
