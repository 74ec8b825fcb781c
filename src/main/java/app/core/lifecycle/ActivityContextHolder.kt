/*
 * Tracks the app's current AppCompatActivity through activity lifecycle callbacks, so other code
 * can get an activity context and fall back to the application when none is held. Pre-create,
 * create, start and resume events each overwrite the held activity. On destroy, the optional
 * tracker gets the activity's simple name, and the reference is cleared only if that activity is
 * the one held. Nothing updates until the holder is registered as lifecycle callbacks on the
 * application.
 */
package app.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.getClassSimpleName
import app.logging.Logger
import app.repository.navigation.DeepLinkRepository

class ActivityContextHolder(
    override val application: Application,
    private val logger: Logger
) : ActivityContextProvider {

    /**
     * Null before the first event, after the held activity is destroyed, or when the latest
     * activity is not an AppCompatActivity, because the safe cast yields null.
     */
    private var currentActivity: AppCompatActivity? = null

    // Notified with the activity's simple name when an activity is destroyed
    var activityTracker: DeepLinkRepository? = null

    /**
     * Returns the current activity's context if available, otherwise returns the application context
     * */
    override val context: Context get() {
        // Never null, but it is an activity context only while one is held.
        return currentActivity ?: application
    }

    /**
     * Returns the current activity
     * */
    override val activity: AppCompatActivity? get() {
        return currentActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Created")
        currentActivity = activity as? AppCompatActivity
    }

    override fun onActivityStarted(activity: Activity) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Started")
        currentActivity = activity as? AppCompatActivity
    }

    override fun onActivityResumed(activity: Activity) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Resumed")
        currentActivity = activity as? AppCompatActivity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Destroyed")

        // Called for every destroyed activity, not only the held one, and before the reference is
        // cleared.
        activityTracker?.buildDeepLink(activity.javaClass.simpleName)

        // When A starts B, B's create event has replaced A before A is destroyed, so A's destroy
        // leaves B held.
        if (currentActivity == activity) {
            logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Activity Context Cleared")
            currentActivity = null
        }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.info(this.getClassSimpleName(), "${activity.javaClass.simpleName} Pre Created")
        // Android calls this before onCreate only on API 29 and up.
        currentActivity = activity as? AppCompatActivity
    }
}
