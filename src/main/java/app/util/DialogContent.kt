/*
 * Abstract base for dialog content, where the icon and the text can each come from a resource id
 * or a ready value, and all four default to null.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class DialogContent(
    @DrawableRes val iconRes: Int? = null,
    val icon: Drawable? = null,
    @StringRes val textRes: Int? = null,
    val text: String? = null
)
