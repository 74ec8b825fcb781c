/*
 * Reports whether the device runs Android Oreo (API 26) or later, using a shared companion
 * instance.
 */
package app.config.providers

import android.os.Build

class IsOreoOrLaterChecker : () -> Boolean {
    companion object {
        val instance = IsOreoOrLaterChecker()
    }

    override fun invoke(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
