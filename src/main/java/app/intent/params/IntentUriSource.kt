/*
 * Contract for supplying an intent's data Uri wrapped in DataState.
 */
package app.intent.params

import android.net.Uri
import app.common.result.DataState

interface IntentUriSource {
    fun getUri(): DataState<Uri>
}
