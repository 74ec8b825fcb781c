/*
 * Shows a bottom sheet that lists delivery types through a data-bound layout backed by
 * DeliveryTypeListViewModel. onCreateView inflates the layout and gives the adapter the view
 * model's list getter. It also binds the view model and the view lifecycle so the layout follows
 * live data. Cancelling the sheet and resuming it both report back to the view model.
 */
package com.belronex.booking.presentation.delivery.deliverytype

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding2.DeliveryTypeListBinding
import app.booking.delivery.type.DeliveryTypeAdapter
import app.booking.delivery.type.DeliveryTypeListViewModel
import app.util.BaseBottomSheetFragment
import com.crossstreetcars.passengerapp.booking.R

class DeliveryTypeListBottomSheetFragment :
    BaseBottomSheetFragment<DeliveryTypeListViewModel>(DeliveryTypeListViewModel::class.java) {
    lateinit var binding: DeliveryTypeListBinding
    lateinit var adapter: DeliveryTypeAdapter

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base handling so the view model treats a cancel, such as a back press or
        // a tap outside the sheet, as a dismissal.
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_delivery_type_list_bottom_sheet, container, false
        )
        // The adapter gets the getter itself rather than a list, so it can read whatever the view
        // model holds when it asks.
        adapter = DeliveryTypeAdapter(viewModel::getDeliveryTypes)

        // Ties bound live data to the view's lifecycle, which ends with the view rather than with
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.fragmentDeliveryTypeListBottomSheetList.adapter = adapter

        showConfirmSheet(viewModel.confirmButton)
        viewModel.onNavigate(null)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh2()
    }
}
