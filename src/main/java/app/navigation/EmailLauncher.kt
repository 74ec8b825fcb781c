/*
 * Opens an email composer prefilled with recipients, subject and body. It returns Loading after
 * starting the composer, or an Error that is also logged when no app resolves the intent,
 * following the same steps as CalendarEventLauncher.
 */
package app.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.common.canHandleIntent
import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.email.DomainEmail
import app.logging.Logger

internal class EmailLauncher(
    private val contextProvider: ActivityContextProvider,
    private val logger: Logger
) : EmailIntentResolver {

    override fun sendEmail(email: DomainEmail): ViewState {
        val context = contextProvider.context
        val intent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, email.to?.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, email.subject)
            .putExtra(Intent.EXTRA_TEXT, email.body)
        if (context.canHandleIntent(intent)) {
            // NEW_TASK is needed when the provider supplies the Application rather than an
            // Activity.
            if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return ViewState.Loading
        }
        val error = "Couldn't resolve the intent action: ${intent.action}"
        logger.error(
            tag = getClassSimpleName(),
            description = error
        )
        return ViewState.Error(AppError(error))
    }

}
