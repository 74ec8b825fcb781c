/*
 * Login screen that inflates the login layout, binds it to a LoginViewModel, and turns the view
 * model's one-shot events into dialogs, refreshes, a layout transition or finishing the activity.
 * computeTheme picks a theme and status-bar icon style from night mode and the contrast of the
 * primary color. injectActivity builds a Dagger LoginComponent from a Hilt entry point. onCreate
 * tints the bottom sheet in night mode, wires the observers and listeners, and then starts the
 * view model. Activity results with request code 444 are handed to the view model.
 */
package com.belronex.login.presentation

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.graphics.alpha
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.passenger.common.showErrorDialog
import app.ui.dialog.AlertDialogBuilder
import app.ui.login.BaseLoginBinding
import app.login.di.DaggerLoginComponent
import app.login.di.LoginComponent
import app.login.presentation.LoginViewModel
import app.util.BaseViewModelActivity
import app.di.SecondaryComponent
import app.util.getColor
import app.util.getContrastColor
import app.util.isNightMode
import com.crossstreetcars.passengerapp.R
import com.google.android.material.elevation.ElevationOverlayProvider
import dagger.hilt.android.EntryPointAccessors

class LoginActivity : BaseViewModelActivity<LoginViewModel>(LoginViewModel::class.java) {

    private lateinit var appComponent: LoginComponent
    private lateinit var binding: BaseLoginBinding

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Night mode always uses the dark variant; otherwise, black contrasting best with the primary
     * color means the primary is light, so the light variant is chosen.
     */
    override fun computeTheme() {
        if (isNightMode()) setTheme(R.style.BaseAppTheme_LoginDarkPrimary)
        else if (getContrastColor(getColor(this, R.attr.colorPrimary)) == Color.BLACK) {
            setTheme(R.style.BaseAppTheme_LoginLightPrimary)
        } else {
            setTheme(R.style.BaseAppTheme_LoginDarkPrimary)
        }

        // The light-status-bar flag needs API 23, so older versions get a black bar that keeps the
        // default light icons readable.
        if (Build.VERSION.SDK_INT < 23) {
            window.statusBarColor = Color.BLACK
        } else {
            val decorView = window.decorView
            // Assigning systemUiVisibility outright clears any other visibility flags set earlier.
            if (getContrastColor(window.statusBarColor) == Color.BLACK) {
                // Dark status bar icons
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Default status bar icons
                decorView.systemUiVisibility = 0
            }
        }
    }

    override fun injectActivity() {

        val secondaryComponent = EntryPointAccessors.fromApplication(
                applicationContext.applicationContext,
                SecondaryComponent::class.java
        )
        val application = this.application

        // inject must follow create so the activity's injected fields are set from this component.
        appComponent = DaggerLoginComponent.factory().create(secondaryComponent, application)
        appComponent.inject(this)
    }

    override fun injectFragment(fragment: Fragment) {
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {

        super.onActivityResult(requestCode, result, data)

        when (requestCode) {
            // Only request code 444 is forwarded; other codes are handled by super alone.
            444 ->
                viewModel.apply { processActivityResult(data) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Inflated without a parent and attached later by setContentView.
        binding = DataBindingUtil.inflate(layoutInflater, com.crossstreetcars.passengerapp.login.R.layout.activity_login, null, false)

        if (isNightMode()) {
            val elevation = binding.activityLoginSecondaryBackground.elevation
            val extractedColor = getColor(this, R.attr.colorPrimary)
            val underlyingSurfaceColor = getColor(this, R.attr.colorSurface)
            // An 8% blend of primary over surface, e.g. 0.08 of each primary channel plus 0.92 of
            // the surface channel.
            val mixedColor = androidx.core.graphics.ColorUtils.blendARGB(underlyingSurfaceColor, extractedColor, 0.08f)

            // The alpha is saved, the color is made opaque to composite the elevation overlay, and
            // then the original alpha is restored.
            val finalColor = mixedColor.let { color ->
                val alpha = color.alpha
                val mixedColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255)
                val cardSurfaceColor = ElevationOverlayProvider(this).compositeOverlay(
                        mixedColor,
                        elevation)
                androidx.core.graphics.ColorUtils.setAlphaComponent(cardSurfaceColor, alpha)
            }

            binding.bottomSheetTopCurve.drawable.setTint(finalColor)
            binding.bottomSheet.setBackgroundColor(finalColor)
            binding.activityLoginPrimaryBtn.setBackgroundColor(finalColor)
            // This is the outer blended color, without the elevation overlay that the sheet and
            // button receive.
            window.navigationBarColor = mixedColor
        }
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // getContentIfNotHandled yields each event's content once, so a re-observed event does not
        // show the dialog again.
        viewModel.errorEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let { errorCode ->
                showErrorDialog(errorCode)
            }
        }

        viewModel.refreshEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                viewModel.processRefresh()
            }
        }

        viewModel.dialogEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { dialogContent ->

                AlertDialogBuilder(
                        this@LoginActivity,
                        titleRes = dialogContent.titleRes,
                        messageRes = dialogContent.descriptionRes,
                        positiveRes = R.string.dialog_button_ok
                )
                        .show()

            }
        }

        // A completed login closes this screen.
        viewModel.loginEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                finish()
            }
        }

        binding.activityLoginSecondarySheetBtn.setOnClickListener {
            viewModel.processSecondaryButtonClick()
        }

        binding.activityLoginPrimaryBtn.setOnClickListener {
            viewModel.processPrimaryButtonClick()
        }

        // A refresh failure plays the motion layout to its end state.
        viewModel.refreshErrorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                binding.motionLayout.transitionToEnd()
            }
        }

        setContentView(binding.root)

        // initialize runs last, after every observer and listener is in place.
        viewModel.apply { initialize() }
    }

    override fun onResume() {
        super.onResume()
        // Forwards every resume to the view model.
        viewModel.onResume()
    }
}
