/*
 * Inflates the coupon-management layout, binds the view model to it and then asks the view model
 * to load its parameters, all during creation.
 */
package com.belronex.passengerapp.presentation.coupon.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.coupon.list.CouponLoadViewModel
import app.coupon.list.ManageCouponsFlowActivityBase
import app.ui.binding.ActivityManageCouponsFlowBinding
import com.crossstreetcars.passengerapp.R

class ManageCouponsFlowActivity : ManageCouponsFlowActivityBase<CouponLoadViewModel>(CouponLoadViewModel::class.java) {

    lateinit var binding: ActivityManageCouponsFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_coupons_flow, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)

        // This is called after setContentView, so the bound layout is already attached when the
        // loaded values arrive.
        viewModel.loadParams()
    }
}
