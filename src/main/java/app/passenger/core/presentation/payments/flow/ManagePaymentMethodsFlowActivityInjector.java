package app.passenger.core.presentation.payments.flow;

import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity;

/**
 * The activity component must implement this, because ManagePaymentMethodsFlowBaseActivity casts it.
 */
public interface ManagePaymentMethodsFlowActivityInjector {
    void injectManagePaymentMethodsFlow(ManagePaymentMethodsFlowActivity activity);
}
