/*
 * Drives the manage-payment-methods navigation graph in whichever activity the provider currently
 * holds. Each call finds the controller again, so nothing happens when there is no activity.
 */
package app.payments.navigation

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.R

internal class ManagePaymentMethodsFlowImpl(private val contextProvider: ActivityContextProvider) :
    ManagePaymentMethodsFlow {

  override suspend fun handleAction(destination: Destination?) {
    // Inflating and setting the graph on each call resets the back stack to the graph's start.
    // Only Destination.Close then goes on to add-card; null or any other destination stays at the
    // start.
    getNavController()?.navInflater?.let { navInflater ->
      val graph = navInflater.inflate(R.xml.nav_graph_manage_payment_methods)

      getNavController()?.setGraph(graph, null)

      when (destination) {
        is Destination.Close ->
            getNavController()?.navigate(R.id.nav_graph_manage_payment_methods_action_add_payment_method, null)
        else -> {}
      }
    }
  }

  override fun showPaymentMethods() {
    // With inclusive false, the destinations above the list are popped and the list itself stays.
    getNavController()
        ?.popBackStack(R.id.nav_graph_manage_payment_methods_payment_methods, false)
  }

  override fun openAddPaymentMethod() {
    getNavController()
        ?.navigate(R.id.nav_graph_manage_payment_methods_action_add_payment_method, null)
  }

  /**
   * Null when the provider has no activity.
   */
  private fun getNavController(): NavController? =
      contextProvider.activity
          ?.let { Navigation.findNavController(it, R.id.activity_manage_payment_methods_flow_nav_host) }
}
