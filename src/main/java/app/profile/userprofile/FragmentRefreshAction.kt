/*
 * Runs a logout when invoked as a plain function: it reads the fragment's view model and launches
 * LogoutCoroutine on that model's scope with the IO dispatcher.
 */
package app.profile.userprofile

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentRefreshAction(
    private val fragment: UserProfileFragment
) : () -> Unit {
    override fun invoke() {
        val userProfileViewModel = fragment.viewModel
        userProfileViewModel.viewModelScope.launch(Dispatchers.IO) {
            LogoutCoroutine(userProfileViewModel).logout()
        }
    }
}
