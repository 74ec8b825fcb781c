/*
 * Provides the shared base screen for payment authorization. Subclasses supply the payment method
 * id and client secret, which are copied into the view model each time the view is created. The
 * view binds to the view model and shows a redirect dialog when resultEvents delivers an unhandled
 * event. The dialog's buttons either start polling or dismiss the authorization. Each resume makes
 * sure a looping animation is on the status image, then calls refresh. Activity results are handed
 * to the view model on an IO coroutine.
 */
package app.booking.paymentauthorization

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.app.booking.databinding.FragmentPaymentAuthorizationBinding
import app.booking.ui.BaseTooltipFragment
import app.dialog.CustomConfirmationDialog
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T fixes the view model type, and viewModelClass is passed on to BaseTooltipFragment.
 */
abstract class PaymentAuthorizationFragment<T : PaymentAuthorizationViewModel>(viewModelClass: Class<T>) :
    BaseTooltipFragment<T>(viewModelClass) {

    /**
     * Set in onCreateView. The animation callback reaches the status image through this property,
     * so it must not be read before the view exists.
     */
    lateinit var binding: FragmentPaymentAuthorizationBinding

    /**
     * Subclasses supply these two values, and onCreateView copies them into the view model.
     */
    abstract val paymentMethodId: String?
    abstract val clientSecret: String?

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.run {
            // Launched in viewModelScope, so handling continues on IO even if the view is torn
            // down first.
            viewModelScope.launch(Dispatchers.IO) { handleActivityResult(requestCode, data) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.crossstreetcars.passengerapp.booking.R.layout.fragment_payment_authorization,
            container,
            false
        )

        // The method id goes into bookingId and the secret into paymentReference. errorShown is
        // reset to false on every view creation.
        viewModel.run {
            bookingId = paymentMethodId
            paymentReference = clientSecret
            errorShown = false
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.resultEvents.observe(viewLifecycleOwner, {
            // The dialog opens only when getContentIfNotHandled returns non-null content.
            if (it.getContentIfNotHandled() != null) {
                // Confirming and cancelling both start polling. Dismissing instead runs
                // dismissAuthorization on an IO coroutine in viewModelScope.
                CustomConfirmationDialog(
                    context = context,
                    iconResId = R.drawable.ic_payment_redirect_icon,
                    titleResId = R.string.elnoVia_3ds_dialog_title,
                    messageResId = R.string.elnoVia_3ds_dialog_description,
                    positiveBtnTxtResId = R.string.elnoVia_3ds_dialog_confirm,
                    positiveBtnCallback = { viewModel.startPolling() },
                    onCancelCallback = { viewModel.startPolling() },
                    dismissCallback = {
                        viewModel.run {
                            viewModelScope.launch(Dispatchers.IO) { dismissAuthorization() }
                        }
                    }
                ).show()
            }
        })

        return binding.root
    }

    /**
     * Returns false, so this screen does not claim back presses.
     */
    override fun isBackHandled(): Boolean = false

    override fun onResume() {
        super.onResume()
        binding.fragmentPaymentAuthorizationStatusImg
            .run {
                // The animation is built only while the image has no drawable, so later resumes
                // keep the running loop instead of stacking new callbacks.
                if (drawable == null) {
                    AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_pre_auth)
                        ?.also { it.start() }
                        ?.also {
                            it.registerAnimationCallback(
                                PaymentAuthorizationAnimationCallback(
                                    this@PaymentAuthorizationFragment,
                                    it
                                )
                            )
                        }
                        .also {
                            // If create returned null, null is passed here, the image stays empty,
                            // and the next resume tries again.
                            binding.fragmentPaymentAuthorizationStatusImg.setImageDrawable(it)
                        }
                }
            }
        // Called on every resume, after the animation setup: the redirect prompt or the polling.
        viewModel.refresh()
    }
}
