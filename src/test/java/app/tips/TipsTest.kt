package app.tips

import android.app.Application
import android.os.Looper
import app.common.result.DataState
import app.currency.input.CurrencyAmountInputFormatter
import app.currency.input.IntegerAmountInputFormatter
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.start.startBackend
import app.tips.settip.SetTipMenuViewModel
import app.tips.settip.requestSubmitTip
import backend.BackendServer
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The default tip screen's view model as the app's component builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TipsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The component is lazy, so the formatter test, which needs no component, never asks the
     * application for it.
     */
    private val component by lazy { (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent }

    /**
     * This runs after the formatter test too, which started no server; stop then finds no running
     * server and does nothing.
     */
    @After
    fun stop() = BackendServer.stop()

    private fun opened(): SetTipMenuViewModel = component.setTipMenuViewModel().also { viewModel ->
        viewModel.onNavigate(true)
        // Polls up to 500 times, about five seconds, for the first tab to become visible. It idles
        // the main looper on each pass so that posted LiveData values land. If the tab never
        // shows, the loop just ends and the caller's assertions fail.
        repeat(500) { if (viewModel.getTabZeroVisible().value != true) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
    }

    @Test
    fun `15 percent saved is what the settings then hold and what the screen shows when opened again`() {
        // The backend is started here rather than in a @Before, because the formatter test needs
        // none.
        startBackend()
        val tokens = BackendServer.signIn("passenger-1")
        // The tokens go straight into the app's token store, so the view model's requests carry a
        // valid bearer token without going through the sign-in screens.
        component.tokenAdder.addTokens(DomainTokens(
            tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))

        val viewModel = opened()
        assertEquals("Default tip", viewModel.titleText.value)
        assertEquals(TipType.PERCENTAGE, viewModel.tipsType)
        viewModel.updatePercentageAmount(enteredAmount = "15")
        runBlocking { viewModel.requestSubmitTip() }

        assertEquals(true, viewModel.submitEvents.value?.getContentIfNotHandled() != null)
        val settings = runBlocking { component.userSettingsRepository.getUserSettings(true) }
        assertEquals(DomainTip(15.0, TipType.PERCENTAGE), (settings as DataState.Success).data.tip)
        // A second opened() builds a fresh view model, so this "15" can only come from the saved
        // settings, not from the first view model's state.
        assertEquals("15", opened().amountText.value)
    }

    @Test
    fun `amounts are typed from the right without losing a cent, and over the maximum they are refused`() {
        val currency = CurrencyAmountInputFormatter(app)
        // Amounts fill from the right. Typing 5 into an empty field gives 0.05. Each further digit
        // shifts the digits one place left: "0.057" becomes 0.57, then 5.73. Deleting the last
        // digit of 5.73 ("5.7") shifts them right, to 0.57.
        assertEquals("0.05", currency.formatAmount("", "5", 100))
        assertEquals("0.57", currency.formatAmount("0.05", "0.057", 100))
        assertEquals("5.73", currency.formatAmount("0.57", "0.573", 100))
        assertEquals("0.57", currency.formatAmount("5.73", "5.7", 100))
        // Typing 1 after 10.00 would make 100.01, which is over the maximum of 100, so the edit is
        // refused with null.
        assertNull(currency.formatAmount("10.00", "10.001", 100))

        val percentage = IntegerAmountInputFormatter()
        // The maximum is inclusive: 100 is accepted and 1000 is refused. Clearing the last digit
        // also gives null rather than an empty amount.
        assertEquals("100", percentage.formatAmount("10", "100", 100))
        assertNull(percentage.formatAmount("100", "1000", 100))
        assertNull(percentage.formatAmount("1", "", 100))
    }
}
