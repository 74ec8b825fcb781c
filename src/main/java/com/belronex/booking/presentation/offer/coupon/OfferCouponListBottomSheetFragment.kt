/*
 * Shows a bottom sheet of coupons from OfferCouponListViewModel, with the layout bound to the view
 * model and the list adapter reading coupons through viewModel::getCoupons. In onCreateView it
 * also subscribes to two event streams from the view model. Add-coupon requests open a
 * GenericInputDialog. Loader events update one shared LoadingDialog, then either dismiss it or
 * show it. The view model is refreshed on every resume and notified when the sheet is cancelled.
 */
package com.belronex.booking.presentation.offer.coupon

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.binding2.CouponListBinding
import app.offer.coupon.OfferCouponListViewModel
import app.offer.coupon.RequestDismissAction
import app.util.BaseBottomSheetFragment
import app.util.GenericLoadingState
import app.dialog.GenericInputDialog
import app.feedback.LoadingDialog
import app.coupon.list2.CouponBottomSheetAdapter
import app.core.util.observeViewModel
import com.crossstreetcars.passengerapp.R as AppR
import com.crossstreetcars.passengerapp.booking.R

class OfferCouponListBottomSheetFragment :
    BaseBottomSheetFragment<OfferCouponListViewModel>(OfferCouponListViewModel::class.java) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CouponListBinding
    /**
     * Created once per view and reused by every loader event, so its cancel action and message are
     * overwritten on each event.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<CouponListBinding>(
            inflater,
            R.layout.fragment_offer_coupon_list_bottom_sheet,
            container,
            false
        ).also {
            binding = it
        }.also {

            // Passes a function reference rather than a list, so the adapter asks the view model
            // for coupons each time it calls it.
            val adapter = CouponBottomSheetAdapter(viewModel::getCoupons)

            loadingDialog = LoadingDialog(context)

            // Lets LiveData used in the layout bindings update with the view's lifecycle and stop
            // when the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel

            binding.couponList.adapter = adapter

            showConfirmSheet(viewModel.confirmButtonState)

            // Only events whose content has not already been handled open a dialog.
            viewModel.addCouponDialogEvents.observe(viewLifecycleOwner, Observer { event ->
                event.getContentIfNotHandled()?.also { inputData ->

                    GenericInputDialog(
                        context = context,
                        title = inputData.title,
                        hint = inputData.hint,
                        positiveButtonText = getString(AppR.string.dialog_button_ok),
                        onPositive = inputData.onPositiveAction,
                        cancelable = true
                    ).apply {
                        onCancel?.invoke()
                    }.dialog?.apply {
                        show()
                        // AlertDialog buttons exist only after show(), so this must follow it; the
                        // OK button starts disabled.
                        getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
                    }
                }
            })

            viewModel.loaderEvents.observe(viewLifecycleOwner, Observer { event ->
                event.getContentIfNotHandled()?.also {
                    val loader = it
                    // A fresh RequestDismissAction is attached on every loader event, so
                    // cancelling the loader always reaches the current view model.
                    loadingDialog.onCancel = RequestDismissAction(viewModel)
                    loadingDialog.apply {
                        messageResId = loader.titleResId
                        message = loader.text
                        // The text view is changed only when a message resolves; otherwise it
                        // keeps the previous event's text.
                        resolveMessage()?.also { messageView?.text = it }

                        // A GenericLoadingState closes the loader; any other loader type shows it,
                        // but only while a cancel action is set.
                        if (loader is GenericLoadingState) {
                            dismiss()
                        } else {
                            onCancel?.also { dialog?.show() }
                        }
                    }
                }
            })
        }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the sheet returns from another screen, so the
        // coupon list is reloaded each time.
        viewModel.onRefresh()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside touch ends here, and the view model is told the sheet was
        // dismissed.
        viewModel.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
    }
}
