/*
 * Hosts the add-payment-method flow in a nav host inside a data-bound layout. It wires that layout
 * to the base class's view model and then loads the view model's parameters. Activity results
 * arrive here and are passed on to the fragment at index 0 of the nav host's child fragments, so
 * that fragment can handle them.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityAddPaymentMethodFlowBinding
import app.payment.add.AddPaymentNavigationViewModel
import app.passenger.core.presentation.payments.flow.AddPaymentMethodFlowBaseActivity
import com.crossstreetcars.passengerapp.R

class AddPaymentMethodFlowActivity : AddPaymentMethodFlowBaseActivity<AddPaymentNavigationViewModel>(AddPaymentNavigationViewModel::class.java) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the first fragment hosted by the nav host
        supportFragmentManager.findFragmentById(R.id.activity_add_payment_method_flow_nav_host)?.also { navHost ->
            navHost.childFragmentManager.fragments.getOrNull(0)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ActivityAddPaymentMethodFlowBinding>(layoutInflater, R.layout.activity_add_payment_method_flow, null, false)
        with(binding) {
            lifecycleOwner = this@AddPaymentMethodFlowActivity
            viewModel = this@AddPaymentMethodFlowActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.loadParams()
    }
}
