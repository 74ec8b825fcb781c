/*
 * Bridges the Firebase instance-ID task to a suspended coroutine and resumes it once. It resumes
 * with Success holding the token, or with Error when the task failed or returned no token.
 */
package app.notification

import app.common.error.AppError
import app.common.result.DataState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenCompleteListener(
  private val continuation: Continuation<DataState<String>>
) : OnCompleteListener<InstanceIdResult> {
  override fun onComplete(task: Task<InstanceIdResult>) {
    if (!task.isSuccessful) {
      continuation.resume(DataState.Error(AppError("Failed to get device token")))
    } else {
      // Get new Instance ID token
      task.result?.token
          ?.also { continuation.resume(DataState.Success(it)) }
          ?: continuation.resume(DataState.Error(AppError("Token is invalid")))
    }
  }
}
