/*
 * Opens the system dialer with a phone number filled in, using whatever context the
 * ActivityContextProvider currently supplies. It first checks that something can handle the dial
 * intent. If so, it starts the dialer and returns Loading. If not, it logs the failure, shows a
 * short toast and returns an Error state.
 */
package app.flow

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.crossstreetcars.passengerapp.R
import app.common.canHandleIntent
import app.common.TAG as classSimpleName
import app.common.error.AppError
import app.core.lifecycle.ActivityContextProvider
import app.logging.Logger
import app.navigation.UrlResolver
import app.common.result.ViewState

class DialerPhoneNavigator(
    private val contextProvider: ActivityContextProvider,
    private val logger: Logger
) : UrlResolver {

    override fun resolveUrl(phoneNumber: String): ViewState {
        val context = contextProvider.context
        // The number is placed into a tel: URI as given, without any escaping.
        val uri = Uri.parse("tel:$phoneNumber")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        return if (context.canHandleIntent(intent)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
            // application context rather than from an activity.
            if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            ViewState.Loading
        } else {
            val message = "Couldn't resolve the intent action: ${intent.action}"
            logger.error(classSimpleName, message)
            Toast.makeText(context, R.string.generic_errorToast_callIntent, Toast.LENGTH_SHORT).show()
            return ViewState.Error(AppError(message))
        }
    }
}
