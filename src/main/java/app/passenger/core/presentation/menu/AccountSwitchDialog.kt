/*
 * Builds a one-item dialog from the menu view model's account header. A tap launches
 * AccountSelectCoroutine with the current account. The view model is reached through the hosting
 * MenuBaseActivity, so the dialog works only inside such an activity.
 */
package app.passenger.core.presentation.menu

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.menu.AccountSelectCoroutine
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Offers the account the menu found to switch to; choosing it switches the session to it.
 */
class AccountSwitchDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Any other host activity throws ClassCastException here.
        val viewModel = (requireActivity() as MenuBaseActivity<*>).menuViewModel
        // With no header, both parts are dropped and the single item has no text; otherwise name
        // and subtitle show on two lines.
        val account = viewModel.accountHeader.value
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.menu_screen_button_change_account)
            .setItems(arrayOf(listOfNotNull(account?.tabName, account?.tabSubTitle).joinToString("\n"))) { _, _ ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // currentAccount is read when the item is tapped, not when the dialog was
                    // built.
                    AccountSelectCoroutine(viewModel.currentAccount, viewModel)()
                }
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .create()
    }
}
