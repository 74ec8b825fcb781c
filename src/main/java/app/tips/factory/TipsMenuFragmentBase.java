/*
 * Base for SetTipMenuFragment that wraps its host context, injects itself through a lazily built
 * fragment component, and supplies a view-model factory. Each onAttach overload calls
 * injectIfNecessary, which acts only while baseContext is null. It stores a wrapper around
 * super.getContext, then casts generatedComponent to TipsMenuFragmentInjector and injects this
 * fragment as a SetTipMenuFragment. getContext returns that wrapper, so it is null before attach.
 * onAttach(Activity) also checks that a repeat attach comes from the same activity.
 */
package app.tips.factory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.tips.presentation.SetTipMenuFragment;

import app.util.CoroutineUtils;
import app.tips.settip.SetTipFragment;
import app.tips.settip.SetTipViewModel;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TipsMenuFragmentBase<T extends SetTipViewModel> extends SetTipFragment<T> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public TipsMenuFragmentBase(Class<T> vmClass) {
        super(vmClass);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The inner null check, under componentLock, keeps racing first calls from creating
        // separate managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until injectIfNecessary runs this returns null, because no other code assigns
        // baseContext.
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentHiltFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Layouts inflated by this fragment use a context wrapped around the fragment, not the
        // inherited inflater's context directly.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Wraps the host context once and injects the dependencies of this fragment.
    public final void injectIfNecessary() {
        if (this.baseContext == null) {
            // Calling super.getContext avoids the override above, which would return the
            // unassigned baseContext.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((TipsMenuFragmentInjector) generatedComponent()).injectSetTipMenuFragment((SetTipMenuFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A first attach always passes this condition; a later one passes only if the stored
        // wrapper resolves to the same activity.
        CoroutineUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
