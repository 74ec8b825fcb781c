/*
 * Shows a data-bound tips screen: onCreate inflates activity_tips, binds it to the view model from
 * the base class (typed as SetTipViewModelFactory), displays its root and then calls loadParams.
 */
package com.belronex.passengerapp.presentation.tips.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.tips.factory.SetTipViewModelFactory
import app.tips.factory.TipsActivityBase
import app.ui.binding.FrameBindingBase
import com.crossstreetcars.passengerapp.R

class TipsActivity: TipsActivityBase<SetTipViewModelFactory>(SetTipViewModelFactory::class.java) {

    private lateinit var binding: FrameBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_tips,
            null,
            false
        )

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        // Called after setContentView, so the bound layout is already showing when loadParams
        // runs.
        viewModel.loadParams()
    }

}
