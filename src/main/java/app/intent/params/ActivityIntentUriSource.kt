/*
 * Reads the data Uri of the current activity's intent as DataState.Success, or returns
 * DataState.Error when there is no activity or the intent has no data Uri.
 */
package app.intent.params

import android.net.Uri
import app.common.error.AppError
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider

class ActivityIntentUriSource(
    private val contextProvider: ActivityContextProvider
) : IntentUriSource {
    override fun getUri(): DataState<Uri> {
        return contextProvider.activity
            ?.intent
            ?.data
            ?.run {
                DataState.Success(this)
            }
            ?: DataState.Error(AppError("Failed to get intent data."))
    }

}
