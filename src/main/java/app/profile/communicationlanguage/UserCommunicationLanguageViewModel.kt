/*
 * Loads the supported languages and the user's current communication language at the same time and
 * turns them into selectable items. Save is enabled only when the picked language differs from the
 * current one. caseDefaultDataState fills the shared languages list and selects tab 0 on success
 * or tab 1 otherwise. Each item's click handler reads that same list by position. The public
 * fields and use cases let SaveCommunicationLanguageCoroutine do the save.
 */
package app.profile.communicationlanguage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.UpdateCommunicationLanguageViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.getDisplayLocale as getDisplayLanguageLowercase
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.dialog.TabViewModel
import app.locale.fixed.SupportedLocaleProvider
import app.userprofile.locale.UserProfileLocaleUseCase
import domain.userlanguage.CommunicationLanguageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale

class UserCommunicationLanguageViewModel(
    application: Application,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val fetchCommunicationLanguagesUseCase: SupportedLocaleProvider,
    private val fetchUserCommunicationLanguageUseCase: CommunicationLanguageProvider,
    val updateUserProfileLocaleUseCase: UserProfileLocaleUseCase,
    val dismissCallback: () -> Unit
) : TabViewModel(application) {

    /**
     * Resetting closes the screen by calling the supplied dismiss callback.
     */
    override fun onReset() {
        dismissCallback.invoke()
    }

    val languagesLiveData = MutableLiveData<List<CommunicationLanguageItemViewModel>>()

    val saveEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * Language code the user had when the items were built. It is compared with selectedLanguage
     * to enable save.
     */
    private var currentLanguage: String? = null

    /**
     * Set by an item click. The save coroutine does nothing while it is null.
     */
    var selectedLanguage: String? = null

    val languages = mutableListOf<CommunicationLanguageItemViewModel>()

    override fun caseDefaultDataState(requiresNavigation: Boolean?) {
        //Otherwise languages will get added again on each call
        languages.clear()

        viewModelScope.launch(Dispatchers.Main) {

            // Both lookups start before either is awaited, so they run concurrently on the IO
            // dispatcher.
            val getSupportedLanguages = viewModelScope.async(Dispatchers.IO) { fetchCommunicationLanguagesUseCase.getLocales() }
            val getUserCommunicationLanguage = viewModelScope.async(Dispatchers.IO) { fetchUserCommunicationLanguageUseCase.fetchCommunicationLanguage() }

            val languagesResult = getSupportedLanguages.await()
            val userLanguageResult = getUserCommunicationLanguage.await()

            // Tab 1 is shown if either lookup fails or no supported locale matches the user's
            // language.
            if (languagesResult is DataState.Success && userLanguageResult is DataState.Success<Locale>) {

                val userLanguage = userLanguageResult.data

                languageItems(languagesResult.data, userLanguage).also {
                    if (it.isNotEmpty()) {
                        currentLanguage = userLanguage.language
                        languages.addAll(it)
                        languagesLiveData.postValue(languages)
                        selectTab(0)
                    } else {
                        selectTab(1)
                    }
                }
            } else {
                selectTab(1)

            }

        }

    }

    private fun languageItems(locales: List<Locale>, userLanguage: Locale): List<CommunicationLanguageItemViewModel> {
        val items = mutableListOf<CommunicationLanguageItemViewModel>()

        var selectedFound = false

        locales.forEach { locale ->
            if (selectedFound.not()) {
                // Once a match is found, the flag stays true. Only the language part is compared,
                // so the user's en-GB matches a supported en-US.
                selectedFound = userLanguage.language == locale.language
            }

            // Two locales with the same language get the same id, so both can show as selected. A
            // click marks every item whose id equals the clicked one and enables save when that id
            // differs from currentLanguage: current "de" and selected "fr" gives true, and a null
            // value gives false.
            items.add(CommunicationLanguageItemViewModel(
                    id = locale.language,
                    displayText = locale.getDisplayLanguageLowercase(),
                    isSelected = userLanguage.language == locale.language,
                    onClick = { position ->
                        selectedLanguage = languages[position].id

                        languages.forEach { language ->
                            language.isSelected = language.id == selectedLanguage
                        }

                        languagesLiveData.postValue(languages)
                        letIfBothNotNull(currentLanguage, selectedLanguage) { current, selected ->
                            saveEnabledLiveData.postValue(current != selected)
                        } ?: saveEnabledLiveData.postValue(false)
                    }
            ))
    }

        //If the user's language is not among the items, return none so the error tab is shown
        if (!selectedFound) {
            return emptyList()
        }

        return items
    }

    /**
     * Tracks the viewed event on the IO dispatcher each time this refresh hook runs.
     */
    override fun onRefresh2() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(UpdateCommunicationLanguageViewedEvent)
        }
    }
}
