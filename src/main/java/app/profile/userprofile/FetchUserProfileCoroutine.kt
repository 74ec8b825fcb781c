/*
 * Loads the communication languages and the user account in parallel on the IO dispatcher. It then
 * passes the raw account state and a language list to the view model for display.
 */
package app.profile.userprofile

import androidx.lifecycle.viewModelScope
import app.common.result.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Locale

class FetchUserProfileCoroutine(
    private val viewModel: UserProfileViewModel
) {

    suspend fun fetchUserProfile() {
        val languagesDeferred = viewModel.viewModelScope.async(Dispatchers.IO) {
            viewModel.fetchCommunicationLanguagesUseCase.execute()
        }

        // Started before either await, so both requests run at the same time.
        val accountDeferred = viewModel.viewModelScope.async(Dispatchers.IO) {
            viewModel.fetchUserAccountUseCase.execute(true)
        }

        val languages = languagesDeferred.await().run {
            val languageList = arrayListOf<Locale>()
            // Only Success adds locales, and Error or any other state leaves the list empty.
            when (this) {
                is DataState.Success -> {
                    languageList.addAll(data)
                }
                is DataState.Error -> {
                    languageList.clear()
                }
                else -> {}
            }
            languageList
        }

        val accountState = accountDeferred.await()
        viewModel.displayUserContent(accountState, languages)
    }
}
