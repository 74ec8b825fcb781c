/*
 * Implements PaymentDataSource over two network clients, turning each NetworkResult into the app's
 * DataState or ViewState. Every call runs inside api.safeExecute, then branches: Success yields
 * data or Loading, HttpError converts the error body into an AppError, and any other result gets a
 * fixed message. Fetching methods and starting a setup need a body, while deleting and confirming
 * only need success.
 */
package app.payment.googlepay

import com.belronex.core.data.model.payment.CreditCard
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError

/**
 * queryApi serves the card list; api serves the delete, confirm and setup calls and also runs
 * safeExecute for all four.
 */
internal class PaymentNetworkDataSource(
    private val api: NetworkClient<PaymentMethodApi>,

    private val queryApi: NetworkClient<PaymentMethodsService>
    ): PaymentDataSource {

    override suspend fun getPaymentMethods(): DataState<List<CreditCard>> {
        val getPaymentMethodResponse = api.safeExecute { queryApi.getApi().getPaymentMethods() }

        return when(getPaymentMethodResponse) {
            is NetworkResult.Success -> {
                // A successful response with a null body is reported as an error, not as an empty
                // list.
                getPaymentMethodResponse.body?.let {
                    DataState.Success(data = it)
                } ?: run {
                    DataState.Error(AppError("network error - unexpected null response body"))
                }
            }
            is NetworkResult.HttpError -> {
                DataState.Error(error = getPaymentMethodResponse.errorBody.toAppError())
            }
            else -> {
                DataState.Error(AppError("network error - unable to confirm payment method"))
            }
        }
    }

    override suspend fun deletePaymentMethod(paymentMethodId: String): ViewState {
        val deletePaymentMethodResponse = api.safeExecute { api.getApi().deletePaymentMethod(paymentMethodId) }

        return when(deletePaymentMethodResponse) {
            is NetworkResult.Success -> {
                // Success carries no payload here, so it is reported as Loading and the caller
                // decides what follows.
                ViewState.Loading
            }
            is NetworkResult.HttpError -> {
                ViewState.Error(error = deletePaymentMethodResponse.errorBody.toAppError())
            }
            else -> {
                ViewState.Error(AppError("network error - unable to delete payment method"))
            }
        }
    }

    override suspend fun confirmPaymentMethod(paymentMethodId: String): ViewState {
        val confirmPaymentMethodResponse = api.safeExecute { api.getApi().updatePaymentMethod(paymentMethodId) }

        return when(confirmPaymentMethodResponse) {
            is NetworkResult.Success -> {
                // Same mapping as delete: Loading on success, the server error body on HttpError.
                ViewState.Loading
            }
            is NetworkResult.HttpError -> {
                ViewState.Error(error = confirmPaymentMethodResponse.errorBody.toAppError())
            }
            else -> {
                ViewState.Error(AppError("network error - unable to confirm payment method"))
            }
        }
    }

    override suspend fun setupPaymentMethod(): DataState<PaymentMethodSetupResponse> {
        val createPaymentMethodSetupResult = api.safeExecute { api.getApi().createPaymentMethodSetup() }

        return when(createPaymentMethodSetupResult) {
            is NetworkResult.Success -> {
                // The setup response body is required; without it the caller gets an error.
                createPaymentMethodSetupResult.body?.let {
                    DataState.Success(data = it)
                } ?: run {
                    DataState.Error(AppError("network error - unexpected null response body"))
                }
            }
            is NetworkResult.HttpError -> {
                DataState.Error(error = createPaymentMethodSetupResult.errorBody.toAppError())
            }
            else -> {
                DataState.Error(AppError("network error"))
            }
        }
    }
}
