/*
 * Base activity that applies a theme, injects dependencies and exposes a lazily created view model
 * of type T. onCreate runs computeTheme, then injectActivity, then the superclass. Subclasses
 * override injectActivity to set viewModelFactory and logger, which viewModel and the permission
 * callback depend on. Permission results are logged and passed on to one child fragment. In this
 * class bannerParent and bannerAnchor return null and injectFragment does nothing, so subclasses
 * must override them to change that.
 */
package app.util

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.getClassSimpleName
import app.dialog.TabViewModel
import app.logging.Logger
import com.crossstreetcars.passengerapp.R
import javax.inject.Inject

abstract class BaseViewModelActivity<T : TabViewModel>(private val viewModelClass: Class<T>) :
    AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    @Inject
    lateinit var logger: Logger

    open fun bannerParent(): View? = null
    open fun bannerAnchor(): View? = null

    /**
     * Created on first access from the injected factory, so reading it before viewModelFactory is
     * set throws UninitializedPropertyAccessException.
     */
    val viewModel: T by lazy {
        ViewModelProvider(this, viewModelFactory).get(viewModelClass)
    }

    open fun injectActivity() {}
    open fun injectFragment(fragment: Fragment) {}

    // Last child of the first fragment in the support fragment manager
    private fun getTopFragment(): Fragment? {
        var fragment: Fragment? = null

        // Only fragments[0] is examined. With top-level fragments A and B, where A hosts children
        // C and D, the result is D. It is null when A has no children.
        if (supportFragmentManager.fragments.size > 0) {
            fragment = supportFragmentManager.fragments[0]?.let { childFragment ->
                childFragment.childFragmentManager.fragments.let { childFragments ->
                    childFragments.lastOrNull()
                }
            }
        }
        return fragment
    }

    private fun setStatusBarColor() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their status bar
        // flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            val color = getColorFromAttr(R.attr.colorPrimary)

            // In night mode the flags are cleared only when getContrastColor returns Color.BLACK.
            // Otherwise they are left as they were.
            if (isNightMode(this)) {
                if (getContrastColor(color) == Color.BLACK) {
                    decor.systemUiVisibility = 0
                }
            } else {
                if (getContrastColor(color) == Color.BLACK) {
                    decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decor.systemUiVisibility = 0
                }
            }
        }
    }

    /**
     * Chooses one of four themes from two checks: night mode, and whether getContrastColor of
     * colorPrimary returns Color.BLACK. colorPrimary is read from the theme in place before
     * setTheme. The status bar flags are then updated to match.
     */
    open fun computeTheme() {
        if (isNightMode(this)) {
            val color = getColorFromAttr(R.attr.colorPrimary)

            if (getContrastColor(color) == Color.BLACK) {
                setTheme(R.style.BaseAppTheme_AppLightPrimaryNight)
            } else {
                setTheme(R.style.BaseAppTheme_AppDarkPrimaryNight)
            }
        } else {
            val color = getColorFromAttr(R.attr.colorPrimary)

            if (getContrastColor(color) == Color.BLACK) {
                setTheme(R.style.BaseAppTheme_AppLightPrimaryDay)
            } else {
                setTheme(R.style.BaseAppTheme_AppDarkPrimaryDay)
            }
        }

        setStatusBarColor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied and the fields are injected before super.onCreate, so both are in
        // place before the superclass and later lifecycle code run.
        computeTheme()
        injectActivity()
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both arrays must be non-empty. Only the first permission is named in the log.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            logger.info(
                this.getClassSimpleName(),
                "Granted data ${permissions[0]} by request code $requestCode can be handled."
            )
            val fragment = getTopFragment()

            if (fragment != null) {
                // Only the fragment found by getTopFragment receives the result. Other fragments
                // do not.
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                logger.warn(
                    this.getClassSimpleName(),
                    "Unable to forward call to fragment for onRequestPermissionsResult. No fragments found in fragment manager."
                )
            }
        } else {
            logger.error(
                this.getClassSimpleName(),
                "Granted data by request code $requestCode cannot be handled."
            )
        }
    }
}
