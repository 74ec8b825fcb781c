/*
 * Puts each subclass's screen inside a shared side-drawer menu layout and connects the menu view
 * model's event streams to the drawer, dialogs and toasts. Subclasses call setContentView with
 * their own data-bound view. That call inflates the menu shell, moves the view into the shell's
 * content container, subscribes the observers, binds the shell to menuViewModel and then starts
 * the view model. After that, back presses and taps on the drawer layout close the drawer first,
 * resuming refreshes the menu, and result code 444 sends control to a redirect coroutine.
 */
package com.belronex.passengerapp.presentation.menu

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.getClassSimpleName
import app.passenger.common.showErrorDialog
import app.util.BaseViewModelActivity
import app.ui.binding.ActivityMenuBaseBinding
import app.dialog.TabViewModel
import app.passenger.core.presentation.menu.AccountSwitchDialog
import app.menu.CloseMenu as CloseDrawerAction
import app.menu.EmptyPaymentAction
import app.menu.MenuViewModel
import app.menu.RedirectCoroutine
import app.passenger.core.startViewModel
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
abstract class MenuBaseActivity<T : TabViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelActivity<T>(viewModelClass) {

    /**
     * This class never assigns it, so the subclass must set it before setContentView, onResume or
     * onActivityResult run; reading it earlier throws.
     */
    lateinit var menuViewModel: MenuViewModel
    /**
     * Assigned only in setContentView, so the drawer helpers and onBackPressed need that call to
     * have happened.
     */
    private lateinit var menuBaseActivityBinding: ActivityMenuBaseBinding

    private fun closeDrawer() {
        menuBaseActivityBinding.drawerLayout.closeDrawer(Gravity.START)
    }

    private fun openDrawer() {
        menuBaseActivityBinding.drawerLayout.openDrawer(Gravity.START)
    }

    private fun showAccountSwitch() {
        val dialog = AccountSwitchDialog()
        // The dialog's simple class name is used as the fragment tag.
        dialog.show(supportFragmentManager, dialog.getClassSimpleName())
    }

    /**
     * Shows a centred short toast built from dialog_feedback; it differs from the personal variant
     * only in its icon and message.
     */
    private fun showBusinessAccountSwitchFeedback() {
        val context: Context = this
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            val v = View.inflate(context, R.layout.dialog_feedback, null)

            v.findViewById<ImageView>(R.id.dialog_feedback_icon)
                .setImageDrawable(context.getDrawable(R.drawable.ic_business_account_outline))
            v.findViewById<TextView>(R.id.dialog_feedback_text).text =
                context.getString(R.string.change_account_business_feedback_message)

            setView(v)
        }.show()
    }

    private fun showPersonalAccountSwitchFeedback() {
        val context: Context = this
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            val v = View.inflate(context, R.layout.dialog_feedback, null)

            v.findViewById<ImageView>(R.id.dialog_feedback_icon)
                .setImageDrawable(context.getDrawable(R.drawable.ic_personal_account_filled))
            v.findViewById<TextView>(R.id.dialog_feedback_text).text =
                context.getString(R.string.change_account_regular_feedback_message)

            setView(v)
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 444 is handled. Its possibly null data goes to RedirectCoroutine,
        // which runs as the coroutine body on the main dispatcher in the menu view model's scope.
        if (requestCode == 444) {
            menuViewModel.viewModelScope.launch(
                Dispatchers.Main,
                block = RedirectCoroutine(menuViewModel, data)
            )
        }
    }

    override fun onBackPressed() {
        // An open drawer takes the back press, and the activity handles back only once the drawer
        // is closed.
        if (menuBaseActivityBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the menu reloads each time the activity comes back to the
        // foreground.
        menuViewModel.refresh()
    }

    override fun setContentView(view: View) {
        // Inflated without a parent; it becomes the activity root only at super.setContentView
        // below.
        menuBaseActivityBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_menu_base, null, false
        )

        // Clears the container so the passed view is its only child.
        menuBaseActivityBinding.activityMenuBaseContentView.removeAllViews()

        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        menuBaseActivityBinding.activityMenuBaseContentView.addView(binding?.root)

        menuViewModel.apply {
            // Each observer ignores an event whose getContentIfNotHandled result is null.
            errorEvents.observe(this@MenuBaseActivity, Observer {
                it.getContentIfNotHandled()?.run { showErrorDialog(this) }
            })

            navigationEvent.observe(this@MenuBaseActivity, Observer {
                it.getContentIfNotHandled()?.run {
                    // Only these two values do anything; any other navigation value is taken and
                    // ignored.
                    if (this == EmptyPaymentAction) {
                        openDrawer()
                    } else if (this == CloseDrawerAction) {
                        closeDrawer()
                    }
                }
            })

            actions.observe(this@MenuBaseActivity, Observer {
                // The action's value is not inspected; any non-null content opens the account
                // switch dialog.
                it.getContentIfNotHandled()?.run { showAccountSwitch() }
            })

            events.observe(this@MenuBaseActivity, Observer {
                it.getContentIfNotHandled()?.run {
                    // 0 is the personal account, 1 and 2 are business accounts
                    when (accountType.ordinal) {
                        0 -> {
                            showPersonalAccountSwitchFeedback()
                        }
                        1, 2 -> {
                            showBusinessAccountSwitchFeedback()
                        }
                    }
                }
            })
        }

        menuBaseActivityBinding.drawerLayout.setOnClickListener {
            closeDrawer()
            menuViewModel.run {
                // Posting CloseDrawerAction makes the navigationEvent observer above call
                // closeDrawer again, and the navigator is then told that the menu closed.
                navigationEvent.value = Event(CloseDrawerAction)
                menuNavigator.onMenuClosed()
            }
        }

        // The header, titled with the profile button's text, opens the profile.
        listOf(menuBaseActivityBinding.headerTitle, menuBaseActivityBinding.headerSubtitle).forEach {
            // Both header views close the drawer before the navigator opens the profile.
            it.setOnClickListener { closeDrawer(); menuViewModel.menuNavigator.openProfile() }
        }

        menuBaseActivityBinding.apply {
            // The lifecycle owner lets the shell layout's bindings follow the LiveData in
            // menuViewModel.
            lifecycleOwner = this@MenuBaseActivity
            viewModel = menuViewModel
        }

        // The shell becomes the activity root, not the view that was passed in.
        super.setContentView(menuBaseActivityBinding.root)

        // Called last, after the observers and bindings are in place.
        startViewModel(menuViewModel)
    }
}
