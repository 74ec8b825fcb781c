/*
 * Implements Logger by sending messages to Firebase Crashlytics as log lines prefixed with a level
 * letter and tag, such as "W/Net: timeout".
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : Logger {

    override fun debug(tag: String, description: String) {
        FirebaseCrashlytics.getInstance().log("D/$tag: $description")
    }

    override fun error(tag: String, description: String) {
        FirebaseCrashlytics.getInstance().log("E/$tag: $description")
    }

    override fun warn(tag: String, description: String) {
        FirebaseCrashlytics.getInstance().log("W/$tag: $description")
    }

    /**
     * The tag is not passed to Crashlytics here; only the throwable is.
     */
    override fun exception(tag: String, error: Throwable) {
        // Records the throwable as a non-fatal on the crash reporter
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    override fun info(tag: String, description: String) {
        FirebaseCrashlytics.getInstance().log("I/$tag: $description")
    }
}
