/*
 * Throwable handler for SetTipViewModel that ignores the throwable and posts GenericLoadingState
 * on loaderEvents.
 */
package app.tips.settip

import app.common.Event
import app.util.GenericLoadingState

internal class SetTipErrorHandler(private val viewModel: SetTipViewModel) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        viewModel.loaderEvents.value = Event(GenericLoadingState)
    }
}
