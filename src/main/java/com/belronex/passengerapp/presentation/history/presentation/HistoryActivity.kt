/*
 * Shows booking history by inflating the activity_history layout with data binding, binding the
 * base class's view model into it, and then asking that view model to load its parameters.
 */
package com.belronex.passengerapp.presentation.history.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.crossstreetcars.passengerapp.R
import app.history.hilt.HistoryActivityBase
import app.history.hilt.HistoryPageFactory
import app.ui.binding.HistoryActivityBinding

class HistoryActivity : HistoryActivityBase<HistoryPageFactory>(HistoryPageFactory::class.java) {

    lateinit var binding: HistoryActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_history, null, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        val historyViewModel = viewModel
        binding.viewModel = historyViewModel
        setContentView(binding.root)
        // Runs after setContentView, so the bound layout is already attached when loading starts.
        viewModel.loadParams()
    }
}
