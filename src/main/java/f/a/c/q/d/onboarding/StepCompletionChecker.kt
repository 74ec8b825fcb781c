/*
 * Declares a suspendable check that reports an onboarding step's completion as a ViewState.
 */
package f.a.c.q.d.onboarding

import app.common.result.ViewState

interface StepCompletionChecker {
  suspend fun getStepCompletionResult(): ViewState
}
