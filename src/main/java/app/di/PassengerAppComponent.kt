/*
 * Builds the app's object graph at four levels: app-wide lazy properties of this component, an
 * ActivityGraph per activity component, a FragmentGraph per fragment component, and a ServiceGraph
 * for the messaging service. Hilt's managers enter through retainedComponentBuilder and
 * serviceComponentBuilder. A RetainedComponent's builder makes ActivityGraphs, whose builder makes
 * FragmentGraphs; these reach activity values through activityGraph and app values directly. Each
 * screen's inject sets its logger and a ViewModelFactory whose Provider block builds the view
 * model from shared values and callbacks. Lazy values are made on first read, so declaration order
 * is free. Reading network first also builds the auth, logout and cache chain behind it.
 */
package app.di

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import app.config.AppBuildInfo
import app.config.providers.IsApplicationContext
import app.core.lifecycle.ActivityContextHolder
import app.launcher.LauncherActivityInjector
import app.launcher.TrackedScreenViewModel
import app.logging.LogcatLogger
import app.logging.CrashlyticsLogger
import app.logging.Logger
import app.navigation.ActivityFlowLauncher
import app.navigation.FlowLauncher
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.util.ViewModelFactory
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import deepLink.DeepLinkRepository
import app.domain.usecase.GetNavigationParamsUseCase
import app.intent.params.ActivityIntentExtrasSource
import app.intent.params.ActivityIntentUriSource
import app.navigation.starters.StartRideRef
import app.auth.LocalTokenDataSource
import domain.authstate.AuthStateProviderImpl
import app.local.booking.InMemoryBookingDataSource
import javax.inject.Provider
import app.configuration.BuildConfigurationDataSource
import app.repository.configuration.ConfigurationRepositoryImpl
import app.payment.repository.PaymentRepositoryImpl
import app.payment.googlepay.GooglePaymentRepository
import app.payment.googlepay.GooglePayDataSource
import app.payment.googlepay.PaymentMethodApi
import app.payment.googlepay.PaymentMethodsService
import app.payment.googlepay.PaymentMethodCreator
import app.payment.googlepay.PaymentNetworkDataSource
import app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
import core.domain.usecase.payment.methods.PaymentMethodsUseCase
import com.stripe.android.Stripe
import com.crossstreetcars.passengerapp.R
import preferences.PreferencesStore
import usecase.login.LoginUseCase
import usecase.login.LoginUseCaseImpl
import app.profile.hilt.ProfileActivityInjector
import app.settings.SettingsActivityInjector
import app.about.hilt.AboutActivityInjector
import app.profile.userprofile.UserProfileFragmentInjector
import app.profile.names.edit.EditNamesFragmentInjector
import app.profile.communicationlanguage.UserCommunicationLanguageFragmentInjector
import app.profile.hilt.NamesLoader
import app.profile.navigation.ProfileNavigatorImpl
import app.profile.userprofile.UserProfileViewModel
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.usecase.email.IsUserEmailConfirmedUseCase
import app.core.validation.LocaleValidator
import app.locale.fixed.FixedLocaleProvider
import app.navigation.callbacks.EditNamesAction
import app.navigation.callbacks.UserEmailEntryAction
import app.navigation.callbacks.CommunicationLanguageAction
import app.navigation.callbacks.DismissProfileAction
import app.profile.names.edit.EditNamesViewModel
import validation.text.TextLengthValidator
import app.usecase.userprofile.UpdateUserProfileUseCaseImpl
import app.navigation.callbacks.BackToUserProfileAction
import app.navigation.callbacks.BackToUserProfileSecondaryAction
import app.profile.communicationlanguage.UserCommunicationLanguageViewModel
import domain.userlanguage.CommunicationLanguageProviderImpl
import app.userprofile.locale.UserProfileLocaleUseCaseImpl
import app.navigation.callbacks.GoBackToUserProfileRef
import app.settings.favourites.viewmodel.FavouritesLoadViewModel
import app.navigation.starters.StartSettingsRef
import app.settings.favourites.navigation.FavouritesFlowNavigatorImpl
import app.flow.required.RequiredParamsFlowRouter
import app.about.hilt.AboutViewModel
import app.navigation.starters.OpenUrlRef
import app.navigation.CustomTabUrlLauncher
import app.navigation.starters.CreateEmailRef
import app.navigation.EmailLauncher
import privacy.PrivacyPolicyUrlProvider
import feedback.FeedbackEmailProvider
import feedback.FleetFeedbackEmailProvider
import device.DeviceInfoImpl
import app.summary.AppSummaryProvider
import app.navigation.starters.StartUserProfileRef
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment
import com.belronex.passengerapp.presentation.profile.presentation.username.EditNamesFragment
import com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment
import com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity
import com.belronex.passengerapp.presentation.about.presentation.AboutActivity
import app.analytics.AnalyticsService
import app.analytics.SnowplowAnalyticsService
import app.analytics.provideEmitter
import app.analytics.flush.FlushAnalyticsUseCaseImpl
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.analytics.track.TrackDeepLinkAnalyticsEventUseCaseImpl
import app.common.di.module.AnalyticsModule
import app.common.provideTracker
import app.flow.login.ConditionalFlowRouter
import app.flow.logout.LogoutFlowHolder
import app.flow.params.ParamsFlowRouter
import app.flow.root.RootFlowRouter
import app.navigation.launcher.LauncherFlowCoordinator
import app.navigation.launcher.LauncherFlowCoordinatorImpl
import core.domain.usecase.flag.BooleanUseCase
import app.auth.AccountRepository
import app.auth.CurrentAccountStore
import app.auth.OpenIdAuthDataSource
import app.auth.refresh.RefreshUseCaseImpl
import app.auth.token.adding.DefaultTokenAdder
import app.config.providers.IsOreoOrLaterProvider
import app.core.validation.NonBlankValidator
import app.core.validation.EmailValidator
import app.data.user.UserApi
import app.data.user.UserProfileNetworkDataSource
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.notification.PushNotificationManager
import app.onboarding.OnboardingPreferencesImpl
import app.repository.userprofile.UserProfileRepositoryImpl
import app.usecase.onboarding.IsOnboardingCompleteUseCaseImpl
import app.usecase.userprofile.FetchUserProfileUseCaseImpl
import app.userprofile.LocalUserProfileDataSource
import app.validation.name.DefaultNameValidator
import f.a.c.q.d.onboarding.EmailOnboardingStepCompletion
import f.a.c.q.d.onboarding.NamesOnboardingStepCompletion
import usecase.accesstoken.AccessTokenProviderImpl
import usecase.updatedevice.UpdateDeviceUseCaseImpl
import app.push.installation.PushInstallationIdProviderImpl
import app.config.providers.GoToLoginAction
import app.domain.clearusercache.ClearUserCacheUseCaseImpl
import app.local.customfields.InMemoryCustomFieldsDataSource
import app.local.fare.InMemoryFareDataSource
import app.local.fleet.InMemoryFleetDataSource
import app.usersettings.LocalUserSettingsDataSource
import f.a.c.q.d.logout.LogoutUseCaseImpl

/**
 * The app's component, written by hand: it creates the app's classes, keeps the app-wide ones,
 * and hands them to the screens through the hilt-android component managers that the screens'
 * bases use (each base casts the component it gets to its *Injector).
 */
class PassengerAppComponent(val application: Application) :
    GeneratedComponent,
    SecondaryComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * Chosen once, on first read. A debug build logs through LogcatLogger and any other build
     * through CrashlyticsLogger. buildInfo is declared below, which works because it is lazy as
     * well.
     */
    val logger: Logger by lazy { if (buildInfo.isDebug()) LogcatLogger() else CrashlyticsLogger() }
    val buildInfo by lazy { AppBuildInfo() }
    val activityContextHolder by lazy { ActivityContextHolder(application, logger) }
    /**
     * Both preference stores are keyed by the application id. userPreferences is built on
     * appPreferences, so reading it first also creates appPreferences.
     */
    val appPreferences by lazy { DefaultPreferences(buildInfo.applicationId(), application) }
    val userPreferences by lazy { UserPreferences(appPreferences, buildInfo.applicationId(), application) }
    /**
     * Token storage spans both preference stores. authStateProvider, accessTokenProvider, the
     * account store and tokenAdder all read this one instance.
     */
    val tokenDataSource by lazy { LocalTokenDataSource(appPreferences, userPreferences) }
    val authStateProvider by lazy { AuthStateProviderImpl(tokenDataSource) }
    /**
     * A single in-memory booking shared app-wide. The launcher coordinator, historyCoordinator,
     * paymentMethodSelector and clearUserCacheUseCase all receive this instance, so a booking set
     * through one of them is seen by the others.
     */
    val currentBooking by lazy { InMemoryBookingDataSource() }
    /**
     * One Snowplow-backed service, with a tracker built from the application id and an emitter.
     * The two tracking use cases, fetchUserProfileUseCase, clearUserCacheUseCase and the flush use
     * case set in inject(app) all share it.
     */
    val analyticsService: AnalyticsService by lazy {
        SnowplowAnalyticsService(
            provideTracker(AnalyticsModule(), buildInfo.applicationId(), provideEmitter(application), application),
            logger
        )
    }
    val trackDefaultEvents: TrackAnalyticsEventUseCase by lazy { TrackDefaultAnalyticsEventUseCaseImpl(analyticsService) }
    /**
     * Besides the analytics service, it reads the current activity's intent URI through the
     * holder. Within this component, only the launcher's view model receives it; every other
     * screen gets trackDefaultEvents.
     */
    val trackDeepLinkEvents: TrackAnalyticsEventUseCase by lazy {
        TrackDeepLinkAnalyticsEventUseCaseImpl(ActivityIntentUriSource(activityContextHolder), analyticsService)
    }
    /**
     * A plain property rather than a lazy one, and it always answers true. The launcher
     * coordinator and getOnboardingFlag both hand out this instance.
     */
    val isBusinessLoginEnabled = BooleanUseCase { true }

    val accountRepository by lazy { AccountRepository(appPreferences, userPreferences, tokenDataSource) }
    val currentAccountStore by lazy { CurrentAccountStore(logger, appPreferences, tokenDataSource) }
    /**
     * Adds tokens through the same token store, account repository and account store that the
     * logout and account screens read.
     */
    val tokenAdder by lazy { DefaultTokenAdder(tokenDataSource, accountRepository, currentAccountStore) }
    /**
     * Creating this data source also registers it as the holder's activityTracker. The holder
     * therefore has a tracker only after something first reads this value: refreshUseCase (through
     * network) or loginUseCase. Its trailing lambda always answers false.
     */
    val openIdAuthDataSource by lazy {
        OpenIdAuthDataSource(logger, activityContextHolder) { false }.also { activityContextHolder.activityTracker = it }
    }
    /**
     * The refresh path the network's auth interceptor receives as its RefreshLoginUseCase. It gets
     * fresh tokens from the OpenID source and stores them through tokenDataSource and tokenAdder.
     */
    val refreshUseCase by lazy { RefreshUseCaseImpl(openIdAuthDataSource, tokenDataSource, tokenAdder) }
    val accessTokenProvider by lazy { AccessTokenProviderImpl(tokenDataSource) }
    /**
     * One manager for the whole app. It is shared by logout, device updates, the push installation
     * id and the messaging service's notifications.
     */
    val pushNotificationManager by lazy { PushNotificationManager(application, IsOreoOrLaterProvider.instance) }

    /**
     * These in-memory stores live as long as the component. clearUserCacheUseCase is the only
     * member here that receives all of them.
     */
    val currentFare by lazy { InMemoryFareDataSource() }
    val currentCustomFields by lazy { InMemoryCustomFieldsDataSource() }
    val currentFleets by lazy { InMemoryFleetDataSource() }
    val localUserSettings by lazy { LocalUserSettingsDataSource() }
    /**
     * Receives the booking, account, fare, custom field, fleet, analytics, local profile and local
     * settings stores. localUserProfile is declared further down; lazy delegation makes that
     * forward reference work. Both logoutUseCase and loginUseCase use this instance.
     */
    val clearUserCacheUseCase by lazy {
        ClearUserCacheUseCaseImpl(
            currentBooking, currentAccountStore, currentFare, currentCustomFields, currentFleets,
            analyticsService, localUserProfile, localUserSettings
        )
    }

    /**
     * Starts screens from outside an activity (a new task), as the logout does.
     */
    val appFlowLauncher: FlowLauncher by lazy {
        // Built from the application rather than an activity, so it does not depend on any screen
        // being alive, unlike ActivityGraph's flowLauncher.
        ActivityFlowLauncher(application, logger, IsApplicationContext(application))
    }
    /**
     * network depends on this use case, and nothing in this chain reads network. If it ever did,
     * the first read would re-enter the same lazy initializer and recurse without end. Going to
     * login routes through a ConditionalFlowRouter on appFlowLauncher.
     */
    val logoutUseCase by lazy {
        LogoutUseCaseImpl(
            accountRepository, pushNotificationManager, clearUserCacheUseCase, onboardingPreferences,
            GoToLoginAction(ConditionalFlowRouter(appFlowLauncher, logger))
        )
    }

    /**
     * The optional shouldLogAccessToken argument is left out, so Network's default applies and it
     * answers false. refreshUseCase is passed as the RefreshLoginUseCase.
     */
    val network by lazy {
        Network(application, logger, accessTokenProvider, authStateProvider, refreshUseCase, logoutUseCase)
    }
    /**
     * Each network.client call makes a new NetworkClient over a new Retrofit builder. All of them
     * share network's single OkHttpClient, and with it the version and auth interceptors.
     */
    val userProfileDataSource by lazy { UserProfileNetworkDataSource(network.client(UserApi::class.java)) }
    val localUserProfile by lazy { LocalUserProfileDataSource() }
    /**
     * Pairs the remote source with the local profile cache. updateDeviceUseCase talks to
     * userProfileDataSource directly, not through this repository.
     */
    val userProfileRepository by lazy { UserProfileRepositoryImpl(userProfileDataSource, localUserProfile) }
    /**
     * The profile read shared by onboarding checks, account and email-confirmation use cases, and
     * the names, language and email screens. It also reports to analytics.
     */
    val fetchUserProfileUseCase by lazy { FetchUserProfileUseCaseImpl(userProfileRepository, analyticsService) }
    val isBusinessAccountUseCase by lazy { IsBusinessAccountUseCase(currentAccountStore) }
    val onboardingPreferences by lazy { OnboardingPreferencesImpl(userPreferences) }
    /**
     * Completion checks the names with a non-blank validator, while the screens that edit names
     * validate with TextLengthValidator. The email step uses EmailValidator, which refuses null
     * and blank input, together with the onboarding preferences.
     */
    val isOnboardingCompleteUseCase by lazy {
        IsOnboardingCompleteUseCaseImpl(
            NamesOnboardingStepCompletion(fetchUserProfileUseCase, DefaultNameValidator(NonBlankValidator())),
            EmailOnboardingStepCompletion(fetchUserProfileUseCase, EmailValidator(), onboardingPreferences),
            isBusinessAccountUseCase
        )
    }
    /**
     * Validates names with TextLengthValidator before writing through the repository. The
     * edit-names, language, onboarding-names and email-update paths all share this instance.
     */
    val updateUserProfileUseCase by lazy {
        UpdateUserProfileUseCaseImpl(DefaultNameValidator(TextLengthValidator()), userProfileRepository)
    }
    /**
     * Combines the fetched profile with the current account store. Only the user profile screen
     * receives it.
     */
    val fetchUserAccountUseCase by lazy { FetchUserAccountUseCase(fetchUserProfileUseCase, currentAccountStore) }
    val isUserEmailConfirmedUseCase by lazy { IsUserEmailConfirmedUseCase(fetchUserProfileUseCase) }

    /**
     * One instance serves both the launcher coordinator and the messaging service's ServiceGraph.
     * It writes through the raw profile data source, checked against the current auth state.
     */
    val updateDeviceUseCase by lazy {
        UpdateDeviceUseCaseImpl(pushNotificationManager, appPreferences, userProfileDataSource, authStateProvider)
    }

    /**
     * A single instance, but it reads the URI and extras through activityContextHolder, so it sees
     * whichever activity the holder has at call time. Most activity view models below receive it.
     */
    val getNavigationParamsUseCase by lazy {
        GetNavigationParamsUseCase(
            DeepLinkRepository(
                ActivityIntentUriSource(activityContextHolder),
                ActivityIntentExtrasSource(activityContextHolder)
            )
        )
    }

    /**
     * Routes the start: login, onboarding, booking or the ride, from screens of [flowLauncher].
     */
    fun launcherFlowCoordinator(flowLauncher: FlowLauncher): LauncherFlowCoordinator = LauncherFlowCoordinatorImpl(
        authStateProvider,
        isOnboardingCompleteUseCase,
        ConditionalFlowRouter(flowLauncher, logger),
        ParamsFlowRouter(flowLauncher, logger),
        LogoutFlowHolder(flowLauncher, logger),
        RootFlowRouter(flowLauncher, logger),
        isBusinessLoginEnabled,
        updateDeviceUseCase,
        currentBooking
    )

    /**
     * Like isBusinessLoginEnabled, these two always answer true. They leave this component only
     * through getUpdateChecker and getAccessibilityFlag.
     */
    val isPersonalLoginEnabled = BooleanUseCase { true }
    val isFirstInstallPromptEnabled = BooleanUseCase { true }
    /**
     * Login gets the same clearUserCacheUseCase as logout, along with the OpenID source and
     * tokenAdder.
     */
    val loginUseCase by lazy { LoginUseCaseImpl(openIdAuthDataSource, clearUserCacheUseCase, tokenAdder) }

    /**
     * No remote configuration service exists: the build's flags answer as both sources.
     */
    internal val configurationRepository by lazy {
        BuildConfigurationDataSource().let { ConfigurationRepositoryImpl(it, it) }
    }
    /**
     * The payment methods come from two API clients on the shared network. Google Pay's data
     * source receives true as its third argument for every environment except "prod". Stripe is
     * created with the publishable key from string resources. paymentMethodsViewModel,
     * addCardViewModel and getPaymentMethodsUseCase all share this repository.
     */
    internal val paymentRepository by lazy {
        PaymentRepositoryImpl(
            PaymentNetworkDataSource(network.client(PaymentMethodApi::class.java), network.client(PaymentMethodsService::class.java)),
            GooglePaymentRepository(
                configurationRepository,
                GooglePayDataSource(activityContextHolder, logger, buildInfo.environment() != "prod")
            ),
            PaymentMethodCreator(activityContextHolder, Stripe(application, application.getString(R.string.stripe_publishable_key)))
        )
    }

    // SecondaryComponent: what the login screen's own component takes from the app.
    override fun getRegistrationStore(): LauncherFlowCoordinator = activityContextHolder.context.let {
        // Each call builds a new coordinator over an ActivityFlowLauncher. That launcher uses
        // whatever context the holder has at that moment and checks it with IsApplicationContext.
        launcherFlowCoordinator(ActivityFlowLauncher(it, logger, IsApplicationContext(it)))
    }
    /**
     * These accessors hand out existing app-wide values under the names SecondaryComponent
     * declares. Each returns exactly the member it names, with no wrapping.
     */
    override fun getLogoutHandler(): LoginUseCase = loginUseCase
    override fun getLocaleSettings(): Logger = logger
    /**
     * Unlike the other accessors, this one builds a new use case on every call, over the shared
     * paymentRepository and appPreferences.
     */
    override fun getPaymentMethodsUseCase(): PaymentMethodsUseCase =
        FetchPaymentMethodsWithSelectionUseCase(paymentRepository, appPreferences)
    override fun getMapStyle(): GetNavigationParamsUseCase = getNavigationParamsUseCase
    /**
     * getUpdateChecker, getOnboardingFlag and getAccessibilityFlag each return a flag that always
     * answers true.
     */
    override fun getUpdateChecker(): BooleanUseCase<Boolean> = isPersonalLoginEnabled
    override fun getOnboardingFlag(): BooleanUseCase<Boolean> = isBusinessLoginEnabled
    override fun getGeofenceMonitor(): PreferencesStore = appPreferences
    override fun getAccessibilityFlag(): BooleanUseCase<Boolean> = isFirstInstallPromptEnabled

    /**
     * Reading these fields creates activityContextHolder, the analytics service, the push manager
     * and appPreferences at this point, not on a screen's first use. The two use cases are new
     * instances, not lazies of this component.
     */
    fun inject(app: PassengerAppApplication) {
        app.contextProvider = activityContextHolder
        app.initializeAnalyticsUseCase = FlushAnalyticsUseCaseImpl(analyticsService)
        app.initializeNotificationsUseCase = PushInstallationIdProviderImpl(pushNotificationManager, appPreferences)
    }

    /**
     * Each call makes a new RetainedComponent with its own ActivityRetainedLifecycle. The app-wide
     * lazies stay on the outer component and are shared across all of them.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { RetainedComponent() }

    /**
     * Lives as long as the activity's view model store (across configuration changes).
     */
    inner class RetainedComponent : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * Taken once per RetainedComponent from Hilt's lifecycle factory provider.
         * getActivityRetainedLifecycle returns this same instance on every call.
         */
        private val lifecycle = (ActivityRetainedComponentManager_Lifecycle_Factory.create() as Provider<*>)
            .get() as ActivityRetainedLifecycle

        override fun getActivityRetainedLifecycle() = lifecycle

        /**
         * The activity is lateinit, so calling build() before activity() throws
         * UninitializedPropertyAccessException. Each build() creates a new ActivityGraph, and so a
         * new set of per-activity lazies.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private lateinit var activity: Activity
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityGraph(activity)
        }
    }

    /**
     * One activity's part: its navigators and its screens' view models.
     */
    inner class ActivityGraph(val activity: Activity) :
        ActivityComponent,
        GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        LauncherActivityInjector,
        ProfileActivityInjector,
        SettingsActivityInjector,
        AboutActivityInjector,
        app.favourites.flow.AddFavouriteFlowInjector,
        app.favourites.flow.ManageFavouritesFlowInjector,
        app.passenger.core.presentation.payments.flow.ManagePaymentMethodsFlowActivityInjector,
        app.passenger.core.presentation.payments.flow.AddPaymentMethodFlowActivityInjector,
        app.history.hilt.HistoryActivityInjector,
        app.onboarding.navigation.OnboardingActivityInjector,
        app.tips.factory.TipsActivityInjector,
        app.coupon.list.ManageCouponsInjector {

        /**
         * Opens flows from this activity rather than the application. launcherFlowCoordinator(),
         * favouritesFlowNavigator, historyCoordinator and onboardingFlowCoordinator all build
         * their routers on it.
         */
        val flowLauncher: FlowLauncher by lazy {
            ActivityFlowLauncher(activity, logger, IsApplicationContext(activity))
        }

        /**
         * Returns a new coordinator on every call, bound to this graph's flowLauncher instead of
         * appFlowLauncher.
         */
        fun launcherFlowCoordinator(): LauncherFlowCoordinator =
            this@PassengerAppComponent.launcherFlowCoordinator(flowLauncher)

        /**
         * Same lateinit rule as the activity builder. Each build() pairs the fragment with this
         * ActivityGraph, so its fragments share the graph's navigators and data sources.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private lateinit var fragment: Fragment
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentGraph(this@ActivityGraph, fragment)
        }

        /**
         * The Provider block runs again for each view model the factory makes, building a fresh
         * coordinator inside StartRideRef each time. This is the only screen given
         * trackDeepLinkEvents.
         */
        override fun injectLauncher(activity: LauncherActivity) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                TrackedScreenViewModel(
                    application,
                    getNavigationParamsUseCase,
                    StartRideRef(launcherFlowCoordinator()),
                    trackDeepLinkEvents
                )
            })
        }

        /**
         * One navigator per ActivityGraph. The profile fragments reach it through
         * FragmentGraph.profileNavigator, so all callbacks on one activity's profile screens drive
         * the same navigator.
         */
        val profileNavigator by lazy { ProfileNavigatorImpl(activityContextHolder) }
        /**
         * Routes through a RequiredParamsFlowRouter on this activity's launcher. The settings
         * activity and UserSettingsFragment share this instance.
         */
        val favouritesFlowNavigator by lazy {
            FavouritesFlowNavigatorImpl(activityContextHolder, RequiredParamsFlowRouter(flowLauncher, logger))
        }

        /**
         * The profile and settings activities follow the launcher's shape: logger plus a factory
         * whose view model reads the navigation params and starts its flow through a per-activity
         * navigator.
         */
        override fun inject(activity: ProfileActivity) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                NamesLoader(application, getNavigationParamsUseCase, StartUserProfileRef(profileNavigator))
            })
        }

        override fun inject(activity: SettingsActivity) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                FavouritesLoadViewModel(application, getNavigationParamsUseCase, StartSettingsRef(favouritesFlowNavigator))
            })
        }

        /**
         * Each view model gets its own providers, with a separate DeviceInfoImpl for each of the
         * two feedback email providers. URLs open through custom tabs and emails through the email
         * launcher.
         */
        override fun injectAboutActivity(aboutActivity: AboutActivity) {
            aboutActivity.logger = logger
            aboutActivity.viewModelFactory = ViewModelFactory(Provider {
                AboutViewModel(
                    application,
                    trackDefaultEvents,
                    OpenUrlRef(CustomTabUrlLauncher(activityContextHolder)),
                    CreateEmailRef(EmailLauncher(activityContextHolder, logger)),
                    PrivacyPolicyUrlProvider(application, buildInfo),
                    FeedbackEmailProvider(application, buildInfo, DeviceInfoImpl()),
                    FleetFeedbackEmailProvider(application, buildInfo, DeviceInfoImpl()),
                    AppSummaryProvider(buildInfo)
                )
            })
        }

        // favourites
        val favouritesDataSource by lazy {
            // Lives in ActivityGraph, so each activity gets its own data source and NetworkClient.
            // The favourites fragments reach it through activityGraph.
            app.data.favourites.FavouritesNetworkDataSource(network.client(app.data.favourites.FavouritesApi::class.java))
        }
        val favouriteNameValidation by lazy {
            app.domain.favouritename.FavouriteNameValidationUseCaseImpl(app.validation.length.StringLengthValidator())
        }
        /**
         * The data source and the name validation it receives are the same instances the edit
         * screen and the confirm view models use.
         */
        val createFavouriteUseCase by lazy {
            app.domain.favourites2.CreateFavouriteUseCaseImpl(favouritesDataSource, favouriteNameValidation)
        }
        /**
         * The add flow's fragments use addFavouriteNavigator, while the manage and edit fragments
         * use manageFavouritesNavigator. Both navigators are made once per activity.
         */
        val addFavouriteNavigator by lazy { app.address.favourites.navigation.AddFavouriteNavigatorImpl(activityContextHolder) }
        val manageFavouritesNavigator by lazy {
            app.address.favourites.navigation.ManageFavouritesNavigatorImpl(activityContextHolder)
        }

        /**
         * This Provider and the manage-favourites one differ only in the view model class and the
         * navigator wrapped in the start ref.
         */
        override fun injectAddFavouriteFlow(
            activity: com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
        ) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.LoadFavouritesViewModel(
                    application, getNavigationParamsUseCase, app.navigation.starters.StartFavouritesRef(addFavouriteNavigator)
                )
            })
        }

        override fun injectManageFavourites(
            activity: com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
        ) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.NavigationParamsViewModel(
                    application, getNavigationParamsUseCase, app.navigation.starters.StartFavouriteEditRef(manageFavouritesNavigator)
                )
            })
        }

        // payments
        override fun injectManagePaymentMethodsFlow(activity: com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity) {
            // flow is created once per inject call, outside the Provider, and is captured by every
            // view model's callback. withContext switches to Dispatchers.Main before handleAction,
            // so navigation runs on the main thread whichever dispatcher calls it.
            val flow = app.payments.navigation.ManagePaymentMethodsFlowImpl(activityContextHolder)
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.payment.add.PaymentNavigationViewModel(application, getNavigationParamsUseCase) { destination ->
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { flow.handleAction(destination) }
                }
            })
        }

        /**
         * Same shape as the manage flow, with the add-payment flow, view model and navigation
         * callback.
         */
        override fun injectAddPaymentMethodFlow(activity: com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity) {
            val flow = app.payments.navigation.AddPaymentMethodFlowImpl(activityContextHolder)
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.payment.add.AddPaymentNavigationViewModel(application, getNavigationParamsUseCase) { destination ->
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { flow.handleAction(destination) }
                }
            })
        }

        // history
        val historyCoordinator by lazy {
            // Combines the shared current booking, a root router on this activity's launcher, the
            // dialer and the calendar launcher. All history fragments of one activity share this
            // coordinator.
            app.history.navigation.HistoryCoordinatorImpl(
                activityContextHolder, currentBooking, app.flow.root.RootFlowRouter(flowLauncher, logger),
                app.flow.DialerPhoneNavigator(activityContextHolder, logger), app.navigation.CalendarEventLauncher(activityContextHolder, logger)
            )
        }

        /**
         * StartBookingRef wraps the activity's historyCoordinator, so the first screen the page
         * factory opens uses the same coordinator as the history fragments.
         */
        override fun injectHistoryActivity(historyActivity: com.belronex.passengerapp.presentation.history.presentation.HistoryActivity) {
            historyActivity.logger = logger
            historyActivity.viewModelFactory = ViewModelFactory(Provider {
                app.history.hilt.HistoryPageFactory(application, getNavigationParamsUseCase, app.navigation.starters.StartBookingRef(historyCoordinator))
            })
        }

        // onboarding
        /** Shows the first incomplete step (names, then email); when both are done, booking. */
        val onboardingFlowCoordinator by lazy {
            // Its navigation callback builds a new ParamsFlowRouter on this activity's
            // flowLauncher for every destination. These step-completion objects are separate from
            // isOnboardingCompleteUseCase's, but they read the same fetchUserProfileUseCase and
            // onboardingPreferences.
            app.flow.onboarding.OnboardingFlowCoordinatorImpl(
                activityContextHolder,
                NamesOnboardingStepCompletion(fetchUserProfileUseCase, DefaultNameValidator(NonBlankValidator())),
                EmailOnboardingStepCompletion(fetchUserProfileUseCase, EmailValidator(), onboardingPreferences)
            ) { destination -> ParamsFlowRouter(flowLauncher, logger).navigate(destination) }
        }

        /**
         * StartOnboardingRef starts the flow through the activity's onboardingFlowCoordinator,
         * which the names and email fragments also complete steps on.
         */
        override fun inject(activity: com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.onboarding.navigation.NavigationParamsViewModel(
                    application, getNavigationParamsUseCase, app.navigation.starters.StartOnboardingRef(onboardingFlowCoordinator)
                )
            })
        }

        // tips
        override fun injectTipsActivity(tipsActivity: com.belronex.passengerapp.presentation.tips.presentation.TipsActivity) {
            // The navigator is made once per inject call. A new StartHistoryRef is built around it
            // for each destination, inside withContext(Dispatchers.Main).
            val navigator = app.tips.navigation.TipsNavigatorImpl(activityContextHolder)
            tipsActivity.logger = logger
            tipsActivity.viewModelFactory = ViewModelFactory(Provider {
                app.tips.factory.SetTipViewModelFactory(application, getNavigationParamsUseCase) { destination ->
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        app.navigation.starters.StartHistoryRef(navigator)(destination)
                    }
                }
            })
        }

        // coupons
        val couponFlowRouter by lazy { app.coupon.flow.CouponFlowRouterImpl(activityContextHolder) }

        /**
         * Same pattern as tips: each destination builds a StartAccountRef over the activity's
         * couponFlowRouter and runs it on Dispatchers.Main.
         */
        override fun inject(activity: com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity) {
            activity.logger = logger
            activity.viewModelFactory = ViewModelFactory(Provider {
                app.coupon.list.CouponLoadViewModel(application, getNavigationParamsUseCase) { destination ->
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        app.navigation.starters.StartAccountRef(couponFlowRouter)(destination)
                    }
                }
            })
        }
    }

    /**
     * One fragment's part.
     */
    inner class FragmentGraph(val activityGraph: ActivityGraph, val fragment: Fragment) :
        FragmentComponent,
        GeneratedComponent,
        UserProfileFragmentInjector,
        EditNamesFragmentInjector,
        UserCommunicationLanguageFragmentInjector,
        app.favourites.ConfirmFavouriteInjector,
        app.favourites.ManageFavouritesConfirmInjector,
        app.favourites.editfavourite.EditFavouriteInjector,
        app.history.list.HistoryListFragmentInjector,
        app.history.detail.hilt.HistoryDetailFragmentInjector,
        app.history.detail.hilt.HistoryFilterFragmentInjector,
        app.history.detail.hilt.HistoryItemFragmentInjector,
        app.history.cancellation.CancellationReasonInjector,
        app.history.details.HistoryDetailsInjector,
        app.history.confirmation.HistoryConfirmationInjector,
        app.passenger.core.presentation.account.onboarding.names.NamesFragmentInjector,
        app.onboarding.email.EmailOnboardingFragmentInjector,
        app.tips.factory.TipsMenuFragmentInjector,
        app.coupon.list2.UserCouponListInjector,
        app.payments.methods.PaymentMethodsFragmentInjector,
        app.payment.add.ManagePaymentMethodsInjector,
        app.payment.add.AddPaymentMethodInjector,
        // menu
        app.profile.email.hilt.EmailFragmentInjector,
        app.settings.usersettings.UserSettingsFragmentInjector,
        // favourites, booking
        app.favourites.AddFavouriteAddressInjector,
        app.favourites.ManageFavouritesAddressInjector,
        app.favourite.address.edit.EditFavouriteAddressInjector,
        app.map.summary.AppMapSummaryInjector {

        // A getter, not a stored value, so each read goes to the activity's lazy. All fragments of
        // one activity therefore share a single ProfileNavigator.
        private val profileNavigator get() = activityGraph.profileNavigator

        // Edit names, email entry, language and dismissal are four callbacks on the same
        // navigator. The locale validator and provider are new for each view model.
        override fun inject(fragment: UserProfileFragment) {
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                UserProfileViewModel(
                    application,
                    fetchUserAccountUseCase,
                    logoutUseCase,
                    trackDefaultEvents,
                    isBusinessAccountUseCase,
                    isUserEmailConfirmedUseCase,
                    LocaleValidator(),
                    FixedLocaleProvider(),
                    EditNamesAction(profileNavigator),
                    UserEmailEntryAction(profileNavigator),
                    CommunicationLanguageAction(profileNavigator),
                    DismissProfileAction(profileNavigator)
                )
            })
        }

        // Names are checked with the same validator type that updateUserProfileUseCase applies
        // before saving. The two back actions wrap the same navigator.
        override fun inject(fragment: EditNamesFragment) {
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                EditNamesViewModel(
                    application,
                    DefaultNameValidator(TextLengthValidator()),
                    fetchUserProfileUseCase,
                    updateUserProfileUseCase,
                    trackDefaultEvents,
                    BackToUserProfileAction(profileNavigator),
                    BackToUserProfileSecondaryAction(profileNavigator)
                )
            })
        }

        // The language provider and the locale use case both read through the shared
        // fetchUserProfileUseCase. The update goes through updateUserProfileUseCase.
        override fun inject(fragment: UserCommunicationLanguageFragment) {
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                UserCommunicationLanguageViewModel(
                    application,
                    trackDefaultEvents,
                    FixedLocaleProvider(),
                    CommunicationLanguageProviderImpl(fetchUserProfileUseCase, LocaleValidator()),
                    UserProfileLocaleUseCaseImpl(fetchUserProfileUseCase, updateUserProfileUseCase),
                    GoBackToUserProfileRef(profileNavigator)
                )
            })
        }

        // favourites
        override fun inject(fragment: com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowConfirmFavouriteFragment) {
            // The navigator is read once when the fragment is injected. The name validation
            // instance goes both to the view model and, inside createFavouriteUseCase, to the
            // create path.
            val navigator = activityGraph.addFavouriteNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.CreateFavouriteViewModel(
                    application, activityGraph.createFavouriteUseCase, app.navigation.callbacks.DismissFavouritesRef(navigator),
                    app.navigation.callbacks.DismissFavouritesSheetRef(navigator), trackDefaultEvents, activityGraph.favouriteNameValidation
                )
            })
        }

        // Mirrors the add flow's confirm screen, with the manage navigator and its edit-side
        // dismiss refs.
        override fun inject(fragment: com.belronex.passengerapp.presentation.favourites.ManageFavouritesFlowConfirmFavouriteFragment) {
            val navigator = activityGraph.manageFavouritesNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.AddFavouriteViewModel(
                    application, activityGraph.createFavouriteUseCase, app.navigation.callbacks.DismissFavouriteEditRef(navigator),
                    app.navigation.callbacks.DismissFavouriteSheetRef(navigator), trackDefaultEvents, activityGraph.favouriteNameValidation
                )
            })
        }

        override fun injectEditFavourite(
            fragment: com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment
        ) {
            // The edit and delete use cases are new for each view model but wrap this activity's
            // one favourites data source. Name validation is shared with the edit use case.
            val navigator = activityGraph.manageFavouritesNavigator
            val favourites = activityGraph.favouritesDataSource
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.editfavourite.EditFavouriteViewModel(
                    application,
                    app.navigation.callbacks.BackFromEditFavouriteRef(navigator),
                    app.navigation.callbacks.DismissFavouriteEditRef(navigator),
                    app.navigation.callbacks.DismissFavouriteEditSheetRef(navigator),
                    app.navigation.callbacks.EditFavouriteAddressAction(navigator),
                    f.a.c.q.d.editfavourite.EditFavouriteUseCaseImpl(favourites, activityGraph.favouriteNameValidation),
                    app.domain.deletefavourite.DeleteFavouriteUseCaseImpl(favourites),
                    activityGraph.favouriteNameValidation,
                    trackDefaultEvents
                )
            })
        }

        // history
        override fun injectHistoryListFragment(historyListFragment: com.belronex.passengerapp.presentation.history.presentation.historylist.HistoryListFragment) {
            // The factory receives only the application; no navigation or data source is wired
            // here.
            historyListFragment.logger = logger
            historyListFragment.viewModelFactory = ViewModelFactory(Provider { app.history.list.HistoryListFactory(application) })
        }

        // Past and current bookings come from the app-wide historyDataSource through the
        // past-and-current filter. The details, confirmation and GoToElnoViaRef callbacks all wrap
        // the activity's one coordinator.
        override fun injectHistoryDetailFragment(ridesFragment: app.history.detail.hilt.RidesFragment) {
            val coordinator = activityGraph.historyCoordinator
            ridesFragment.logger = logger
            ridesFragment.viewModelFactory = ViewModelFactory(Provider {
                app.history.detail.hilt.BookingsViewModel(
                    application, usecase.bookinghistory.filter.FetchPastAndCurrentBookingHistory(historyDataSource),
                    historyDateFormatter, historyPriceFormatter, capitalizeStringFormatter,
                    app.navigation.callbacks.HistoryDetailsAction(coordinator), app.navigation.callbacks.HistoryConfirmationAction(coordinator),
                    app.navigation.callbacks.GoToElnoViaRef(coordinator), trackDefaultEvents
                )
            })
        }

        // Reads future bookings from the same history source, with the same three formatters as
        // the other history tabs.
        override fun injectHistoryFilterFragment(upcomingBookingsFragment: app.history.detail.hilt.UpcomingBookingsFragment) {
            val coordinator = activityGraph.historyCoordinator
            upcomingBookingsFragment.logger = logger
            upcomingBookingsFragment.viewModelFactory = ViewModelFactory(Provider {
                // a pre-booking waits for its date as assigning-driver, which reads as in progress:
                // every booking of this tab opens its confirmation
                app.history.detail.hilt.UpcomingBookingsViewModel(
                    application, usecase.bookinghistory.filter.FetchFutureBookingHistory(historyDataSource),
                    historyDateFormatter, historyPriceFormatter, capitalizeStringFormatter,
                    app.navigation.callbacks.HistoryDetailsAction(coordinator), app.navigation.callbacks.HistoryConfirmationAction(coordinator),
                    { booking -> app.navigation.callbacks.HistoryConfirmationAction(coordinator)(booking) }, trackDefaultEvents
                )
            })
        }

        // Takes no navigation callbacks: only the cancelled-bookings filter, the shared formatters
        // and tracking.
        override fun injectHistoryItemFragment(cancelledFragment: app.history.detail.hilt.CancelledFragment) {
            cancelledFragment.logger = logger
            cancelledFragment.viewModelFactory = ViewModelFactory(Provider {
                app.history.detail.hilt.CancelledBookingsViewModel(
                    application, usecase.bookinghistory.filter.FetchCancelledBookingHistory(historyDataSource),
                    historyDateFormatter, historyPriceFormatter, capitalizeStringFormatter, trackDefaultEvents
                )
            })
        }

        // Uses the app-wide fetchHistoryDetailsUseCase and formatters, so it shares them with the
        // confirmation screen.
        override fun inject(fragment: com.belronex.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment) {
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.history.details.HistoryDetailsViewModel(
                    application, fetchHistoryDetailsUseCase, historyPriceFormatter, trackDefaultEvents, capitalizeStringFormatter, historyDateFormatter
                )
            })
        }

        /** An upcoming booking's screen: cancelling asks for a reason, back and dismissal return to the list. */
        fun historyConfirmationViewModel(): app.history.confirmation.HistoryConfirmationViewModel {
            // Back and cancellation-reasons are lambdas that build their action on each call.
            // addToCalendar and callSupport are bound references to the one coordinator.
            // Cancelling goes through the app-wide bookingRepository.
            val coordinator = activityGraph.historyCoordinator
            return app.history.confirmation.HistoryConfirmationViewModel(
                application, app.domain.cancelbooking.CancelBookingUseCaseImpl(bookingRepository),
                { app.navigation.callbacks.HistoryConfirmationBackAction(coordinator)() }, coordinator::addToCalendar, coordinator::callSupport,
                { app.navigation.callbacks.HistoryCancellationReasonsAction(coordinator)() },
                historyDateFormatter, fetchHistoryDetailsUseCase, trackDefaultEvents
            )
        }

        override fun inject(fragment: com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryConfirmationFragment) {
            fragment.logger = logger
            // The Provider calls historyConfirmationViewModel each time, so every view model gets
            // its own use case and callbacks.
            fragment.viewModelFactory = ViewModelFactory(Provider { historyConfirmationViewModel() })
        }

        override fun inject(
            bottomSheetDialogFragment: com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCancellationReasonListBottomSheetFragment
        ) {
            // back is built once per inject and shared by each view model the factory makes. The
            // reasons provider is new per view model.
            val back = app.navigation.callbacks.HistoryConfirmationBackSecondaryAction(activityGraph.historyCoordinator)
            bottomSheetDialogFragment.logger = logger
            bottomSheetDialogFragment.viewModelFactory = ViewModelFactory(Provider {
                app.history.cancellation.HistoryConfirmationCancellationReasonListViewModel(
                    application, { back() }, domain.cancelreasons.CancelReasonsProviderImpl(), trackDefaultEvents
                )
            })
        }

        // onboarding
        override fun inject(fragment: com.belronex.passengerapp.presentation.onboarding.presentation.names.NamesFragment) {
            // Saving names goes through updateUserProfileUseCase. Finishing the step reports to
            // the activity's onboarding coordinator through StepCompletedRef.
            val coordinator = activityGraph.onboardingFlowCoordinator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.onboarding.names.NamesViewModel(
                    application, DefaultNameValidator(TextLengthValidator()), updateUserProfileUseCase, trackDefaultEvents,
                    app.navigation.callbacks.StepCompletedRef(coordinator)
                )
            })
        }

        // tips
        override fun injectSetTipMenuFragment(setTipMenuFragment: com.belronex.passengerapp.presentation.tips.presentation.SetTipMenuFragment) {
            setTipMenuFragment.logger = logger
            // Delegates to the outer setTipMenuViewModel, which builds a new view model and use
            // cases on every call.
            setTipMenuFragment.viewModelFactory = ViewModelFactory(Provider { setTipMenuViewModel() })
        }

        // coupons
        override fun inject(fragment: com.belronex.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment) {
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                // DismissCouponsAction is passed as the onDismiss callback, so closing the list
                // goes through the activity's coupon router.
                userCouponsViewModel(app.navigation.callbacks.DismissCouponsAction(activityGraph.couponFlowRouter))
            })
        }

        // payments
        override fun injectPaymentMethods(fragment: com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment) {
            // Dismissing finishes the hosting activity directly. Adding a card goes through a
            // manage-payment flow that is made once per inject call.
            val flow = app.payments.navigation.ManagePaymentMethodsFlowImpl(activityContextHolder)
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                paymentMethodsViewModel({ activityGraph.activity.finish() }, app.navigation.callbacks.GoToAddPaymentMethodRef(flow))
            })
        }

        // Arguments bind by position: AddPaymentMethodDismissAltRef becomes onPaymentMethodAdded
        // and AddPaymentMethodDismissEditRef becomes onDismiss.
        override fun injectManagePaymentMethods(fragment: com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowAddPaymentMethodFragment) {
            val flow = app.payments.navigation.ManagePaymentMethodsFlowImpl(activityContextHolder)
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                addCardViewModel(
                    app.navigation.callbacks.AddPaymentMethodDismissAltRef(flow),
                    app.navigation.callbacks.AddPaymentMethodDismissEditRef(flow)
                )
            })
        }

        // One GetValidatedEmailUseCase per inject is shared by the view model and the update use
        // case, so both validate against the same EmailValidator.
        override fun inject(fragment: com.belronex.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment) {
            val coordinator = activityGraph.onboardingFlowCoordinator
            val validatedEmail = app.usecase.getvalidatedemail.GetValidatedEmailUseCase(EmailValidator())
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.onboarding.email.EmailOnboardingViewModel(
                    application, validatedEmail,
                    app.usecase.updateemail.UpdateEmailUseCaseImpl(validatedEmail, fetchUserProfileUseCase, updateUserProfileUseCase),
                    onboardingPreferences, trackDefaultEvents, app.navigation.callbacks.StepCompletedRef(coordinator)
                )
            })
        }

        // Bound by position as well: AddPaymentDismissRef runs once a method is added, and
        // PaymentMethodDismissRef runs on dismiss.
        override fun injectAddPaymentMethod(fragment: com.belronex.passengerapp.presentation.payments.AddPaymentMethodFlowAddPaymentMethodFragment) {
            val flow = app.payments.navigation.AddPaymentMethodFlowImpl(activityContextHolder)
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                addCardViewModel(app.navigation.callbacks.AddPaymentDismissRef(flow), app.navigation.callbacks.PaymentMethodDismissRef(flow))
            })
        }

        // menu
        override fun inject(fragment: com.belronex.passengerapp.presentation.profile.presentation.useremail.EmailFragment) {
            // Validation is shared the same way as in email onboarding. Sending the verification
            // goes through userProfileRepository, and both back actions wrap the activity's
            // profile navigator.
            val validatedEmail = app.usecase.getvalidatedemail.GetValidatedEmailUseCase(EmailValidator())
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.profile.email.hilt.EmailViewModel(
                    application,
                    validatedEmail,
                    fetchUserProfileUseCase,
                    app.usecase.updateemail.UpdateEmailUseCaseImpl(validatedEmail, fetchUserProfileUseCase, updateUserProfileUseCase),
                    isUserEmailConfirmedUseCase,
                    trackDefaultEvents,
                    app.domain.sendemailverification.SendEmailVerificationUseCaseImpl(userProfileRepository),
                    app.navigation.callbacks.BackToUserProfileTertiaryAction(profileNavigator),
                    app.navigation.callbacks.BackToUserProfileQuaternaryAction(profileNavigator)
                )
            })
        }

        override fun inject(fragment: com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment) {
            // A new repository and use case wrap the activity's favourites data source for each
            // view model. Creating, editing and dismissing all go through favouritesFlowNavigator.
            val navigator = activityGraph.favouritesFlowNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.settings.favourites.viewmodel.impl.UserSettingsViewModel(
                    application,
                    app.domain.favourites.GetFavouritesUseCaseImpl(
                        app.repository.favourites.FavouritesRepositoryImpl(activityGraph.favouritesDataSource)
                    ),
                    app.navigation.callbacks.CreateFavouriteAction(navigator),
                    app.navigation.callbacks.EditFavouriteAction(navigator),
                    app.navigation.callbacks.DismissAction(navigator),
                    trackDefaultEvents
                )
            })
        }

        // favourites: picking the address
        private val addressRepository by lazy { app.core.geo.AddressNetworkDataSource(network.client(app.core.geo.GeoService::class.java)) }
        // Held per FragmentGraph, so each fragment gets its own suggestions use case. It combines
        // the geo service client, the current coordinates from Android location, and an
        // EmptyLocationFetcher.
        private val addressSuggestions by lazy {
            app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCaseImpl(
                addressRepository,
                app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase(
                    activityContextHolder, app.location.android.AndroidLocationDataSource(activityContextHolder, logger)
                ),
                app.booking.location.EmptyLocationFetcher()
            )
        }

        // The three address screens share this fragment's suggestions, get a new AddressLookupImpl
        // per view model over the same geo client, and differ in their navigator refs.
        override fun inject(fragment: com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowAddFavouriteAddressFragment) {
            val navigator = activityGraph.addFavouriteNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.AddFavouriteFlowAddressViewModel(
                    application, getNavigationParamsUseCase, addressSuggestions, usecase.address.AddressLookupImpl(addressRepository),
                    app.navigation.callbacks.DismissFavouritesRef(navigator), trackDefaultEvents,
                    app.navigation.callbacks.GoToConfirmFavouriteRef(navigator)
                )
            })
        }

        override fun inject(fragment: com.belronex.passengerapp.presentation.favourites.ManageFavouritesFlowAddFavouriteAddressFragment) {
            val navigator = activityGraph.manageFavouritesNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourites.ManageFavouritesAddressViewModel(
                    application, getNavigationParamsUseCase, addressSuggestions, usecase.address.AddressLookupImpl(addressRepository),
                    app.navigation.callbacks.DismissFavouriteEditRef(navigator), trackDefaultEvents,
                    app.navigation.callbacks.GoToConfirmFavouriteEditRef(navigator)
                )
            })
        }

        override fun injectEditFavouriteAddress(
            fragment: com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.EditFavouriteAddressFragment
        ) {
            val navigator = activityGraph.manageFavouritesNavigator
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider {
                app.favourite.address.edit.EditFavouriteAddressViewModel(
                    application, getNavigationParamsUseCase, addressSuggestions, usecase.address.AddressLookupImpl(addressRepository),
                    app.navigation.callbacks.BackFromFavouriteAddressRef(navigator), trackDefaultEvents,
                    app.navigation.callbacks.BackFromEditFavouriteAddressRef(navigator)
                )
            })
        }

        // booking
        override fun injectAppMapSummary(fragment: com.belronex.passengerapp.presentation.map.presentation.AppMapSummaryFragment) {
            // The view model receives only the application.
            fragment.logger = logger
            fragment.viewModelFactory = ViewModelFactory(Provider { app.map.summary.MapSummaryViewModel(application) })
        }
    }

    // tips
    val userSettingsRepository by lazy {
        // App-wide. Remote settings are combined with the same localUserSettings that
        // clearUserCacheUseCase receives, and the trailing lambda returns a new Date, the current
        // time, on each call.
        app.repository.usersettings.UserSettingsRepositoryImpl(
            app.usersettings.NetworkUserSettingsDataSource(network.client(app.usersettings.UserSettingsApi::class.java)),
            localUserSettings
        ) { java.util.Date() }
    }
    /**
     * One validator is shared by both tip use cases and the tip view model.
     */
    val amountValidator by lazy { app.core.validation.AmountValidator(application) }
    /**
     * Each call builds a new view model with its own use cases over the shared settings
     * repository, plus an integer formatter and a currency formatter for the amount input.
     */
    fun setTipMenuViewModel() = app.tips.settip.SetTipMenuViewModel(
        application,
        app.domain.usecase.tip.FetchDefaultTipUseCase(userSettingsRepository),
        app.tip.currency.PercentageTipUseCase(amountValidator, userSettingsRepository),
        app.tip.currency.CurrencyTipUseCase(amountValidator, userSettingsRepository),
        app.currency.input.IntegerAmountInputFormatter(),
        app.currency.input.CurrencyAmountInputFormatter(application),
        amountValidator,
        trackDefaultEvents
    )

    // coupons
    val couponDataSource by lazy { app.data.coupon.CouponNetworkDataSource(network.client(app.data.coupon.CouponApi::class.java)) }
    /**
     * Redeeming and listing active coupons go through the same app-wide coupon data source. Prices
     * are formatted with the currency_iso_code resource and dates in the localized MEDIUM style.
     */
    fun userCouponsViewModel(onDismiss: () -> Unit) = app.coupon.list2.UserCouponsViewModel(
        application,
        app.coupons.usecase.RedeemCouponCodeUseCase(couponDataSource),
        onDismiss,
        trackDefaultEvents,
        app.coupons.usecase.SimpleActiveCouponsUseCase(couponDataSource),
        app.common.formatter.PercentFormatter(),
        app.common.formatter.HistoryPriceFormatter(application.getString(R.string.currency_iso_code)),
        app.common.formatter.LocalizedDateFormatter(
            org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM)
        )
    )

    // payments
    /** Choosing a method sets it on the booking being prepared and keeps it for the next ones. */
    val paymentMethodSelector by lazy {
        // All three parts read shared app-wide state: the current booking twice, and
        // appPreferences for the stored choice.
        app.booking.payment.BookingPaymentMethodSelector(
            app.domain.usecase.currentbooking.FetchCurrentBookingUseCase(currentBooking),
            app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking),
            usecase.paymentmethod.SelectedPaymentMethodStoreImpl(appPreferences)
        )
    }
    /**
     * Selecting a method triggers nothing beyond the selector, because onPaymentMethodSelected is
     * empty. isCashOnlyUseCase always answers false.
     */
    fun paymentMethodsViewModel(onDismiss: () -> Unit, goToAddCreditCard: () -> Unit) = app.payments.methods.PaymentMethodsViewModel(
        application,
        trackDefaultEvents,
        FetchPaymentMethodsWithSelectionUseCase(paymentRepository, appPreferences),
        paymentMethodSelector,
        onPaymentMethodSelected = {},
        onDismiss = onDismiss,
        goToAddCreditCard = goToAddCreditCard,
        isCashOnlyUseCase = { false }
    )
    /**
     * One brand use case instance feeds the view model, the brand presenter and the card
     * validator. AvailableLocaleProvider is created twice, as separate instances.
     */
    fun addCardViewModel(onPaymentMethodAdded: () -> Unit, onDismiss: () -> Unit): app.payment.add.AddCardSheetViewModel {
        val brands = app.common.core.usecase.creditcard.GetCreditCardBrandUseCaseImpl()
        return app.payment.add.AddCardSheetViewModel(
            application, paymentRepository, app.payment.save.SaveCreditCardUseCase(paymentRepository),
            app.payment.confirm.ConfirmStripePaymentMethodUseCaseImpl(paymentRepository, usecase.paymentmethod.SelectedPaymentMethodStoreImpl(appPreferences)),
            brands, app.locale.available.AvailableLocaleProvider(), app.currency.input.CardBrandPresenter(brands),
            com.app.core.validator.domaincard.DomainCardValidatorImpl(brands, app.locale.available.AvailableLocaleProvider()),
            usecase.postalcode.GetLocalePostalCodeDescriptorUseCase(), trackDefaultEvents, onPaymentMethodAdded, onDismiss
        )
    }

    // booking
    fun logger(): Logger = logger
    // history
    internal val historyDataSource by lazy { app.history.network.HistoryNetworkDataSource(network.client(app.history.network.HistoryApi::class.java)) }
    /**
     * Shared by every history view model here. Date and time appear as a MEDIUM date with a SHORT
     * time in the device's locale.
     */
    val historyDateFormatter: app.common.formatter.DateFormatter by lazy {
        app.common.formatter.LocalizedDateFormatter(
            org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.MEDIUM, org.threeten.bp.format.FormatStyle.SHORT)
        )
    }
    /**
     * The same resource-driven currency code is used as in the coupon list's price formatter.
     */
    val historyPriceFormatter by lazy { app.common.formatter.HistoryPriceFormatter(application.getString(R.string.currency_iso_code)) }
    val capitalizeStringFormatter by lazy { app.common.formatter.CapitalizeStringFormatterImpl() }
    /**
     * Shared by the history details and confirmation view models, over the app-wide
     * historyDataSource.
     */
    val fetchHistoryDetailsUseCase by lazy { usecase.bookinghistory.details.FetchHistoryDetailsUseCaseImpl(historyDataSource) }

    // push
    val sendNotificationUseCase by lazy { usecase.sendnotification.SendNotificationUseCaseImpl(pushNotificationManager) }

    /**
     * service() ignores its argument. Each build() makes a new ServiceGraph, but that graph only
     * hands out app-wide values.
     */
    override fun serviceComponentBuilder() = object : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        override fun service(service: android.app.Service) = this
        override fun build(): dagger.hilt.android.components.ServiceComponent = ServiceGraph()
    }

    /**
     * The messaging service's part.
     */
    inner class ServiceGraph : dagger.hilt.android.components.ServiceComponent, GeneratedComponent,
        app.util.messaging.PassengerAppMessagingServiceInjector {
        /**
         * Both use cases are the component's app-wide instances, so the service updates the device
         * through the same path the launcher coordinator uses.
         */
        override fun inject(service: com.belronex.passengerapp.service.PassengerAppMessagingService) {
            service.sendNotificationUseCase = sendNotificationUseCase
            service.updateDeviceUseCase = updateDeviceUseCase
        }
    }

    // ride
    val bookingRepository by lazy {
        // Within this component, only the cancel use case in historyConfirmationViewModel reads
        // it.
        app.repository.booking.BookingRepositoryImpl(network.client(app.repository.booking.BookingApi::class.java))
    }
}
