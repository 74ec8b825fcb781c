/*
 * Contract for storing a token set and reporting the outcome as a ViewState.
 */
package app.auth.token.adding

import app.common.result.ViewState
import app.domain.auth.DomainTokens

interface TokenAdder {

    fun addTokens(tokens: DomainTokens): ViewState
}
