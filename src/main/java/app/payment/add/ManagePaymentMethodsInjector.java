package app.payment.add;

import com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowAddPaymentMethodFragment;

/**
 * The object generatedComponent() returns must implement this, because initializeComponent casts it.
 */
public interface ManagePaymentMethodsInjector {
    void injectManagePaymentMethods(ManagePaymentMethodsFlowAddPaymentMethodFragment fragment);
}
