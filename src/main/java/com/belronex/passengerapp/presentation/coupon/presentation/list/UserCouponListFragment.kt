/*
 * Shows the user's coupons and lets them redeem a typed promo code. The adapter reads coupons
 * through the view model on demand and redraws fully on every change to the coupon LiveData.
 * Redemption sets a loading event, then runs redeemCode on the IO dispatcher. ErrorHandler runs
 * when that job finishes. The typed text also drives the view model's loading flag. Coupons
 * refresh on each resume.
 */
package com.belronex.passengerapp.presentation.coupon.presentation.list

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.coupon.list2.CouponListAdapter
import app.coupon.list2.ErrorHandler
import app.coupon.list2.UserCouponListFragmentBase
import app.coupon.list2.UserCouponsViewModel
import app.ui.binding.FragmentUserCouponListBinding
import app.util.PromoCodesLoadingState
import app.util.hideKeyboard
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCouponListFragment : UserCouponListFragmentBase<UserCouponsViewModel>(UserCouponsViewModel::class.java) {

    lateinit var binding: FragmentUserCouponListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_coupon_list, container, false)
        // The adapter gets a function reference rather than a list, so each bind reads the current
        // coupons from the view model.
        val adapter = CouponListAdapter(viewModel::getCoupons)
        // AllCaps is appended to the filters already on the input, so existing filters are kept
        // and typed codes become upper case.
        val arrayOfInputFilter =
            binding.fragmentUserCouponListInput.filters.plus(InputFilter.AllCaps())

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.fragmentUserCouponListInput.filters = arrayOfInputFilter

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onDismiss.invoke()
        }

        binding.redeemButton.setOnClickListener {
            it.hideKeyboard()
            with(viewModel) {
                // The loader event is posted before the null check on message, so it fires even
                // when no code is present.
                loaderEvents.value = Event(PromoCodesLoadingState)
                message.value?.let { promoCode ->
                    viewModelScope.launch(Dispatchers.IO) {
                        redeemCode(promoCode)
                    }.invokeOnCompletion(ErrorHandler(this@with))
                }
            }
        }

        binding.fragmentUserCouponListView.adapter = adapter
        // Any emission redraws the whole list, because no item positions are passed.
        viewModel.couponItemsLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        viewModel.message.observe(viewLifecycleOwner) { message ->
            viewModel.apply {
                // For example, typing "A" sets loading to true, and clearing the field sets it
                // back to false.
                loading.value = message.isNotEmpty()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Event collection starts only once the view exists.
        CoroutineUtils.collectEvents(viewModel)
    }
}
