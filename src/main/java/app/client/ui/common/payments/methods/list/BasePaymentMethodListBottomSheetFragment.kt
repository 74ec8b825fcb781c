/*
 * Base for bottom sheets that list a view model's payment methods. onCreateView inflates the
 * layout, wires a RecyclerView whose adapter reads the view model's items on demand and redraws
 * when they change, and hands the view state to showConfirmSheet. onViewCreated then starts the
 * view model's event collection. A cancel tells the view model to refresh and then reset.
 */
package app.client.ui.common.payments.methods.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payments.methods.PaymentMethodListViewModel
import app.payments.methods.PaymentMethodsAdapter
import app.ui.binding.FragmentPaymentMethodListBottomSheetBinding
import app.util.BaseBottomSheetFragment
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R

/**
 * The payment method sheet of a booking: the view model's methods as a list, with Done below; the
 * list is fetched when the sheet opens, and a cancel closes it as its view model says.
 */
abstract class BasePaymentMethodListBottomSheetFragment<T : PaymentMethodListViewModel>(viewModelClass: Class<T>) :
    BaseBottomSheetFragment<T>(viewModelClass) {

    /**
     * Set in onCreateView; like any lateinit, reading it earlier throws.
     */
    lateinit var binding: FragmentPaymentMethodListBottomSheetBinding

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The refresh runs before the reset, and both run after the dialog's own cancel handling.
        viewModel.onRefresh2()
        viewModel.onReset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method_list_bottom_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val list = binding.root.findViewById<RecyclerView>(R.id.fragment_payment_method_list_bottom_sheet_list)
        list.layoutManager = LinearLayoutManager(context)
        // The adapter pulls the current list on every call, so a null list shows as empty.
        list.adapter = PaymentMethodsAdapter { viewModel.itemsLiveData.value.orEmpty() }
        // Any change redraws the whole list; observing with the view's lifecycle stops updates
        // once the view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { list.adapter?.notifyDataSetChanged() }
        showConfirmSheet(viewModel.viewStateLiveData)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts only after onCreateView has wired the observers.
        CoroutineUtils.collectEvents(viewModel)
    }
}
