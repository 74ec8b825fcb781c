/*
 * Navigates the add-card flow through the navigation host of the current activity; with no
 * activity, every call does nothing.
 */
package app.payments.navigation

import androidx.navigation.Navigation
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.R

internal class AddPaymentMethodFlowImpl(private val contextProvider: ActivityContextProvider) :
    AddPaymentMethodFlow {

  /**
   * The destination is ignored. The add-card screen is popped inclusively, then opened again
   * through its action, so the form restarts. The controller is looked up again for each step.
   */
  override suspend fun handleAction(destination: Destination?) {
    contextProvider.activity
        ?.let { Navigation.findNavController(it, R.id.activity_add_payment_method_flow_nav_host) }
        ?.popBackStack(R.id.nav_graph_add_payment_method_add_payment_method, true)

    contextProvider.activity
        ?.let { Navigation.findNavController(it, R.id.activity_add_payment_method_flow_nav_host) }
        ?.navigate(R.id.nav_graph_add_payment_method_action_add_payment_method, null)
  }

  override fun finish() {
    contextProvider.activity?.finish()
  }
}
