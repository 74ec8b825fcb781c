/*
 * Contract for supplying intent extras as a DataState-wrapped Bundle.
 */
package app.intent.params

import android.os.Bundle
import app.common.result.DataState

interface IntentExtrasSource {
    fun getExtras(): DataState<Bundle>
}
