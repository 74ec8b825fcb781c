/*
 * Forwards a country pick from the dropdown to the view model.
 */
package app.payments.addpaymentmethod

import android.view.View
import android.widget.AdapterView

internal class CountryItemClickListener(private val fragment: AddPaymentMethodFragment<*>) : AdapterView.OnItemClickListener {
  /**
   * The position and id of the clicked item are not passed on.
   */
  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    fragment.viewModel.onCountrySelected()
  }
}
