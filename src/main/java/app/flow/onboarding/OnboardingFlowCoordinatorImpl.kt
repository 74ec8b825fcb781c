/*
 * Drives onboarding as a fixed sequence of steps, names first and then email. All three entry
 * points run the same check. The check resets the onboarding graph and shows the first step whose
 * checker reports it incomplete. Once both steps are complete, it calls the finish callback with
 * null. The NavController is looked up again from the current activity each time it is used.
 */
package app.flow.onboarding

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.crossstreetcars.passengerapp.R
import app.domain.model.Destination
import f.a.c.q.d.onboarding.StepCompletionChecker
import app.core.lifecycle.ActivityContextProvider
import app.common.result.ViewState

class OnboardingFlowCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val getNamesStepCompletionResult: StepCompletionChecker,
    private val getEmailStepCompletionResult: StepCompletionChecker,
    private val onOnboardingFinished: suspend (Destination?) -> Unit
) : OnboardingFlowCoordinator {

    /**
     * This is null when no activity is attached. In that case, the navigation calls are skipped,
     * but the finish callback can still run.
     */
    private val navController: NavController?
        get() {
            return contextProvider.activity
                ?.let { Navigation.findNavController(it, R.id.activity_onboarding_nav_host) }
        }

    override suspend fun handleAction(action: Destination?) {
        // Pop the back stack up to and including the names step
        navController?.popBackStack(R.id.nav_graph_onboarding_names, true)
        if (!isNameStepComplete()) {
            navController?.navigate(R.id.nav_graph_onboarding_action_names, null)
        } else if (!isEmailStepComplete()) {
            navController?.navigate(R.id.nav_graph_onboarding_action_email, null)
        } else {
            onOnboardingFinished(null)
        }
    }

    private suspend fun isEmailStepComplete(): Boolean {
        // Loading counts as complete and Error counts as incomplete.
        return when (getEmailStepCompletionResult.getStepCompletionResult()) {
            is ViewState.Loading -> true
            is ViewState.Error -> false
        }
    }

    private suspend fun isNameStepComplete(): Boolean {
        return when (getNamesStepCompletionResult.getStepCompletionResult()) {
            is ViewState.Loading -> true
            is ViewState.Error -> false
        }
    }

    override suspend fun startOnboarding() {
        handleAction(null)
    }

    override suspend fun onStepCompleted() {
        handleAction(null)
    }
}
