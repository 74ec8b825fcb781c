/*
 * Holds a ride's tip options and its current tip, and turns them into item models for the strip.
 * onNavigate fetches the amounts and the set tip. displayItems then maps them to items, adds a
 * trailing other-tip entry and publishes the list through itemsLiveData. The per-item listeners
 * call back into displayItems, updateTip and navigationEvents4, so tips, selectedTip and
 * selectedIndex are state shared with them.
 */
package app.tips.strip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.TabViewModel
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.domain.usecase.tip.FetchTipUseCase
import app.domain.usecase.tip.amounts.FetchTipAmountsUseCase
import f.a.c.q.d.updatetip.UpdateTipUseCase
import app.tips.list.TipsItemModel
import app.util.GenericDialogErrorEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipsStripViewModel(
    application: Application,
    private val fetchTipUseCase: FetchTipUseCase,
    private val fetchTipAmountsUseCase: FetchTipAmountsUseCase,
    private val priceFormatter: HistoryPriceFormatter,
    private val percentFormatter: PercentFormatter,
    private val updatePercentageTipUseCase: UpdateTipUseCase,
    private val updateCurrencyTipUseCase: UpdateTipUseCase,
    val onRequestOtherTip: () -> Unit,
) : TabViewModel(application) {

    var selectedTip: DomainTip? = null
    /**
     * Set by TipSelectedListener and never reset by this class; displayItems flags the row at this
     * index.
     */
    var selectedIndex: Int? = null
    val tips = mutableListOf<DomainTip>()

    var itemsLiveData = MutableLiveData<List<TipsItemModel>>()

    val navigationEvents4 = MutableLiveData<Event<Sentinel>>()

    override fun onNavigate(requiresNavigation: Boolean?) {
        // On the main thread: the completion handler runs displayItems, which sets LiveData values.
        viewModelScope.launch(Dispatchers.Main) {
            fetchTipValues()
            fetchSetTipValue()
        }.invokeOnCompletion {
            displayItems(true)
        }
    }

    private suspend fun fetchTipValues() {
        fetchTipAmountsUseCase.execute().let { dataState ->
            if (dataState is DataState.Success) {
                tips.clear()
                tips.addAll(dataState.data)
            }
        }
    }

    private suspend fun fetchSetTipValue() {
        // A failed fetch clears the selected tip, so afterwards no listed item is active.
        selectedTip = when (val result = fetchTipUseCase.fetchTip()) {
            is DataState.Success -> result.data
            is DataState.Error -> null
        }
    }

    /**
     * Rebuilds the items on the main dispatcher. showTipsCurrency decides both which tab is
     * selected and whether every item is enabled.
     */
    fun displayItems(showTipsCurrency: Boolean) {
        if (showTipsCurrency) {
            selectTab(0)
        } else {
            selectTab(2)
        }
        viewModelScope.launch(Dispatchers.Main) {
            val activeTip = selectedTip
            // A listed tip is active when its amount equals the selected tip's amount. For
            // example, with tips 5, 10 and 15 and a set tip of 10, only the middle item is active.
            val items = tips.mapIndexed { index, tip ->
                TipsItemModel(
                    formatTipLabel(tip),
                    activeTip != null && activeTip.amount == tip.amount,
                    showTipsCurrency,
                    selectedIndex != null && index == selectedIndex!!,
                    TipSelectedListener(tip, this@TipsStripViewModel, activeTip, showTipsCurrency)
                )
            }
                .takeUnless {
                    // With no tips, nothing is published, not even the other entry, and
                    // itemsLiveData keeps its previous value.
                    it.isEmpty()
                }?.let {
                    // The other entry is active when the selected tip is not in the list by full
                    // equality, and also when it is null. For example, a set tip of 12 against 5,
                    // 10 and 15 activates the entry and appends the formatted 12 to its label.
                    it + TipsItemModel(
                        label = getApplication<Application>().getString(
                            R.string.elnoVia_screen_tips_other_entry,
                            // the selected amount is appended only when it is not one of the listed tips
                            when (selectedTip == null || tips.any { it == selectedTip }) {
                                true -> ""
                                else -> " (${formatTipLabel(selectedTip)})"
                            }
                        ),
                        isActive = tips.any { it == selectedTip }.not(),
                        isEnabled = showTipsCurrency,
                        onItemSelected = OtherTipListener(this@TipsStripViewModel)
                    )
                }?.let {
                    itemsLiveData.value = it
                }
        }
    }

    private fun formatTipLabel(domainTip: DomainTip?) =
        when (domainTip?.type) {
            TipType.CURRENCY -> priceFormatter.format(domainTip.amount)
            // Percentage amounts are truncated to an Int before formatting; a null tip or type
            // gives an empty label.
            TipType.PERCENTAGE -> percentFormatter.format(domainTip.amount.toInt())
            else -> ""
        }

    suspend fun updateTip(tip: DomainTip) {
        // The tapped tip's own type decides which use case applies, so a ride with no tip yet
        // gets one too; a tip with no type sends nothing.
        tip.type?.let { type ->
            type.let {
                when (it) {
                    TipType.CURRENCY -> updateCurrencyTipUseCase.updateTipAmount(tip.amount)
                    TipType.PERCENTAGE -> updatePercentageTipUseCase.updateTipAmount(tip.amount)
                }
            }
        }?.also {
            // Only an Error result triggers a reset; any other result is ignored.
            when (it) {
                is ViewState.Error ->
                    resetToDefaults(this)
                else -> Unit
            }
        }
    }

    companion object {

        /**
         * Emits the generic error dialog event and redraws the items enabled, on the currency tab.
         */
        private fun resetToDefaults(it: TipsStripViewModel) {
            it.errorEvents.value =
                Event(GenericDialogErrorEvent())
            it.displayItems(true)
        }
    }
}
