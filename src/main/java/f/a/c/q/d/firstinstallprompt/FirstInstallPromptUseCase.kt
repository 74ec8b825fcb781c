/*
 * Declares whether the first-installation prompt should show, wrapped in DataState.
 */
package f.a.c.q.d.firstinstallprompt

import app.common.result.DataState

interface FirstInstallPromptUseCase {
    suspend fun shouldShowFirstInstallationPrompt(): DataState<Boolean>
}
