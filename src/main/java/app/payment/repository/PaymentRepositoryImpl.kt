/*
 * Gathers saved payment methods from the backend and Google Pay, adds cards through Stripe, and
 * handles the Stripe results that come back to the activity. Backend calls go through
 * paymentNetworkDataSource, and card creation and intent confirmation go through stripeDataSource
 * and its activity. Adding a card runs in order: fetch a setup secret, create the Stripe payment
 * method, then confirm the setup intent. The auth result later reaches handleAuthResult, which
 * confirms the method with the backend. Callers get either ViewState.Loading as the success signal
 * or an AppError.
 */
package app.payment.repository

import android.content.Intent
import app.common.error.AppError
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toDomainPaymentMethods
import app.common.core.model.payment.CardDetails
import app.payment.googlepay.ConfirmPaymentIntentAction
import app.payment.googlepay.ConfirmSetupIntentAction
import app.payment.googlepay.GooglePaymentRepository
import app.payment.googlepay.PaymentDataSource
import app.payment.googlepay.PaymentIntentResultCallback
import app.payment.googlepay.PaymentMethodCreator
import app.payment.googlepay.SetupIntentResultCallback
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.stripe.android.model.Address
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every ViewState-returning method passes on only ViewState.Loading; any other state becomes a
 * fixed AppError message.
 */
internal class PaymentRepositoryImpl(
	private val paymentNetworkDataSource: PaymentDataSource,
	private val googlePaymentRepository: GooglePaymentRepository,
	private val stripeDataSource: PaymentMethodCreator
) : PaymentRepository {

	/**
	 * The backend and Google Pay lists are both fetched on every call, one after the other.
	 */
	override suspend fun getPaymentMethods(): DataState<List<DomainPaymentMethod>> {
		val paymentMethodsState = when (val result = paymentNetworkDataSource.getPaymentMethods()) {
			is DataState.Success -> {
				DataState.Success(result.data.toDomainPaymentMethods())
			}
			is DataState.Error -> {
				DataState.Error(result.error)
			}
		}

		val googlePaymentMethodsState = googlePaymentRepository.getPaymentMethods()
		// A Google Pay error counts as an empty list, so it can never fail the whole call.
		val googlePaymentMethods = when (googlePaymentMethodsState) {
			is DataState.Success -> googlePaymentMethodsState.data
			is DataState.Error -> emptyList()
		}

		// Google Pay methods are appended; if the network call failed they are returned alone
		return when (paymentMethodsState) {
			is DataState.Success -> {
				DataState.Success(paymentMethodsState.data + googlePaymentMethods)
			}
			is DataState.Error -> {
				// Example: the backend fails and Google Pay gives one method, so the result is
				// Success with that one method; if Google Pay gave none, the backend error is
				// returned.
				if (googlePaymentMethods.isNotEmpty()) {
					DataState.Success(googlePaymentMethods)
				} else {
					paymentMethodsState
				}
			}
		}
	}

	/**
	 * Both id and secret must be non-null and an activity must be present. A null activity falls
	 * back to the error below.
	 */
	override suspend fun addPaymentMethod(id: String?, secret: String?): ViewState {
		val viewState = stripeDataSource.contextProvider.activity?.let { activity ->
			letIfBothNotNull(id, secret, ConfirmPaymentIntentAction(activity, stripeDataSource))
		} ?: ViewState.Error(AppError("Failed to confirm payment with missing activity context or payment method id"))

		// The detailed missing-context message is replaced here too, so callers see only Loading
		// or this generic error.
		return if (viewState is ViewState.Loading) {
			viewState
		} else {
			ViewState.Error(AppError("Failed to confirm payment"))
		}
	}

	/**
	 * The setup secret is fetched before any card data is sent to Stripe. Without it the call
	 * stops early and creates no payment method.
	 */
	override suspend fun getPaymentMethod(cardDetails: CardDetails): DataState<CardDetails> {
		val secret = getPaymentMethodSecret()?.let {
			it
		} ?: return DataState.Error(AppError("Unable to create payment method without secret"))

		val card = PaymentMethodCreateParams.Card.Builder()
			.setNumber(cardDetails.number)
			.setExpiryMonth(cardDetails.expiryMonth)
			.setExpiryYear(cardDetails.expiryYear)
			.setCvc(cardDetails.cvc)
			.build()
		// Each address field may be null when cardDetails.address is null; the builder is still
		// built, just with empty fields.
		val address = Address.Builder()
			.setCountry(cardDetails.address?.country)
			.setLine1(cardDetails.address?.street1)
			.setLine2(cardDetails.address?.street2)
			.setCity(cardDetails.address?.city)
			.setState(cardDetails.address?.state)
			.setPostalCode(cardDetails.address?.postalCode)
			.build()
		val billingDetails = PaymentMethod.BillingDetails.Builder()
			.setName(cardDetails.name)
			.setAddress(address)
			.build()
		val paramsCard = PaymentMethodCreateParams.create(card, billingDetails)
		return when (val result = stripeDataSource.createPaymentMethod(paramsCard)) {
			is DataState.Success -> {
				val paymentMethodId = result.data.id
				// The new Stripe method's id and the earlier secret are used to confirm the setup
				// intent.
				val viewState = stripeDataSource.contextProvider.activity?.let { activity ->
					letIfBothNotNull(paymentMethodId, secret, ConfirmSetupIntentAction(activity, stripeDataSource))
				} ?: ViewState.Error(AppError("Failed to confirm setup with missing activity context or payment method id"))

				if (viewState is ViewState.Loading) {
					val cardInfo = result.data.card
					// Stripe's brand string is matched exactly. For example, "amex" maps to AMEX,
					// while null or any unlisted brand maps to UNKNOWN.
					val type = when (cardInfo?.brand) {
						"mastercard" -> DomainPaymentMethodType.MASTERCARD
						"diners" -> DomainPaymentMethodType.DINERS
						"unionpay" -> DomainPaymentMethodType.UNION_PAY
						"jcb" -> DomainPaymentMethodType.JCB
						"amex" -> DomainPaymentMethodType.AMEX
						"visa" -> DomainPaymentMethodType.VISA
						"discover" -> DomainPaymentMethodType.DISCOVER
						else -> DomainPaymentMethodType.UNKNOWN
					}
					// The returned number holds only the last four digits Stripe reports, not the
					// number that was entered.
					DataState.Success(CardDetails(
						id = paymentMethodId,
						number = cardInfo?.last4,
						expiryMonth = cardInfo?.expiryMonth,
						expiryYear = cardInfo?.expiryYear,
						type = type
					))
				} else {
					DataState.Error(AppError("Failed to create payment method"))
				}
			}
			is DataState.Error -> {
				DataState.Error(AppError("Failed to create payment method"))
			}
		}
	}

	override suspend fun deletePaymentMethod(cardDetails: CardDetails): ViewState {
		// A card without an id is rejected before any network call.
		val cardId = cardDetails.id ?: return ViewState.Error(AppError("Unable to delete payment method"))
		val viewState = paymentNetworkDataSource.deletePaymentMethod(cardId)
		return if (viewState is ViewState.Loading) {
			viewState
		} else {
			ViewState.Error(AppError("Failed to delete payment method"))
		}
	}

	override suspend fun handlePaymentResult(requestCode: Int, data: Intent?): ViewState {
		// The coroutine stays suspended until PaymentIntentResultCallback resumes it, or until the
		// line below resumes it when Stripe does not handle this request code.
		val paymentIntentResultCallback = suspendCoroutine<ViewState> { continuation ->
			val handled = stripeDataSource.stripe.onPaymentResult(
				requestCode,
				data,
				PaymentIntentResultCallback(continuation, stripeDataSource, requestCode, data)
			)
			if (!handled) continuation.resume(ViewState.Error(AppError("Failed to confirm payment result")))
		}
		return if (paymentIntentResultCallback is ViewState.Loading) paymentIntentResultCallback
		else ViewState.Error(AppError("Failed to confirm payment result"))
	}

	/**
	 * A null paymentMethodId returns an error without asking Stripe to handle the result.
	 */
	override suspend fun handleAuthResult(paymentMethodId: String?, requestCode: Int, data: Intent?): ViewState {
		return paymentMethodId?.let { id ->
			val setupIntentResultCallback = suspendCoroutine<ViewState> { continuation ->
				val handled = stripeDataSource.stripe.onSetupResult(
					requestCode,
					data,
					SetupIntentResultCallback(continuation, stripeDataSource, requestCode, data)
				)
				if (!handled) continuation.resume(ViewState.Error(AppError("Failed to confirm setup result")))
			}
			if (setupIntentResultCallback is ViewState.Loading) {
				// The backend is told about the method only after the Stripe setup result reports
				// Loading.
				confirmPaymentMethod(id)
			} else {
				ViewState.Error(AppError("Failed to confirm setup result"))
			}
		} ?: ViewState.Error(AppError("Unable to confirm payment method setup"))
	}

	suspend fun confirmPaymentMethod(paymentMethodId: String): ViewState {
		val viewState = paymentNetworkDataSource.confirmPaymentMethod(paymentMethodId)
		return if (viewState is ViewState.Loading) {
			viewState
		} else {
			ViewState.Error(AppError("Failed to confirm payment method"))
		}
	}

	/**
	 * A failed setup call gives null, which getPaymentMethod turns into its missing-secret error.
	 */
	suspend fun getPaymentMethodSecret(): String? {
		return when (val result = paymentNetworkDataSource.setupPaymentMethod()) {
			is DataState.Success -> result.data.secret
			is DataState.Error -> null
		}
	}
}
