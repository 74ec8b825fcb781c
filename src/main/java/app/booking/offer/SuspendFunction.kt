package app.booking.offer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A view-model step run as a coroutine: [execute] runs it in the caller's scope (the completion may
 * be null) and [invokeSuspend] holds the step's body.
 */
internal interface SuspendFunction {
    suspend fun execute(scope: CoroutineScope, completion: Continuation<in Unit>?): Any?

    suspend fun invokeSuspend(scope: CoroutineScope, completion: Continuation<in Unit>?): Any?
}
