/*
 * Ties this view-model activity to Hilt. The activity lazily builds one component manager and
 * hands out its component through generatedComponent. onCreate casts that component to the flow's
 * injector interface and uses it to fill in the activity. The view-model factory comes from
 * CoroutineUtils when it offers one.
 */
package app.passenger.core.presentation.payments.flow;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TabViewModel;
import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects ManagePaymentMethodsFlowActivity from the activity component before super.onCreate; any other
 * subclass fails the cast.
 */
public abstract class ManagePaymentMethodsFlowBaseActivity<T extends TabViewModel> extends BaseViewModelActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked read in generatedComponent sees a fully built manager from
     * any thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public ManagePaymentMethodsFlowBaseActivity(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock, so two racing callers create only one manager between
        // them.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Each call returns the same manager's component, because the manager is created at most
        // once per activity.
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((ManagePaymentMethodsFlowActivityInjector) generatedComponent()).injectManagePaymentMethodsFlow((ManagePaymentMethodsFlowActivity) this);
        super.onCreate(savedInstanceState);
    }
}
