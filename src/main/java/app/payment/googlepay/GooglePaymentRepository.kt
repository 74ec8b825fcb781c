/*
 * Offers Google Pay as the only payment method source, gated by isSurgeEnabled from
 * ConfigurationRepository and by device readiness.
 */
package app.payment.googlepay

import app.common.result.DataState
import app.common.toDomainPaymentMethods
import app.repository.configuration.ConfigurationRepository
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.PaymentMethod

class GooglePaymentRepository(
  private val configurationRepository: ConfigurationRepository,
  private val googlePayDataSource: GooglePayDataSource
) : PaymentRepository {
  /**
   * Always returns Success. The list holds GooglePay only when payment is enabled and the data
   * source confirms it; otherwise it is empty, and errors are dropped.
   */
  override suspend fun getPaymentMethods(): DataState<List<DomainPaymentMethod>> {
    val paymentMethods = mutableListOf<PaymentMethod>()

    if (isPaymentEnabled()) {
      when (val googlePay = googlePayDataSource.getPaymentMethod()) {
        is DataState.Success -> paymentMethods.add(googlePay.data)
        is DataState.Error -> Unit
      }
    }
    return DataState.Success(paymentMethods.toDomainPaymentMethods())
  }

  /**
   * The && short-circuits, so Google Pay readiness is queried only when isSurgeEnabled returns
   * true.
   */
  override suspend fun isPaymentEnabled(): Boolean =
    configurationRepository.isSurgeEnabled() && googlePayDataSource.isReadyToPay()

  override suspend fun prepareGooglePayRequest() = googlePayDataSource.createPaymentDataRequest()
}
