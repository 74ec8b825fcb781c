/*
 * Adapts the Google Pay readiness task to a suspended Boolean coroutine for
 * GooglePayDataSource.isReadyToPay.
 */
package app.payment.googlepay

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes once per completion: true exactly when the task succeeded and answered ready.
 */
class ReadyToPayListener(private val continuation: Continuation<Boolean>): OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        try {
            // result is read only after isSuccessful is true; a failed task, a false answer or a
            // null answer all give false.
            if (task.isSuccessful && task.result == true) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        } catch (e: ApiException) {
            continuation.resume(false)
        }
    }
}
