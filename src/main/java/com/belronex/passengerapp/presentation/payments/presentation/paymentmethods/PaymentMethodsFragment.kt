/*
 * Shows the passenger's payment methods in a list and asks for confirmation before a card is
 * deleted. onCreateView inflates the data-bound layout and installs its toolbar as the action bar,
 * with an up arrow that triggers back navigation. It gives the recycler view an adapter that pulls
 * items from the view model through ViewModelDataGetter. It also observes card-to-delete events,
 * showing a confirmation dialog whose positive button runs DeleteCardFunction for that card. Every
 * onResume asks the view model to refresh, and onViewCreated starts event collection through
 * CoroutineUtils.
 */
package com.belronex.passengerapp.presentation.payments.presentation.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payments.methods.DeleteCardFunction
import app.payments.methods.PaymentMethodsAdapter
import app.payments.methods.PaymentMethodsBaseFragment
import app.payments.methods.PaymentMethodsViewModel
import app.ui.binding.FragmentPaymentMethodsBinding
import app.ui.dialog.AlertDialogBuilder
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

class PaymentMethodsFragment : PaymentMethodsBaseFragment<PaymentMethodsViewModel>(PaymentMethodsViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onListUpdated() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Using viewLifecycleOwner rather than the fragment ties the bound LiveData to the view,
        // so updates stop when the view is destroyed even if the fragment itself is kept.
        val binding = DataBindingUtil.inflate<FragmentPaymentMethodsBinding>(inflater, R.layout.fragment_payment_methods, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PaymentMethodsFragment.viewModel
        }

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.fragmentPaymentMethodsRecyclerView.apply {
            // The adapter gets a getter rather than a list, so each call reads whatever
            // itemsLiveData holds at that moment.
            adapter = PaymentMethodsAdapter(ViewModelDataGetter(viewModel))
        }

        viewModel.cardToDeleteEvents.observe(viewLifecycleOwner, {
            // A dialog is shown only when getContentIfNotHandled returns a card; a null result
            // shows nothing.
            it.getContentIfNotHandled()?.let { card ->
                AlertDialogBuilder(
                    context = context,
                    titleRes = R.string.payments_dialog_title_deletion,
                    messageRes = R.string.payments_dialog_text_deletion,
                    positiveRes = R.string.payments_dialog_button_deletionYes,
                    negativeRes = R.string.payments_dialog_button_deletionNo,
                    positiveCallback = DeleteCardFunction(this@PaymentMethodsFragment, card),
                ).show()
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, not only the first display, so the view
        // model refreshes each time the screen becomes visible.
        viewModel.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineUtils.collectEvents(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
