/*
 * Holds the state of a tip-setting screen. On navigation it fetches the saved tip, feeds its
 * amount through the matching currency or percentage formatter, and switches from the progress tab
 * to the content tab. Typed input goes through updateCurrencyAmount or updatePercentageAmount,
 * which keep the per-type text, the shared amount and the displayed amountText in step.
 * selectTipsType swaps which stored text is displayed. Subclasses supply the title, icon,
 * description, button text and tracking. LiveData are assigned through value, so those calls must
 * run on the main thread.
 */
package app.tips.settip

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.domain.model.tip.TipType
import app.domain.usecase.tip.FetchTipUseCase
import f.a.c.q.d.updatetip.UpdateTipUseCase
import app.currency.input.AmountInputFormatter
import app.common.result.DataState
import app.core.validation.AmountValidator
import app.util.getString
import app.dialog.TabViewModel
import com.crossstreetcars.passengerapp.R
import java.text.DecimalFormat
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Two UpdateTipUseCase instances are injected, one per tip type. onDismiss may be null, in which
 * case onReset does nothing.
 */
abstract class SetTipViewModel(application: Application, val fetchTipUseCase: FetchTipUseCase, val updatePercentageTipUseCase: UpdateTipUseCase, val updateCurrencyTipUseCase: UpdateTipUseCase, private val percentageMask: AmountInputFormatter, private val currencyMask: AmountInputFormatter, internal val tipValidator: AmountValidator, private val onDismiss: (() -> Unit)?) : TabViewModel(application) {

    val icon = MutableLiveData<Drawable>()
    val titleText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val buttonText = MutableLiveData<String>()
    val closeEvents = MutableLiveData<Event<CloseTipEvent>>()
    val amountText = MutableLiveData<String>()
    val submitEvents = MutableLiveData<Event<SubmitTipSuccess>>()
    val currencySymbol = MutableLiveData<String>()

    /**
     * Text is stored per type, so switching types redisplays what was accepted for each. Each
     * stays null until its formatter accepts input.
     */
    internal var currencyText: String? = null
    internal var percentageText: String? = null
    /**
     * Snapshot of the fetched tip, set only on a successful fetch and not changed afterwards in
     * this class.
     */
    internal var initialTipsType: TipType? = null
    internal var initialAmount: Double? = null

    /**
     * Shared by both types: it holds the fetched amount or the last value accepted by whichever
     * formatter ran last.
     */
    internal var amount: Double? = null
    internal var tipsType: TipType? = null

    init {
        // Currency.getInstance throws IllegalArgumentException if the resource is not a valid ISO
        // 4217 code.
        val currency = Currency.getInstance(getString(R.string.currency_iso_code))
        // Multi-character symbols are reduced to their last character.
        currency.symbol?.let {
            // For example, "US$" is shown as "$". postValue lets the symbol be set from any
            // thread.
            currencySymbol.postValue(if (it.length > 1) {
                it.last().toString()
            } else {
                it
            })
        }
    }

    override fun onReset() {
        onDismiss?.invoke()
    }

    /**
     * Parses the currency text with the default locale's number format.
     * @return The parsed amount, or null when there is no currency text.
     */
    internal fun parseCurrencyAmount(): Double? {
        val adjustedCurrencyText = currencyText ?: return null

        // Uses the default locale, so "1,5" parses as 1.5 where the comma is the decimal
        // separator. parse throws ParseException when the text does not start with a number.
        val parsed = DecimalFormat.getInstance().parse(adjustedCurrencyText)

        return parsed?.toDouble()
    }

    /**
     * @return The current currency text, updated when the mask accepts the entered amount.
     */
    internal fun updateCurrencyAmount(currentText: String = "", enteredAmount: String): String? {
        // A null result from the formatter means the input was rejected. State then stays
        // untouched and the previous currency text is returned.
        val amountText = currencyMask.formatAmount(currentText, enteredAmount, getApplication<Application>().resources.getInteger(R.integer.currency_max_amount))

        amountText?.let {
            currencyText = amountText
            amount = amountText.toDoubleOrNull()
            this.amountText.value = currencyText
        }

        return currencyText
    }

    internal fun updatePercentageAmount(currentText: String = "", enteredAmount: String): String? {
        // Same flow as updateCurrencyAmount, but with the percentage formatter, its resource
        // maximum and percentageText.
        val amountText = percentageMask.formatAmount(currentText, enteredAmount, getApplication<Application>().resources.getInteger(R.integer.percentage_max_amount))

        amountText?.let {
            percentageText = amountText
            amount = amountText.toDoubleOrNull()
            this.amountText.value = percentageText
        }

        return percentageText
    }

    open fun onSubmit() {}

    internal fun selectTipsType(tipsType: TipType) {
        this.tipsType = tipsType
        when (tipsType) {
            // Displays the text already stored for the chosen type, which is null if nothing has
            // been accepted yet.
            TipType.CURRENCY -> amountText.value = currencyText
            TipType.PERCENTAGE -> amountText.value = percentageText
        }
        closeEvents.value = Event(CloseTipEvent)
    }

    abstract fun getTitle(): String

    abstract fun getIcon(): Drawable?

    abstract fun getButtonText(): String

    abstract fun getDescription(): String

    override fun onNavigate(requiresNavigation: Boolean?) {
        icon.value = getIcon()
        titleText.value = getTitle()
        descriptionText.value = getDescription()
        buttonText.value = getButtonText()
        selectTab(TAB_PROGRESS)
        // The fetch runs on the main dispatcher, so the LiveData assignments below stay on the
        // main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val response = fetchTipUseCase.fetchTip(true)
            // On success, both the current and initial tip state come from the response. The
            // amount is then formatted as if typed: 5.0 arrives as "5.0".
            if (response is DataState.Success) {
                val tip = response.data
                tipsType = tip.type
                amount = tip.amount
                initialTipsType = tipsType
                initialAmount = amount
                when (tipsType) {
                    TipType.CURRENCY -> updateCurrencyAmount(enteredAmount = tip.amount.toString())
                    TipType.PERCENTAGE -> updatePercentageAmount(enteredAmount = tip.amount.toString())
                    null -> Unit
                }
                closeEvents.value = Event(CloseTipEvent)
                selectTab(TAB_CONTENT)
            } else if (response is DataState.Error) {
                // On error, the screen falls back to the percentage type with no amount. Any other
                // DataState leaves the progress tab shown.
                tipsType = TipType.PERCENTAGE
                closeEvents.value = Event(CloseTipEvent)
                selectTab(TAB_CONTENT)
            }
            // Runs after either branch, so closeEvents fires a second time and amountText shows
            // the stored text for that type.
            tipsType?.let { selectTipsType(it) }
        }
    }

    open fun onRefreshView() {
        updateView()
    }

    open fun updateView() {}

    abstract fun trackTipSavedEvent()

    abstract fun onTrackPageView()

    private companion object {

        // Tab indices passed to selectTab: progress while fetching, content afterwards.
        const val TAB_PROGRESS = 2
        const val TAB_CONTENT = 0
    }
}
