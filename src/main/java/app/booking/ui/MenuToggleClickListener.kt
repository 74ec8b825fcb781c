package app.booking.ui

import android.view.View
import app.menu.SelectedPaymentMethodCoroutine
import com.belronex.booking.presentation.BookingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MenuToggleClickListener(val activity: BookingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = activity.menuViewModel
        // The account switch runs only when an account exists, on the main thread (it sets the
        // menu's LiveData), with the loading flag cleared first.
        viewModel.currentAccount?.let {
            viewModel.isLoading.value = false
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                SelectedPaymentMethodCoroutine(it, viewModel).run()
            }
        }
        // The toggle flips whether or not an account exists.
        val binding = activity.binding
        binding.switchItem.toggle()
    }
}
