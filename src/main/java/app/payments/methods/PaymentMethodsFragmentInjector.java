package app.payments.methods;

import com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment;

/**
 * The fragment component must implement this, because PaymentMethodsBaseFragment casts it.
 */
public interface PaymentMethodsFragmentInjector {
    void injectPaymentMethods(PaymentMethodsFragment fragment);
}
