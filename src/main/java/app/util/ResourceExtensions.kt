/*
 * Resource and theme helpers. The view model helpers go through the Application, so they work
 * without an Activity but do not see an Activity's theme. The Context helpers resolve theme
 * colours, night mode, tablet size and elevated surface colours. Several functions are extra names
 * that forward to another.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel
import com.google.android.material.elevation.ElevationOverlayProvider

fun AndroidViewModel.getString(@StringRes resId: Int): String =
    getApplication<android.app.Application>().getString(resId)

/**
 * The args are formatted into the string's placeholders in order.
 */
fun AndroidViewModel.getFormattedString(@StringRes resId: Int, vararg args: Any?): String =
    getApplication<android.app.Application>().getString(resId, *args)

fun AndroidViewModel.getDrawable(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(getApplication(), resId)

fun AndroidViewModel.loadString(@StringRes resId: Int): String = getString(resId)

fun AndroidViewModel.loadDrawable(@DrawableRes resId: Int): Drawable? = getDrawable(resId)

/**
 * The colour that a theme attribute such as colorPrimary resolves to.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // A reference to a colour resource leaves a resource id to load. A literal colour leaves id 0
    // and the colour in data. An attribute missing from the theme leaves both at 0, so 0 is
    // returned.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun getColor(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)

/**
 * Black or white, whichever reads better on the given colour.
 */
fun getContrastColor(color: Int): Int =
    if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE

fun isNightMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

/**
 * Renamed on the JVM because this function and the top-level isNightMode both compile to
 * isNightMode(Context).
 */
@JvmName("isNightModeOf")
fun Context.isNightMode(): Boolean = isNightMode(this)

val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

/**
 * The surface colour with the elevation overlay that dark themes draw over raised surfaces.
 */
fun Context.resolveElevatedSurfaceColor(elevation: Float, @AttrRes surfaceAttr: Int): Int =
    ElevationOverlayProvider(this).compositeOverlayIfNeeded(getColorFromAttr(surfaceAttr), elevation)

/**
 * Uses the system density and truncates, e.g. 5.dp at density 2.75 is 13.75, giving 13.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
