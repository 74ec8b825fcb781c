package app.passenger.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Whether the soft keyboard shows over the window of the activity this context belongs to; false
 * when the context has no activity or its window reports no insets.
 */
fun Context.isKeyboardVisible(): Boolean {
    var context: Context? = this
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val decor = (context as? Activity)?.window?.decorView ?: return false
    return ViewCompat.getRootWindowInsets(decor)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
