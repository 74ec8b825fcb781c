/*
 * Forwards every click on the bound view to the user-name edit callback held by the fragment's
 * view model.
 */
package app.profile.userprofile

import android.view.View
import com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment

class UserNameEditClickListener(
    private val fragmentHolder: UserProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragmentHolder.viewModel.onUserNameEditRequested.invoke()
    }
}
