/*
 * Bridges Android runtime permissions to the SupportDataSource interface, with the message and
 * topic strings used as permission names. sendSupportMessage only launches the system dialog, and
 * the answer goes to the activity's own permission-result callback, so callers query
 * getSupportTopic afterwards to read the current state.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.getClassSimpleName
import app.logging.Logger
import app.permissions.result.PermissionResult
import support.SupportDataSource

public class PermissionRequester(
    private val activity: Activity,
    private val logger: Logger
) : SupportDataSource {

    override suspend fun sendSupportMessage(requestCode: Int, message: String) {
        logger.info(this.getClassSimpleName(), "Requesting $message permission with request code $requestCode.")
        ActivityCompat.requestPermissions(activity, arrayOf(message), requestCode)
    }

    override suspend fun getSupportTopic(topic: String): PermissionResult {
        val isPermissionGranted = ContextCompat.checkSelfPermission(activity, topic) == PackageManager.PERMISSION_GRANTED

        // Rationale exists only from API 23, since older versions decide permissions at install,
        // so it is reported as false there.
        val shouldShowExplanation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.shouldShowRequestPermissionRationale(topic)
        } else false

        return if (isPermissionGranted) {
            PermissionResult.Granted
        } else {
            PermissionResult.Denied(shouldShowExplanation)
        }
    }
}
