/*
 * Drives the profile screen and the view models for names, email and communication language
 * against the test backend, then reads what the backend kept through the same repository the view
 * models write to. The view models are wired by hand from one shared chain: tokens in preferences
 * feed the network client, the network client feeds the user profile repository, and the fetch and
 * update use cases wrap that repository. The @Before step starts and resets the backend and stores
 * a signed-in user's tokens, so every request from the chain is authenticated; @After stops the
 * backend. await pumps the main looper while polling a condition, and stored() re-fetches the
 * profile so assertions check the backend's state, not a view model's.
 */
package app.profile

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.auth.LocalTokenDataSource
import app.auth.refresh.RefreshLoginUseCase
import app.common.result.DataState
import app.common.result.ViewState
import app.core.validation.EmailValidator
import app.core.validation.LocaleValidator
import app.data.user.UserApi
import app.data.user.UserProfileNetworkDataSource
import app.di.Network
import app.domain.auth.DomainTokens
import app.domain.model.Destination
import app.domain.model.UserProfile
import app.domain.sendemailverification.SendEmailVerificationUseCaseImpl
import app.domain.usecase.email.IsUserEmailConfirmedUseCase
import app.locale.fixed.FixedLocaleProvider
import app.logging.LogcatLogger
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.profile.communicationlanguage.SaveCommunicationLanguageCoroutine
import app.profile.communicationlanguage.UserCommunicationLanguageViewModel
import app.profile.email.hilt.EmailViewModel
import app.profile.email.hilt.ResendEmailContinuation
import app.profile.email.hilt.SaveEmailContinuation
import app.profile.names.edit.EditNamesViewModel
import app.profile.names.edit.submitNames
import app.repository.userprofile.UserProfileRepositoryImpl
import app.start.startBackend
import android.view.View
import androidx.databinding.DataBindingUtil
import app.di.PassengerAppComponent
import app.passenger.common.BaseApplication
import app.ui.binding.FragmentUserProfileBinding
import com.belronex.passengerapp.PassengerAppTestApplication
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.crossstreetcars.passengerapp.R
import org.robolectric.Robolectric
import app.usecase.getvalidatedemail.GetValidatedEmailUseCase
import app.usecase.updateemail.UpdateEmailUseCaseImpl
import app.usecase.userprofile.FetchUserProfileUseCaseImpl
import app.usecase.userprofile.UpdateUserProfileUseCaseImpl
import app.userprofile.LocalUserProfileDataSource
import app.userprofile.locale.UserProfileLocaleUseCaseImpl
import app.validation.name.DefaultNameValidator
import backend.BackendServer
import backend.ProfileRoutes
import domain.authstate.AuthStateProviderImpl
import domain.userlanguage.CommunicationLanguageProviderImpl
import f.a.c.q.d.logout.LogoutUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.accesstoken.AccessTokenProviderImpl
import validation.text.TextLengthValidator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    private val logger = LogcatLogger()
    /**
     * The token store and UserPreferences below share this preferences instance, so tokens saved
     * in signIn() are the ones the network's token providers read.
     */
    private val appPreferences = DefaultPreferences(app.packageName, app)
    private val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, app.packageName, app))
    /**
     * This logout stub only returns ViewState.Loading, so an authentication failure can't sign the
     * test user out.
     */
    private val noLogout = object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading }
    /**
     * The refresh use case always answers ViewState.Error(), so no token is ever refreshed;
     * requests rely on the fresh tokens that signIn() stores before each test.
     */
    private val network = Network(app, logger, AccessTokenProviderImpl(tokens), AuthStateProviderImpl(tokens),
        object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() }, noLogout)
    /**
     * All three members return Unit, so tracking calls from the view models have no effect.
     */
    private val analytics = object : AnalyticsService {
        override suspend fun trackEvent(event: TrackingEvent) = Unit
        override suspend fun setUser(user: UserProfile?) = Unit
        override suspend fun flush() = Unit
    }
    private val track = TrackDefaultAnalyticsEventUseCaseImpl(analytics)
    /**
     * The repository's network source uses a client built from the authenticated Network above, so
     * its reads and writes go to the test backend.
     */
    private val repository = UserProfileRepositoryImpl(UserProfileNetworkDataSource(network.client(UserApi::class.java)), LocalUserProfileDataSource())
    private val fetchProfile = FetchUserProfileUseCaseImpl(repository, analytics)
    /**
     * The same validator chain is built again inside the names test, so the update use case and
     * the view model judge names by one rule.
     */
    private val updateProfile = UpdateUserProfileUseCaseImpl(DefaultNameValidator(TextLengthValidator()), repository)
    /**
     * Counts calls of the completion callback handed to each view model; each test asserts the
     * count it expects, for example 1 after one saved name.
     */
    private var completed = 0

    @Before
    fun signIn() {
        // The backend is started before reset() so the reset clears any state a previous test left
        // on it.
        startBackend()
        BackendServer.reset()
        // signIn returns a JSON object whose access, refresh and id tokens are copied into
        // DomainTokens below.
        val signedIn = BackendServer.signIn("passenger-1")
        // Marks passenger-1 as the logged-in user in the shared preferences, alongside the tokens
        // saved next.
        appPreferences.putString("LOGGED_IN_USER_ID", "passenger-1")
        tokens.saveTokens(DomainTokens(signedIn.get("access_token").asString,
            signedIn.get("refresh_token").asString, signedIn.get("id_token").asString))
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Polls done() until it's true or 10 seconds have passed, at most about 200 rounds of a 50 ms
     * sleep; it returns quietly on timeout, so callers follow it with their own asserts.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // Idling the main looper lets posted LiveData values and main-thread work run between
            // checks; without it the conditions wouldn't change.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The cast fails the test with a ClassCastException if the fetch doesn't return
     * DataState.Success.
     */
    private fun stored() = runBlocking { (repository.fetchUserProfile(true) as DataState.Success).data }

    @Test
    @Config(application = PassengerAppTestApplication::class)
    fun `the profile screen shows a user's names and email, and a business account's without its email row`() {
        // The generated component exists only because this test's @Config swaps in
        // PassengerAppTestApplication.
        val component = (app as BaseApplication).generatedComponent() as PassengerAppComponent
        // Signs the given subject in on the backend and hands its tokens to the app component's
        // token adder, so the activity's own network stack requests that user's profile.
        fun profileOf(sub: String): FragmentUserProfileBinding {
            val signedIn = BackendServer.signIn(sub)
            component.tokenAdder.addTokens(DomainTokens(signedIn.get("access_token").asString,
                signedIn.get("refresh_token").asString, signedIn.get("id_token").asString))
            // setup() runs the activity through create, start and resume, so its fragment is
            // inflated.
            val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            // The binding is looked up from a view inside the profile fragment's layout; it's null
            // until that layout exists, hence the safe calls in the wait.
            val profile = { DataBindingUtil.findBinding<FragmentUserProfileBinding>(screen.findViewById(R.id.fragment_user_profile_name)) }
            // A non-empty name means the profile has loaded and been bound.
            await { profile()?.userNameItem?.text?.isNotEmpty() == true }
            return profile()!!
        }

        // The business account goes first and must have its email row hidden.
        assertEquals(View.GONE, profileOf("business-1").emailItem.visibility)
        val personal = profileOf("passenger-1")
        // The personal account must show its full name and its email, with the email row visible.
        assertEquals(listOf("Ada Lovelace", "ada@example.org", View.VISIBLE),
            listOf(personal.userNameItem.text.toString(), personal.emailItem.text.toString(), personal.emailItem.visibility))
    }

    @Test
    fun `an empty name can't be saved, a new one is saved on the backend`() {
        // The first callback increments completed; the second does nothing.
        val viewModel = EditNamesViewModel(app, DefaultNameValidator(TextLengthValidator()), fetchProfile, updateProfile,
            track, { completed++ }, {})
        // An active observer keeps canSubmit updating; LiveData derived with map or
        // MediatorLiveData only recomputes while observed.
        viewModel.canSubmit.observeForever {}
        viewModel.load(null)
        // Waits for both the loaded first name and the draft, because submitNames below needs the
        // draft.
        await { viewModel.firstName.value == "Ada" && viewModel.profileDraft != null }

        // An empty first name must turn canSubmit false.
        viewModel.firstName.value = ""
        await { viewModel.canSubmit.value == false }
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.firstName.value = "Augusta"
        await { viewModel.canSubmit.value == true }
        // Saves through the draft with the new first name; the last name is left as loaded.
        runBlocking { viewModel.submitNames(viewModel.profileDraft!!) }

        // Only the first name changes on the backend, and the completion callback runs once.
        assertEquals(listOf("Augusta", "Lovelace", 1), listOf(stored().firstName, stored().lastName, completed))
    }

    @Test
    fun `a verified email asks for nothing, a new one is saved, asks for verification, and its mail can be sent again`() {
        // The view model gets two separate GetValidatedEmailUseCase instances, one directly and
        // one inside the update use case.
        val viewModel = EmailViewModel(app, GetValidatedEmailUseCase(EmailValidator()), fetchProfile,
            UpdateEmailUseCaseImpl(GetValidatedEmailUseCase(EmailValidator()), fetchProfile, updateProfile),
            IsUserEmailConfirmedUseCase(fetchProfile), track, SendEmailVerificationUseCaseImpl(repository), { completed++ }, {})
        viewModel.load(null)
        // Waits until the verification state is known at all, since it starts as null.
        await { viewModel.emailIsNotValidated.value != null }
        // The seeded user's email is already verified, so nothing is asked.
        assertEquals(false, viewModel.emailIsNotValidated.value)

        viewModel.email.value = "augusta@example.org"
        // Both continuations run to the end under runBlocking before the reload below.
        runBlocking { SaveEmailContinuation(viewModel).run() }
        runBlocking { ResendEmailContinuation(viewModel).run() }
        // Reloading makes the view model read the saved, unverified email from the backend again.
        viewModel.load(null)
        await { viewModel.emailIsNotValidated.value == true }

        // The backend keeps the new email as unverified, and the test expects two completions
        // across the save and the resend.
        assertEquals(listOf("augusta@example.org", false, 2, true),
            listOf(stored().email, stored().emailVerified, completed, viewModel.emailIsNotValidated.value))
        // Two verification mails must exist, both sent to the new address.
        assertEquals(listOf("augusta@example.org", "augusta@example.org"), ProfileRoutes.verificationMails().map { it.get("to").asString })
    }

    @Test
    fun `the language list marks the user's language, and another one chosen is saved`() {
        // Setting English first gives the language list a known selection whatever locale the user
        // had.
        val localeUpdate = UserProfileLocaleUseCaseImpl(fetchProfile, updateProfile)
        runBlocking { localeUpdate.updateLocale(Locale.ENGLISH) }
        val viewModel = UserCommunicationLanguageViewModel(app, track, FixedLocaleProvider(),
            CommunicationLanguageProviderImpl(fetchProfile, LocaleValidator()), localeUpdate) { completed++ }

        // Passing null starts the default load of the language list.
        viewModel.caseDefaultDataState(null)
        await { !viewModel.languagesLiveData.value.isNullOrEmpty() }
        val languages = viewModel.languagesLiveData.value!!
        // Exactly one language is marked, and it's "en".
        assertEquals(listOf("en"), languages.filter { it.isSelected }.map { it.id })

        // onClick takes the item's position, so the French item's index is looked up and passed.
        languages.first { it.id == "fr" }.onClick!!(languages.indexOfFirst { it.id == "fr" })
        // Idling applies the selection's posted updates before saveEnabledLiveData is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.saveEnabledLiveData.value == true)
        // The save coroutine object is invoked as a function and finishes before the assertion.
        runBlocking { SaveCommunicationLanguageCoroutine(viewModel)() }

        // The backend keeps French as the user's locale, and the completion callback runs once.
        assertEquals(listOf("fr", 1), listOf(stored().locale?.language, completed))
    }
}
