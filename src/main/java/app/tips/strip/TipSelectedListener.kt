/*
 * Handles a tap on one listed tip; the view model builds one of these for each item.
 */
package app.tips.strip

import androidx.lifecycle.viewModelScope
import app.common.Event
import app.domain.model.tip.DomainTip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipSelectedListener(
    private val tip: DomainTip,
    private val viewModel: TipsStripViewModel,
    selectedTip: DomainTip?,
    tipsEnabled: Boolean
) : (Int) -> Unit {

    override fun invoke(selected: Int) {
        // Tapping the tip that is already set skips the update but still emits the navigation
        // event. Otherwise the items redraw disabled while the update runs on the IO dispatcher.
        if (tip != viewModel.selectedTip) {
            viewModel.selectedIndex = selected
            viewModel.displayItems(false)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateTip(tip)
            }
        }
        viewModel.navigationEvents4.value = Event(Sentinel)
    }
}
