/*
 * Implements Logger by writing each call to Android logcat at the matching priority, passing tag
 * and message through unchanged.
 */
package app.logging

import android.util.Log

class LogcatLogger : Logger {
    override fun debug(tag: String, description: String) {
        Log.d(tag, description)
    }

    override fun error(tag: String, description: String) {
        Log.e(tag, description)
    }

    override fun warn(tag: String, description: String) {
        Log.w(tag, description)
    }

    override fun exception(tag: String, error: Throwable) {
        // The throwable's message, which may be null, becomes the log text.
        Log.e(tag, error.message, error)
    }

    override fun info(tag: String, description: String) {
        Log.i(tag, description)
    }
}
