package app.util

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/**
 * Every field is optional, so each subclass sets only what it shows.
 */
abstract class DialogContent(
    val titleResId: Int? = null,
    val icon: Drawable? = null,
    @StringRes val messageResId: Int? = null,
    val text: String? = null
)
