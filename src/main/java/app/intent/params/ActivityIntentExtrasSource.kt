/*
 * Reads the extras Bundle from the current activity's intent and returns it as DataState.Success,
 * or returns DataState.Error when there is no activity or the intent has no extras.
 */
package app.intent.params

import android.os.Bundle
import app.common.error.AppError
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider

class ActivityIntentExtrasSource(
    private val contextProvider: ActivityContextProvider
) : IntentExtrasSource {

    override fun getExtras(): DataState<Bundle> {
        return contextProvider.activity
            ?.let { it.intent.extras }
            ?.run {
                DataState.Success(this)
            }
            ?: DataState.Error(AppError("Failed to get navigation params."))
    }
}
