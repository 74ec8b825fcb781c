/*
 * Shows a bottom sheet listing offers from OfferListViewModel, filled by an adapter that pulls
 * items on demand. onCreateView binds the view model and wires the confirm sheet to
 * confirmButtonState. It also keeps the current-offer view's content description in step with
 * fleetState. It then reads fleetId from the navigation arguments, selects tab 2 and starts load
 * on the IO dispatcher. Resuming calls onRefresh, and cancelling calls onDismiss.
 */
package com.belronex.booking.presentation.offer.offers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ui.binding2.FragmentOfferListBottomSheetBinding
import app.booking.offer.OfferListItem
import app.core.booking.presentation.offer.offers.OfferListAdapter
import app.core.booking.presentation.offer.offers.OfferListBottomSheetArgs
import app.booking.offers.OfferListViewModel
import app.util.BaseBottomSheetFragment
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferListBottomSheetFragment :
    BaseBottomSheetFragment<OfferListViewModel>(OfferListViewModel::class.java) {

    private lateinit var adapter: OfferListAdapter
    private lateinit var binding: FragmentOfferListBottomSheetBinding

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_list_bottom_sheet, container, false)
        // The adapter gets a provider rather than a list, so each call reads the view model's
        // latest offerListState.
        adapter = OfferListAdapter(OfferListItemsProvider(viewModel))
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@OfferListBottomSheetFragment.viewModel
            fragmentOfferListBottomSheetList.adapter = this@OfferListBottomSheetFragment.adapter
        }
        showConfirmSheet(viewModel.confirmButtonState)
        viewModel.fleetState.observe(viewLifecycleOwner) {
            // With no context the update is skipped, and the description is built from
            // fleetState.value read again rather than from the observed value.
            context?.let {
                binding.fragmentOfferListBottomSheetCurrentOffer.contentDescription =
                    viewModel.fleetState.value?.describe(it)
            }
        }
        // navArgs is a lazy delegate, so the arguments are read only when fleetId is accessed on
        // the next line.
        val args by navArgs<OfferListBottomSheetArgs>()
        val fleetId = args.fleetId
        with(viewModel) {
            selectTab(2)
            // load runs in viewModelScope, so it keeps going across view recreation until the view
            // model is cleared.
            viewModelScope.launch(Dispatchers.IO) { load(fleetId) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

    // Supplies the adapter with the view model's current offer items
    private class OfferListItemsProvider(
        private val viewModel: OfferListViewModel
    ) : () -> List<OfferListItem> {

        /**
         * Returns an empty list while offerListState has no value yet.
         */
        override fun invoke(): List<OfferListItem> = viewModel.offerListState.value ?: emptyList()
    }
}
