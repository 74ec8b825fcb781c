/*
 * Runs the favourites features end to end against the local backend. The network data source, use
 * cases and view models are wired by hand over a Network client that uses tokens from a backend
 * sign-in. Each test starts from a reset backend signed in as passenger-1 and acts through a use
 * case or view model. It then reads the favourites back through listed() to check what the backend
 * stored. Analytics drops every event, and refresh and logout never succeed, so each test runs on
 * the one token set saved in start().
 */
package app.favourites

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.auth.LocalTokenDataSource
import app.auth.refresh.RefreshLoginUseCase
import app.common.result.DataState
import app.common.result.ViewState
import app.data.favourites.FavouritesApi
import app.data.favourites.FavouritesNetworkDataSource
import app.di.Network
import app.domain.deletefavourite.DeleteFavouriteUseCaseImpl
import app.domain.favouritename.FavouriteNameValidationUseCaseImpl
import app.domain.favourites.GetFavouritesUseCaseImpl
import app.domain.favourites2.CreateFavouriteUseCaseImpl
import app.domain.model.Destination
import app.domain.model.Favourites
import app.domain.model.UserProfile
import app.favourites.editfavourite.EditFavouriteViewModel
import app.favourites.editfavourite.deleteFavourite
import app.favourites.editfavourite.saveFavourite
import app.favourites.result.FavouriteResult
import app.logging.LogcatLogger
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.repository.favourites.FavouritesRepositoryImpl
import app.start.startBackend
import app.util.FavouriteLimitEvent
import app.validation.length.StringLengthValidator
import app.address.suggestion.AddressSuggestionItem
import app.booking.location.EmptyLocationFetcher
import app.core.geo.AddressNetworkDataSource
import app.core.geo.GeoService
import app.domain.usecase.GetNavigationParamsUseCase
import app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import app.favourite.address.edit.EditFavouriteAddressViewModel
import app.location.android.AndroidLocationDataSource
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCaseImpl
import app.core.lifecycle.ActivityContextHolder
import backend.BackendServer
import deepLink.DeepLinkSource
import usecase.address.AddressLookupImpl
import com.belronex.core.data.model.auth.Tokens
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import domain.authstate.AuthStateProviderImpl
import f.a.a.a.favourites.confirm.ui.SaveFavouriteLauncher
import f.a.c.q.d.editfavourite.EditFavouriteUseCaseImpl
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val appPreferences = DefaultPreferences(context.packageName, context)
    private val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, context.packageName, context))
    /**
     * Refresh always answers Error and logout always answers Loading, so a rejected access token
     * cannot be renewed during a test.
     */
    private val network = Network(
        context, LogcatLogger(), AccessTokenProviderImpl(tokens), AuthStateProviderImpl(tokens),
        object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() },
        object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading }
    )
    /**
     * Every use case and view model below shares this one data source, so writes and reads all go
     * through the same authenticated client.
     */
    private val dataSource = FavouritesNetworkDataSource(network.client(FavouritesApi::class.java))
    private val nameValidation = FavouriteNameValidationUseCaseImpl(StringLengthValidator())
    private val createFavourite = CreateFavouriteUseCaseImpl(dataSource, nameValidation)
    private val getFavourites = GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(dataSource))
    /**
     * Every analytics call is discarded, so the tracking done inside the view models has no effect
     * on the assertions.
     */
    private val tracking = TrackDefaultAnalyticsEventUseCaseImpl(object : AnalyticsService {
        override suspend fun trackEvent(event: TrackingEvent) = Unit
        override suspend fun setUser(user: UserProfile?) = Unit
        override suspend fun flush() = Unit
    })
    /**
     * Every test stores this same address, so the descriptions read back are compared against its
     * description.
     */
    private val address = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", null)

    @Before
    fun start() {
        // The backend must be running and reset before the sign-in, so each test starts with no
        // favourites and fresh tokens for passenger-1.
        startBackend()
        BackendServer.reset()
        val response = BackendServer.signIn("passenger-1")
        appPreferences.putString("LOGGED_IN_USER_ID", "passenger-1")
        // The three tokens come from the sign-in response's JSON fields. Saving them lets
        // AccessTokenProviderImpl supply the access token to the Network client.
        tokens.saveTokens(Tokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString))
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * The cast throws if the fetch is not a DataState.Success, which fails the calling test.
     */
    private fun listed(): Favourites = runBlocking { (getFavourites.getFavourites() as DataState.Success).data }

    /**
     * The lambdas go in the order the constructor takes them. The second records "saved" and the
     * third "deleted", so done shows which completion callback ran.
     */
    private fun editViewModel(done: MutableList<String>) = EditFavouriteViewModel(
        context, {}, { done.add("saved") }, { done.add("deleted") }, {},
        EditFavouriteUseCaseImpl(dataSource, nameValidation), DeleteFavouriteUseCaseImpl(dataSource), nameValidation, tracking
    )

    @Test
    fun `a home address added is stored on the backend and listed as home`() {
        val result = runBlocking { createFavourite.createFavourite(address, DomainFavouriteType.HOME, "Home") }

        assertTrue(result is FavouriteResult.Success)
        val home = listed().home!!
        // A HOME favourite fills the home slot and not the general list, which is why the general
        // list is expected to stay empty.
        assertEquals(listOf("Home", address.description, DomainFavouriteType.HOME), listOf(home.name, home.address.description, home.type))
        assertEquals(emptyList<Any>(), listed().favourites)
    }

    @Test
    fun `saving past the backend's limit shows the limit dialog and leaves save enabled`() {
        // Ten CUSTOM favourites are created first. The test expects the backend to refuse an
        // eleventh, and that refusal is what produces the limit event.
        repeat(10) { runBlocking { createFavourite.createFavourite(address, DomainFavouriteType.CUSTOM, "Place $it") } }
        val saved = mutableListOf<String>()
        val viewModel = CreateFavouriteViewModel(context, createFavourite, {}, { saved.add("saved") }, tracking, nameValidation)
        viewModel.initialise(DomainFavouriteType.CUSTOM, address)
        viewModel.displayName.value = "Gym"

        // Invoking the launcher starts the save asynchronously, so its outcome has to be polled.
        SaveFavouriteLauncher(viewModel)(DomainFavouriteType.CUSTOM, address)
        // The loop polls for up to 10 seconds. Each round sleeps 20 ms and idles the main looper
        // so that posted LiveData updates arrive.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.errorEvents.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The refused save must surface as a FavouriteLimitEvent, with save still enabled, tab
        // zero still visible and the saved callback never called.
        assertTrue(viewModel.errorEvents.value?.getContentIfNotHandled() is FavouriteLimitEvent)
        assertEquals(listOf(true, true), listOf(viewModel.saveEnabled.value, viewModel.getTabZeroVisible().value))
        assertEquals(emptyList<String>(), saved)
        // The backend still holds exactly the ten favourites created earlier, so the refused save
        // added nothing.
        assertEquals(10, listed().favourites.size)
    }

    @Test
    fun `a favourite renamed on the edit screen is renamed on the backend`() {
        runBlocking { createFavourite.createFavourite(address, DomainFavouriteType.CUSTOM, "Gym") }
        val done = mutableListOf<String>()
        // single() also checks that exactly one custom favourite exists before the rename.
        val favourite = listed().favourites.single()

        // copy changes only the name, so the favourite sent keeps every other field as it was read
        // from the backend.
        runBlocking { saveFavourite(editViewModel(done), favourite.copy(name = "Pool")) }

        assertEquals(listOf("saved"), done)
        assertEquals(listOf("Pool" to address.description), listed().favourites.map { it.name to it.address.description })
    }

    @Test
    fun `a favourite deleted on the edit screen is gone from the list`() {
        runBlocking { createFavourite.createFavourite(address, DomainFavouriteType.WORK, "Work") }
        val done = mutableListOf<String>()

        // The work favourite is read from the backend first, so the delete acts on the stored
        // entry.
        runBlocking { deleteFavourite(editViewModel(done), listed().work!!) }

        assertEquals(listOf("deleted"), done)
        assertEquals(null, listed().work)
    }

    @Test
    fun `a favourite's address changed to a picked suggestion is saved on the backend`() {
        runBlocking { createFavourite.createFavourite(address, DomainFavouriteType.CUSTOM, "Gym") }
        // The geo client is built from the same authenticated Network as the favourites client.
        val geo = AddressNetworkDataSource(network.client(GeoService::class.java))
        val contextHolder = ActivityContextHolder(context, LogcatLogger())
        val picked = mutableListOf<String>()
        // The deep link source yields no destination, and the final lambda records "picked" when a
        // suggestion is chosen.
        val picker = EditFavouriteAddressViewModel(
            context, GetNavigationParamsUseCase(object : DeepLinkSource { override fun getDeepLink() = DataState.Success<Destination?>(null) }),
            FetchAddressSuggestionsUseCaseImpl(geo, FetchCurrentCoordinatesUseCase(contextHolder, AndroidLocationDataSource(contextHolder, LogcatLogger())), EmptyLocationFetcher()),
            AddressLookupImpl(geo), {}, tracking, { picked.add("picked") }
        )

        // Suggestions load asynchronously. Idling the main looper delivers them to
        // suggestionItemsLiveData before the single item is selected.
        runBlocking { picker.fetchAddressSuggestions("Wellington") }
        shadowOf(Looper.getMainLooper()).idle()
        (picker.suggestionItemsLiveData.value!!.single() as AddressSuggestionItem).onItemSelected(0)
        // The picker's selected address replaces the stored favourite's address, and the name
        // stays "Gym".
        runBlocking { saveFavourite(editViewModel(mutableListOf()), listed().favourites.single().copy(address = picker.selectedAddressLiveData.value!!)) }

        assertEquals(listOf("picked"), picked)
        // The stored description is the backend's suggestion for the query "Wellington", not the
        // query text itself.
        assertEquals(listOf("Gym" to "Parliament Hill, Wellington Street, Ottawa"), listed().favourites.map { it.name to it.address.description })
    }
}
