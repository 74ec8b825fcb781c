/*
 * Opens the device calendar's insert-event screen, prefilled from a CalendarEvent, and reports the
 * outcome as a ViewState. It returns Loading once the activity is started, or an Error carrying
 * the logged message when no app can handle the intent. The context is read from
 * ActivityContextProvider on every call.
 */
package app.navigation

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import app.common.canHandleIntent
import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.calendar.CalendarEvent
import app.logging.Logger

internal class CalendarEventLauncher(
    private val contextProvider: ActivityContextProvider,
    private val logger: Logger
) : EventIntentResolver {

    override fun handle(event: CalendarEvent): ViewState {
        val context = contextProvider.context
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startTime?.toEpochSecond()?.times(1000))
            .putExtra(Events.TITLE, event.title)
            .putExtra(Events.DESCRIPTION, event.description)
            .putExtra(Events.EVENT_LOCATION, event.location?.description)
        if (context.canHandleIntent(intent)) {
            // Starting an activity from an Application context requires NEW_TASK, while an
            // Activity context keeps the calendar screen in the current task.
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
