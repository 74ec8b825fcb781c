/*
 * Adapts the coupon HTTP endpoints to the CouponDataSource contract, turning each call's
 * NetworkResult into a DataState. Both methods follow one shape: run the request through
 * safeExecute, map a non-null success body to domain coupons, convert an HTTP error body with
 * toAppError, and report any other outcome with a fixed AppError message.
 */
package app.data.coupon

import app.common.NetworkClient
import app.common.NetworkResult
import coupon.CouponDataSource
import app.domain.model.coupon.Coupon2
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import app.common.toDomainCoupons
import com.belronex.core.data.model.coupon.CouponRequestBody

class CouponNetworkDataSource(val api: NetworkClient<CouponApi>) : CouponDataSource {

    override suspend fun searchCoupons(
        page: Int,
        maxPerPage: Int,
        filter: String,
        offerId: String?
    ): DataState<List<Coupon2>> {
        return when (val result = api.safeExecute { api.getApi().getCoupons(page, maxPerPage, filter, offerId) }) {
            is NetworkResult.Success -> {
                // A success with a null body is still treated as an error, so Success is only ever
                // returned with mapped coupon data.
                result.body?.let { response ->
                    val domain = response.toDomainCoupons()
                    DataState.Success(domain)
                } ?: DataState.Error(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }
            else -> {
                // Any other NetworkResult variant lands here, and its details are replaced by this
                // fixed message.
                DataState.Error(AppError("network error - unable to fetch coupons"))
            }
        }
    }


    /**
     * Redeeming goes through the POST createCoupon endpoint, and its response is read as a coupon
     * list.
     */
    override suspend fun redeemCoupon(body: CouponRequestBody): DataState<List<Coupon2>> {
        return when (val result = api.safeExecute { api.getApi().createCoupon(body) }) {
            is NetworkResult.Success -> {
                result.body?.let { response ->
                    val domain = response.toDomainCoupons()
                    DataState.Success(domain)
                } ?: DataState.Error(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }
            else -> {
                DataState.Error(AppError("network error - unable to redeem code"))
            }
        }
    }
}
