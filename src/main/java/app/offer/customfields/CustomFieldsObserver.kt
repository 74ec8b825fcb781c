/*
 * Watches a string value and, on each change, enables the OK menu item only while the validator
 * accepts the fields currently built by getDomainFields.
 */
package app.offer.customfields

import androidx.lifecycle.Observer
import com.crossstreetcars.passengerapp.booking.R
import com.belronex.booking.presentation.offer.customfields.CustomFieldDialogFragment

class CustomFieldsObserver(
    private val fragment: CustomFieldDialogFragment
) : Observer<Any> {

    override fun onChanged(t: Any) {
        t as String
        with(fragment) {
            binding.toolbar.menu
                .findItem(R.id.menu_ok)
                .isEnabled = viewModel.customFieldsValidator.validate(viewModel.getDomainFields())
        }
    }
}
