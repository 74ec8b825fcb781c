/*
 * Ties this view-model fragment to Hilt. On attach it wraps the host context for the fragment's
 * component and injects the concrete fragment once through PaymentMethodsFragmentInjector. From
 * then on, getContext and the layout inflater hand out that wrapped context. Subclasses must also
 * supply onListUpdated, which this class never calls itself.
 */
package app.payments.methods;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TabViewModel;
import app.util.BaseViewModelFragment;
import app.util.CoroutineUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects PaymentMethodsFragment from the fragment component on its first attach; any other
 * subclass fails the cast.
 */
public abstract class PaymentMethodsBaseFragment<T extends TabViewModel> extends BaseViewModelFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in generatedComponent; it is created once per
     * fragment, under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach; once it is non-null, injection has already run.
     */
    public ContextWrapper contextWrapper;

    public PaymentMethodsBaseFragment(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    public abstract void onListUpdated();

    @Override
    public final Object generatedComponent() {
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
        // Null until the first attach, because only ensureContext sets it.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getFragmentViewModelFactory(this);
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
        // Views inflated through this inflater get a context wrapped for this fragment, the same
        // kind of context getContext returns.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // Both onAttach overloads end up here. The null check means the wrapping and the injection
        // happen once, on whichever attach comes first.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((PaymentMethodsFragmentInjector) generatedComponent()).injectPaymentMethods((PaymentMethodsFragment) this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment already wrapped for one activity that is now attached to a different activity
        // fails this check.
        CoroutineUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
    }
}
