/*
 * Inflates the tips strip layout through data binding and shows the tips in a RecyclerView through
 * TipsAdapter. The adapter gets its items from a small provider function. Each time the provider
 * is called, it reads the current itemsLiveData value from the view model. The binding gets the
 * same view model, so the bound layout and the list read from one source.
 */
package com.belronex.booking.presentation.tips.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding2.TipsStripBinding
import app.tips.strip.TipsAdapter
import app.tips.strip.TipsStripViewModel
import app.util.BaseViewModelFragment
import app.tips.list.TipsItemModel
import com.crossstreetcars.passengerapp.booking.R

class TipsStripFragment : BaseViewModelFragment<TipsStripViewModel>(TipsStripViewModel::class.java) {

    lateinit var binding: TipsStripBinding
    lateinit var tipsAdapter: TipsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tips_strip,
            container,
            false
        )

        // The provider keeps the view model rather than a copied list, so each call sees the
        // latest posted items.
        tipsAdapter = TipsAdapter(TipsListProvider(viewModel))

        binding.apply {
            // With the view's lifecycle owner, LiveData bindings stop updating once the view is
            // destroyed, even if the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TipsStripFragment.viewModel
            fragmentTipsStripRecyclerView.adapter = tipsAdapter
        }

        return binding.root
    }

    private class TipsListProvider(private val viewModel: TipsStripViewModel) :
        () -> List<TipsItemModel> {

        override fun invoke(): List<TipsItemModel> {
            // Before any value is posted, this gives an empty list, so the adapter never receives
            // null.
            return viewModel.itemsLiveData.value ?: listOf()
        }
    }
}
