/*
 * Drives an about screen: it exposes a title as LiveData and turns three clicks into navigation
 * through the callbacks passed to the constructor. Each click handler launches a coroutine in
 * viewModelScope that first tracks an analytics event, then gets a value from one of the injected
 * helpers and hands it to goToPrivacyPolicy or goToEmailFeedback. refresh, overriding
 * TabViewModel, tracks a view event and loads the title on the IO dispatcher.
 */
package app.about.hilt

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.AboutViewedEvent
import app.analytics.events.GiveAppFeedbackSelectedEvent
import app.analytics.events.GiveFleetFeedbackSelectedEvent
import app.analytics.events.PrivacyPolicySelectedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.auth.params.ParamsProvider
import app.auth.session.SessionTokenSource
import app.auth.token.TokenSource
import app.dialog.TabViewModel
import app.domain.model.email.DomainEmail
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AboutViewModel(
    application: Application,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val goToPrivacyPolicy: (url: String) -> Unit,
    val goToEmailFeedback: (to: DomainEmail) -> Unit,
    val getPrivacyPolicyUrlHelper: SessionTokenSource,
    val getAppFeedbackEmailHelper: ParamsProvider,
    val getFleetFeedbackEmailHelper: ParamsProvider,
    val getApplicationDisplayInfoHelper: TokenSource
) : TabViewModel(application) {

    var titleState = MutableLiveData<String>()

    init {
        // Starts as an empty string, so observers see a non-null title before refresh posts the
        // loaded one.
        titleState.value = ""
    }

    fun onPrivacyPolicyClick() {
        viewModelScope.launch {
            trackAnalyticsEventUseCase.track(PrivacyPolicySelectedEvent)
            // The event is tracked before the URL loads, so it is recorded even if load throws.
            val url = getPrivacyPolicyUrlHelper.load()
            goToPrivacyPolicy.invoke(url)
        }
    }

    fun onAppFeedbackClick() {
        viewModelScope.launch {
            trackAnalyticsEventUseCase.track(GiveAppFeedbackSelectedEvent)
            goToEmailFeedback.invoke(getAppFeedbackEmailHelper.provide())
        }
    }

    fun onFleetFeedbackClick() {
        viewModelScope.launch {
            trackAnalyticsEventUseCase.track(GiveFleetFeedbackSelectedEvent)
            goToEmailFeedback.invoke(getFleetFeedbackEmailHelper.provide())
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(AboutViewedEvent)
            // Runs off the main thread, so the value is posted
            titleState.postValue(getApplicationDisplayInfoHelper.load())
        }
    }
}
