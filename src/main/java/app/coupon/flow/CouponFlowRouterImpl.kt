/*
 * Drives navigation for the manage-coupons flow through the activity held by the context provider.
 * handleAction ignores its destination and inflates the coupon graph onto the flow's nav host,
 * while finish closes the activity. When the provider holds no activity, both do nothing.
 */
package app.coupon.flow

import androidx.navigation.Navigation
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.R

class CouponFlowRouterImpl(private val contextProvider: ActivityContextProvider):CouponFlowRouter {
    override suspend fun handleAction(destination: Destination?) {
        // Sets the coupon management graph on the flow's nav host
        contextProvider.activity?.let {Navigation.findNavController(it,R.id.activity_manage_coupons_flow_nav_host)}?.navInflater?.let { inflater ->
            val graph = inflater.inflate(R.xml.nav_graph_manage_coupons)
            // The nav controller is looked up again rather than reused, and the null arguments
            // make the graph open its start destination with no arguments.
            contextProvider.activity?.let {Navigation.findNavController(it,R.id.activity_manage_coupons_flow_nav_host)}?.setGraph(
                graph,
                null
            )
        }
    }

    override fun finish() {
        contextProvider.activity?.finish()
    }
}
