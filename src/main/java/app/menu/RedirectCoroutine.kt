/*
 * Finishes an auth redirect: a null intent returns before any call, otherwise loginUseCase handles
 * the redirect and the resulting AuthResult is turned into an optional dialog event.
 */
package app.menu

import android.content.Intent
import app.auth.state.AuthResult
import app.common.Event
import app.util.ChallengeExpiredError
import app.util.CorporationDoesNotExistError
import app.util.DialogEvent
import app.util.GenericDialogErrorEvent
import app.util.TooManyAttemptsError
import kotlinx.coroutines.CoroutineScope

internal class RedirectCoroutine(
        private val viewModel: MenuViewModel,
        private val intent: Intent?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val redirectResultState = viewModel.loginUseCase.handleRedirect(intent ?: return)
        // Authenticated restarts the launcher and Loading stays silent, both yielding null;
        // Pending, Unauthenticated and Cancelled each map to their own error, and any other result
        // to the generic dialog.
        val event: DialogEvent? = when (redirectResultState) {
            is AuthResult.Authenticated -> {
                viewModel.menuNavigator.startLauncher()
                null
            }
            is AuthResult.Loading -> null
            is AuthResult.Pending -> TooManyAttemptsError
            is AuthResult.Unauthenticated -> ChallengeExpiredError
            is AuthResult.Cancelled -> CorporationDoesNotExistError
            else -> GenericDialogErrorEvent()
        }
        // Only a non-null event reaches errorEvents, so success and loading show no dialog.
        event?.let { viewModel.errorEvents.value = Event(it) }

    }
}
