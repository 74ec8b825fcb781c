/*
 * Converts a Google Pay PaymentData JSON string into Stripe PaymentMethodCreateParams and asks the
 * PaymentMethodCreator to create the method. A success is mapped to a PaymentMethodId built from
 * the created id, and an error is passed through. Either parsing failure returns a DataState.Error
 * before the creator is called.
 */
package payment.nativepay

import app.common.error.AppError
import app.common.result.DataState
import app.domain.model.PaymentMethodId
import app.payment.googlepay.PaymentMethodCreator
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.PaymentMethodCreateParams
import org.json.JSONException
import org.json.JSONObject

internal class CreateStripeNativePaymentMethodUseCase(
    private val stripeDataSource: PaymentMethodCreator
) : CreateNativePaymentMethodUseCase {

    override suspend fun createPaymentMethod(paymentDataJson: String): DataState<PaymentMethodId> {
        val paymentData = PaymentData.fromJson(paymentDataJson)
            ?: return DataState.Error(AppError("Could not get payment data from json string data"))
        // The PaymentData is serialized back to JSON so createFromGooglePay can read it as a
        // JSONObject. A JSONException becomes null, which then returns an error.
        val stripePaymentParams = paymentData.toJson()
            .let { json ->
                try {
                    PaymentMethodCreateParams.createFromGooglePay(JSONObject(json))
                } catch (e: JSONException) {
                    null
                }
            } ?: return DataState.Error(AppError("Could not get JSONObject from payment data"))
        return when (val result = stripeDataSource.createPaymentMethod(stripePaymentParams)) {
            is DataState.Success -> DataState.Success(PaymentMethodId(result.data.id))
            is DataState.Error -> result
        }
    }

}
