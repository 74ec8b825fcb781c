package app.payment.add;

import com.belronex.passengerapp.presentation.payments.AddPaymentMethodFlowAddPaymentMethodFragment;

/**
 * The object generatedComponent() returns must implement this, because initializeComponent casts it.
 */
public interface AddPaymentMethodInjector {
    void injectAddPaymentMethod(AddPaymentMethodFlowAddPaymentMethodFragment fragment);
}
