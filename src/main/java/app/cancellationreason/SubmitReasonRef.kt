/*
 * Submit action: with a selected reason, it runs submitReason on IO and resets once that job ends;
 * without one, it resets at once.
 */
package app.cancellationreason

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitReasonRef(private val receiver: CancellationReasonViewModel) : Function0<Unit> {
    override fun invoke() {
        val reason = receiver.selectedReason
        if (reason != null) {
            receiver.viewModelScope.launch(Dispatchers.IO) {
                receiver.submitReason(reason)
            }.invokeOnCompletion {
                receiver.onReset()
            }
            return
        }
        receiver.onReset()
    }
}
