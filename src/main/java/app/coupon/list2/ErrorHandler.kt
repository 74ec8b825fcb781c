/*
 * Reports every failure, even a null one, as a generic loading-state event. The error itself is
 * discarded.
 */
package app.coupon.list2

import app.common.Event
import app.util.GenericLoadingState

internal class ErrorHandler(private val viewModel: UserCouponsViewModel) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        viewModel.loaderEvents.postValue(Event(GenericLoadingState))
    }
}
