/*
 * Checks whether Google Pay is usable from the current activity and launches the Google Pay sheet,
 * with Stripe doing the tokenization. createPaymentsClient builds a Wallet client in test or
 * production mode. isReadyToPay and getPaymentMethod use that client to answer readiness.
 * createPaymentDataRequest fills the shared GooglePayJsonConfig objects before asking the client
 * to load payment data. With no activity, these give nothing, null, false or an Error.
 */
package app.payment.googlepay

import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider
import app.logging.Logger
import com.crossstreetcars.passengerapp.R
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.belronex.core.data.model.payment.GooglePay
import com.belronex.core.data.model.payment.PaymentMethod
import com.stripe.android.GooglePayConfig
import com.stripe.android.PaymentConfiguration
import java.util.ConcurrentModificationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.coroutines.suspendCoroutine

class GooglePayDataSource(
  private val contextProvider: ActivityContextProvider,
  private val logger: Logger,
  private val isTestMode: Boolean
) {
  suspend fun createPaymentDataRequest() {
    // Without an activity the whole request is skipped silently.
    contextProvider.activity?.let {
      // GooglePayConfig on the next line reads the Stripe publishable key set here, so init must
      // come first.
      PaymentConfiguration.init(it, it.getString(R.string.stripe_publishable_key))
      GooglePayJsonConfig.cardPaymentMethod.put(
          "tokenizationSpecification",
          GooglePayConfig(it).tokenizationSpecification
      )

      // These puts overwrite the same keys on the shared object, so repeated calls replace values
      // rather than stacking them.
      GooglePayJsonConfig.paymentDataRequestBase.apply {
        put("allowedPaymentMethods", JSONArray().put(GooglePayJsonConfig.cardPaymentMethod))
        getJSONObject("transactionInfo")
            .put("currencyCode", it.getString(R.string.currency_iso_code))
      }

      // loadPaymentData and resolveTask run on the main thread. Inside the inner let, it still
      // names the activity, which receives the result under request code 555.
      withContext(Dispatchers.Main) {
        createPaymentsClient()?.let { paymentsClient: PaymentsClient ->
          AutoResolveHelper.resolveTask(
              paymentsClient.loadPaymentData(
                  PaymentDataRequest.fromJson(
                      GooglePayJsonConfig.paymentDataRequestBase.toString()
                  )
              ), it, 555
          )
        }
      }
    }
  }

  suspend fun getPaymentMethod(): DataState<PaymentMethod> {
    return if (isReadyToPay()) {
      DataState.Success(GooglePay)
    } else {
      DataState.Error(AppError("Google pay not enabled"))
    }
  }

  fun createPaymentsClient(): PaymentsClient? {
    val envMode: Int =
      if (isTestMode) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
    return contextProvider.activity
        ?.let {
          try {
            Wallet.getPaymentsClient(
                it,
                Wallet.WalletOptions.Builder().setEnvironment(envMode).build()
            )
          } catch (e: IllegalArgumentException) {
            // A client that cannot be built is logged and returned as null, which isReadyToPay
            // turns into false.
            logger.exception(this.getClassSimpleName(), e)
            null
          } catch (e: ConcurrentModificationException) {
            logger.exception(this.getClassSimpleName(), e)
            null
          }
        }
  }

  suspend fun isReadyToPay(): Boolean =
    createPaymentsClient()?.let { paymentsClient ->
      suspendCoroutine { continuation ->
        val request =
          IsReadyToPayRequest.fromJson(GooglePayJsonConfig.cardPaymentParameters.toString())
        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener(ReadyToPayListener(continuation))
      }
    } ?: false
}
