package usecase.login

import android.content.Intent
import app.auth.state.AuthResult
import app.domain.auth.AuthAccountType

interface LoginUseCase {
    /**
     * authParams may be null; PERSONAL ignores it, and BUSINESS uses only known keys.
     */
    suspend fun login(type: AuthAccountType, authParams: Map<String, String>? = null): AuthResult
    suspend fun handleRedirect(intent: Intent): AuthResult
}
