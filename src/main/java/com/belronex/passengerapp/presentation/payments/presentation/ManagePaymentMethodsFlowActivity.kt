/*
 * Hosts the manage-payment-methods flow. It inflates a data-bound layout holding a nav host, links
 * it to this activity's lifecycle and view model, and asks the view model to load parameters.
 * Results from launched activities are handled by the superclass first and then handed to the nav
 * host's first child fragment.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityManagePaymentMethodsFlowBinding
import app.payment.add.PaymentNavigationViewModel
import app.passenger.core.presentation.payments.flow.ManagePaymentMethodsFlowBaseActivity
import com.crossstreetcars.passengerapp.R

class ManagePaymentMethodsFlowActivity : ManagePaymentMethodsFlowBaseActivity<PaymentNavigationViewModel>(PaymentNavigationViewModel::class.java) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the first fragment hosted by the nav host
        supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)?.also { navHost ->
            navHost.childFragmentManager.fragments.getOrNull(0)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ActivityManagePaymentMethodsFlowBinding>(layoutInflater, R.layout.activity_manage_payment_methods_flow, null, false)
        with(binding) {
            lifecycleOwner = this@ManagePaymentMethodsFlowActivity
            viewModel = this@ManagePaymentMethodsFlowActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.loadParams()
    }
}
