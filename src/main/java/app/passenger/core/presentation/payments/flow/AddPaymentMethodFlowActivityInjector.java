package app.passenger.core.presentation.payments.flow;

import com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity;

/**
 * The activity component must implement this, because AddPaymentMethodFlowBaseActivity casts it.
 */
public interface AddPaymentMethodFlowActivityInjector {
    void injectAddPaymentMethodFlow(AddPaymentMethodFlowActivity activity);
}
