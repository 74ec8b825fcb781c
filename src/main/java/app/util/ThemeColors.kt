package app.util

import android.content.Context
import androidx.annotation.AttrRes

/**
 * The colour the theme gives the attribute (a colour or a colour resource).
 */
fun Context.resolveColor(@AttrRes attr: Int): Int = getColorFromAttr(attr)

val Context.isDarkModeActive: Boolean
    get() = isNightMode(this)
