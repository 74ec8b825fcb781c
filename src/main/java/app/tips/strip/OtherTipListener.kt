/*
 * Handles a tap on the other-tip entry: it redraws the items disabled, asks for a custom tip, then
 * emits a navigation event.
 */
package app.tips.strip

import app.common.Event

class OtherTipListener(
    private val viewModel: TipsStripViewModel
) : (Int) -> Unit {

    override fun invoke(selected: Int) {
        viewModel.displayItems(false)
        viewModel.onRequestOtherTip.invoke()
        viewModel.navigationEvents4.value = Event(Sentinel)
    }
}
