package app.payment.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.payments.AddPaymentMethodFlowAddPaymentMethodFragment;

import app.util.CoroutineUtils;
import app.payments.addpaymentmethod.AddPaymentMethodFragment;
import app.payments.addpaymentmethod.AddPaymentMethodViewModel;

import r.s.d0;
import s.a.a.b.c.e;
import s.a.a.b.c.g;
import s.a.b.b;

/**
 * The subclass must be AddPaymentMethodFlowAddPaymentMethodFragment. initializeComponent casts
 * this and throws ClassCastException otherwise.
 */
public abstract class AddPaymentMethodFragmentBase<T extends AddPaymentMethodViewModel> extends AddPaymentMethodFragment<T> implements b {
    /**
     * Null until the first attach, so getContext() returns null before then.
     */
    public ContextWrapper componentContext;
    public volatile e componentManager;
    public final Object componentLock;

    public AddPaymentMethodFragmentBase(Class<T> clazz) {
        super(clazz);
        componentLock = new Object();
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public d0.b getDefaultViewModelProviderFactory() {
        d0.b defaultFactory = CoroutineUtils.getFragmentFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        // Super runs first so super.getContext() in initializeComponent sees the host.
        super.onAttach(context);
        initializeComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context built by g from the parent inflater.
        return LayoutInflater.from(new g(layoutInflater, this));
    }

    // Wraps the base context and injects the fragment on the first attach only.
    public final void initializeComponent() {
        // Both onAttach overloads call this, and the null check limits injection to one run.
        if (componentContext == null) {
            // Calls super here because this class's getContext() would return the still-null
            // field.
            Context context = super.getContext();
            componentContext = new g(context, this);
            ((AddPaymentMethodInjector) b()).injectAddPaymentMethod((AddPaymentMethodFlowAddPaymentMethodFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A first attach always passes. A later attach must resolve through e.c to the same
        // activity.
        CoroutineUtils.checkState(wrapper == null || e.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponent();
    }
}
