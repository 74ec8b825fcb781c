/*
 * Drives a login screen with a personal and a business button. Each button's shown state is
 * derived from two loading flags. A click launches a helper coroutine that tracks analytics, sets
 * its loading flag, calls loginUseCase.login and passes the result to handleLoginResult. The
 * redirect comes back through processActivityResult, which either awaits the completion callback
 * and posts loginEvent or falls back to handleLoginResult. load reads navigation params to start a
 * business login automatically or to show a session-expired error. refresh re-reads which logins
 * are enabled and may raise the first-install prompt.
 */
package app.login.presentation

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.login.LoginViewed
import app.analytics.login.LogoutAlertViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.auth.state.AuthResult
import app.booking.validation.BookingValidator
import app.common.Event
import app.common.result.DataState
import app.dialog.ButtonState
import app.dialog.TabViewModel
import app.domain.auth.AuthAccountType
import app.domain.model.Destination as DomainNavigationParams
import core.domain.usecase.flag.BooleanUseCase
import f.a.c.q.d.firstinstallprompt.FirstInstallPromptUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import app.util.GenericDialogErrorEvent
import app.util.SessionExpiredError
import app.util.getString
import app.util.track
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.login.LoginUseCase

class LoginViewModel(
    application: Application,
    val loginUseCase: LoginUseCase,
    private val onLoginComplete: suspend () -> Unit,
    private val isFirstInstallationPromptRequiredUseCase: FirstInstallPromptUseCase,
    private val hasSeenFirstInstallPromptSharedPrefsUseCase: BookingValidator,
    private val isPersonalLoginEnabledUseCase: BooleanUseCase<Boolean>,
    private val isBusinessLoginEnabledUseCase: BooleanUseCase<Boolean>,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : TabViewModel(application) {

    /**
     * The login helpers set these flags to true, and handleLoginResult clears them; together they
     * feed both MediatorLiveData buttons below.
     */
    val personalLoading = MutableLiveData<Boolean>()
    val businessLoading = MutableLiveData<Boolean>()
    val loginEvent = MutableLiveData<Event<Boolean>>()
    val refreshEvent = MutableLiveData<Event<WelcomeEvent>>()
    val dialogEvent = MutableLiveData<Event<DialogContent>>()
    /**
     * refreshTabs fills these enable flags, but they are not combined into personalButton or
     * businessButton, which depend only on the loading flags.
     */
    val personalButtonEnabled = MutableLiveData<Boolean>()
    val businessButtonEnabled = MutableLiveData<Boolean>()
    val welcomeTitle = MutableLiveData<String>()
    val refreshErrorEvent = MutableLiveData<Event<LoadingEvent>>()

    val personalButton = MediatorLiveData<ButtonState>()

    val businessButton = MediatorLiveData<ButtonState>()

    /**
     * Each button observes both loading flags, so a change to either one recomputes both buttons.
     * For example, personal true and business false gives a LOADING personal button and a DISABLED
     * business button.
     */
    init {
        personalButton.addSource(personalLoading) {
            personalButton.value = combineButtonState(personalLoading, businessLoading)
        }
        personalButton.addSource(businessLoading) {
            personalButton.value = combineButtonState(personalLoading, businessLoading)
        }

        businessButton.addSource(personalLoading) {
            businessButton.value = combineButtonState(businessLoading, personalLoading)
        }
        businessButton.addSource(businessLoading) {
            businessButton.value = combineButtonState(businessLoading, personalLoading)
        }
    }

    /**
     * The first argument is the button's own flag and the second is the other button's flag. Its
     * own loading state wins, and a null value counts as not loading.
     */
    private fun combineButtonState(
        loading: LiveData<Boolean>,
        disabled: LiveData<Boolean>
    ) = when {
        loading.value == true -> ButtonState.LOADING
        disabled.value == true -> ButtonState.DISABLED
        else -> ButtonState.ENABLED
    }

    /**
     * Any result other than Idle clears both flags and posts a generic error event. An Idle result
     * leaves the buttons in LOADING until processActivityResult delivers a later result.
     */
    fun handleLoginResult(result: AuthResult) {
        if (result !is AuthResult.Idle) {
            personalLoading.value  = false
            businessLoading.value = false
            errorEvents.value = Event(GenericDialogErrorEvent())
        }
    }

    /**
     * Sets the title from the app name, then reads navigation params synchronously. A failed read,
     * or a destination other than the two below, does nothing.
     */
    override fun load(requiresNavigation: Boolean?) {
        welcomeTitle.value = getApplication<Application>().getString(
            R.string.welcome_screen_title,
            getString(R.string.app_name)
        )

        val result = getNavigationParamsUseCase.execute()
        if (result is DataState.Success) {
            val params = result.data
            when (params) {
                is DomainNavigationParams.LoginBusiness -> {
                    // Uses the params carried by the destination. This path shows business loading
                    // directly and does not track BusinessAccountSelected.
                    viewModelScope.launch(Dispatchers.Main) {
                        businessLoading.value = true
                        val result = loginUseCase.login(AuthAccountType.BUSINESS, params.params)
                        handleLoginResult(result)
                    }
                }
                is DomainNavigationParams.Reset -> {
                    // The callback passed to the error logs LogoutAlertViewed when the
                    // session-expired alert reports it was shown.
                    errorEvents.value = Event(
                        SessionExpiredError {
                            trackEvent(trackAnalyticsEventUseCase, LogoutAlertViewed)
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    override fun refresh() {
        // The tab refresh runs in its own coroutine, separate from the prompt check, so neither
        // one waits for the other.
        viewModelScope.launch(Dispatchers.Main) {
            refreshTabs()
        }

        viewModelScope
            .launch(Dispatchers.Main) {
                trackAnalyticsEventUseCase.track(LoginViewed)

                // Show the first-installation prompt when it is required
                val shouldShowPrompt = isFirstInstallationPromptRequiredUseCase.shouldShowFirstInstallationPrompt()
                if (shouldShowPrompt is DataState.Success) {
                    // A null or false value, like a non-success state, raises no prompt.
                    if (shouldShowPrompt.data == true) {
                        refreshEvent.value = Event(WelcomeEvent)
                    }
                }
            }
            .invokeOnCompletion { refreshErrorEvent.value = Event(LoadingEvent) }

    }

    /**
     * Called once the screen's observers are registered.
     */
    fun initialize() = load(null)

    /**
     * Every resume re-reads the enable flags and repeats the prompt check.
     */
    fun onResume() = refresh()

    fun processPrimaryButtonClick() {
        // The helper reads and writes this view model's public loading flags and use cases.
        viewModelScope.launch(Dispatchers.Main) { PersonalLoginCoroutine(this@LoginViewModel).run() }
    }

    fun processSecondaryButtonClick() {
        viewModelScope.launch(Dispatchers.Main) { BusinessLoginCoroutine(this@LoginViewModel).run() }
    }

    /**
     * The sign-in redirect: a signed-in result hands on to the login completion, then closes the
     * screen; any other result goes through handleLoginResult.
     */
    fun processActivityResult(data: Intent?) {
        viewModelScope.launch(Dispatchers.Main) {
            // A null intent is treated as Cancelled, so it clears both loading flags and shows the
            // generic error.
            val result = data?.let { loginUseCase.handleRedirect(it) } ?: AuthResult.Cancelled
            if (result is AuthResult.Authenticated) {
                // loginEvent is posted only after the completion callback returns, so the screen
                // closes after the login flow finishes.
                onLoginComplete()
                loginEvent.value = Event(true)
            } else {
                handleLoginResult(result)
            }
        }
    }

    /**
     * Shows the first-install prompt and remembers that it was seen.
     */
    fun processRefresh() {
        dialogEvent.value = Event(DialogContent(R.string.login_first_install_prompt_title, R.string.login_first_install_prompt_message))
        // The dialog is posted first. The prepare call runs afterwards in a launched coroutine and
        // is not awaited.
        viewModelScope.launch(Dispatchers.Main) { hasSeenFirstInstallPromptSharedPrefsUseCase.prepare() }
    }

    private suspend fun refreshTabs() {
        // The flags are read one after another, so the business flag is set only after the
        // personal use case returns.
        personalButtonEnabled.value = isPersonalLoginEnabledUseCase.execute()
        businessButtonEnabled.value = isBusinessLoginEnabledUseCase.execute()
    }
}
