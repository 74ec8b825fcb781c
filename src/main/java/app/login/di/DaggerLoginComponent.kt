/*
 * Builds the login screen's objects by hand from the SecondaryComponent and Application passed to
 * the factory. The constructor is private, so factory().create is the only way to get a component.
 * inject gives LoginActivity its logger and a ViewModelFactory whose Provider calls
 * loginViewModel. Each call of loginViewModel builds new stores and use cases. The analytics use
 * case is built once per component and shared by every view model that component makes.
 */
package app.login.di

import android.app.Application
import app.analytics.SnowplowAnalyticsService
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.di.SecondaryComponent
import app.flow.login.LoginCompletionHandler
import app.login.presentation.LoginViewModel
import app.login.refs.LoginCompleteRef
import app.login.refs.StartNavigationRef
import app.util.ViewModelFactory
import com.belronex.login.presentation.LoginActivity
import com.snowplowanalytics.snowplow.tracker.Tracker
import f.a.c.q.d.firstinstallprompt.FirstInstallPromptUseCaseImpl
import javax.inject.Provider
import usecase.firstinstall.FirstInstallPromptStoreImpl

/**
 * LoginComponent written by hand (no Dagger compiler here): creates the login view model and its
 * parts from the app's SecondaryComponent.
 */
class DaggerLoginComponent private constructor(
    private val secondaryComponent: SecondaryComponent,
    private val application: Application
) : LoginComponent {

    // The app's analytics tracker (initialised by the app's component) through the default events.
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase by lazy {
        // Lazy, so Tracker.instance() is read on first use, not when the component is created;
        // that single instance then goes to every loginViewModel call.
        TrackDefaultAnalyticsEventUseCaseImpl(SnowplowAnalyticsService(Tracker.instance(), secondaryComponent.getLocaleSettings()))
    }

    fun loginViewModel(): LoginViewModel {
        // The same store object goes into the prompt use case and straight into the view model, so
        // both work on one instance.
        val firstInstallPromptStore = FirstInstallPromptStoreImpl(secondaryComponent.getGeofenceMonitor())
        return LoginViewModel(
            application,
            secondaryComponent.getLogoutHandler(),
            LoginCompleteRef(LoginCompletionHandler(StartNavigationRef(secondaryComponent.getRegistrationStore()))),
            FirstInstallPromptUseCaseImpl(secondaryComponent.getAccessibilityFlag(), firstInstallPromptStore),
            firstInstallPromptStore,
            secondaryComponent.getUpdateChecker(),
            secondaryComponent.getOnboardingFlag(),
            secondaryComponent.getMapStyle(),
            trackAnalyticsEventUseCase
        )
    }

    override fun inject(activity: LoginActivity) {
        activity.logger = secondaryComponent.getLocaleSettings()
        // The Provider defers construction: no view model is built until the factory asks for one.
        activity.viewModelFactory = ViewModelFactory(Provider { loginViewModel() })
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerLoginComponent.factory() without going through
         * Companion.
         */
        @JvmStatic
        fun factory(): LoginComponent.Factory = LoginComponent.Factory { secondaryComponent, application ->
            DaggerLoginComponent(secondaryComponent, application)
        }
    }
}
