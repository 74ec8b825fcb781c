/*
 * Runs the add-card form. It inflates a data-bound layout for a view model type chosen by the
 * subclass, then wires the toolbar, the text watchers, the country dropdown and six field-error
 * observers before calling initialize. The watchers reformat input and write validation results
 * into the view model. This fragment observes that view model's LiveData to fill the dropdown, set
 * the country and move focus. Saving and activity results run in the view model's scope on the IO
 * dispatcher.
 */
package app.payments.addpaymentmethod

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.model.PostalCodeDescriptor
import app.ui.binding.FragmentAddPaymentMethodBinding
import app.util.BaseViewModelFragment
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AddPaymentMethodFragment<T : AddPaymentMethodViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {
  /**
   * Not private because the watchers and the click listener read it through the fragment; it can
   * only be used after onCreateView.
   */
  lateinit var binding: FragmentAddPaymentMethodBinding
  private lateinit var countryAdapter: ArrayAdapter<String>

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The result is handed to the view model off the main thread, so handleActivityResult runs on
    // an IO worker.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.handleActivityResult(requestCode, data)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_payment_method,
            container,
            false /* attachToRoot */)
    // Without a lifecycle owner the layout's LiveData bindings would not update.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    binding.toolbar.inflateMenu(R.menu.menu_add_payment_method_fragment)
    // The listener ignores which item was clicked and returns true, so every menu item triggers
    // saveCard and counts as consumed.
    binding.toolbar.setOnMenuItemClickListener {
      viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveCard() }
      true
    }
    binding.toolbar.setNavigationOnClickListener { viewModel.onDismiss() }

    viewModel.loading.observe(viewLifecycleOwner) { }

    viewModel.verifyResult.observe(viewLifecycleOwner) {
      // getContentIfNotHandled delivers each event once, so re-observing does not reapply an old
      // country; passing false to setText stops the dropdown from filtering and popping up.
      it.getContentIfNotHandled()?.let { selectedCountry ->
        binding.fragmentAddPaymentMethodCountryAutocomplete.setText(selectedCountry.name, false)
      }
    }

    viewModel.saveResult.observe(viewLifecycleOwner) {
      it.getContentIfNotHandled()?.let {
        // A save event moves focus to the next field below the focused view, if there is one.
        activity?.currentFocus?.focusSearch(View.FOCUS_DOWN)?.requestFocus()
      }
    }

    countryAdapter =
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf<String>())

    binding.cardNumber.addTextChangedListener(CardNumberTextWatcher(this))

    binding.expiryDate.addTextChangedListener(ExpiryDateTextWatcher(this))

    binding.fragmentAddPaymentMethodCountryAutocomplete.setAdapter(countryAdapter)
    // The country names the view model loaded fill the dropdown.
    viewModel.cardValidationErrors.observe(viewLifecycleOwner) { countries ->
      countryAdapter.clear()
      countryAdapter.addAll(countries)
    }
    binding.fragmentAddPaymentMethodCountryAutocomplete.onItemClickListener = CountryItemClickListener(this)

    // Each error LiveData gets its own observer, built with an index from 0 to 5 and the fragment.
    viewModel.cardNameError.observe(viewLifecycleOwner, FieldErrorObserver(0, this))
    viewModel.cardNumberError.observe(viewLifecycleOwner, FieldErrorObserver(1, this))
    viewModel.expiryError.observe(viewLifecycleOwner, FieldErrorObserver(2, this))
    viewModel.cvcError.observe(viewLifecycleOwner, FieldErrorObserver(3, this))
    viewModel.postalCodeError.observe(viewLifecycleOwner, FieldErrorObserver(4, this))
    viewModel.countryError.observe(viewLifecycleOwner, FieldErrorObserver(5, this))

    binding.cardName.requestFocus()

    // Using += appends to any filters the layout already set, so postal code letters are
    // upper-cased as typed without dropping the other filters.
    binding.fragmentAddPaymentMethodPostalCode.filters += InputFilter.AllCaps()

    viewModel.initialize()

    return binding.root
  }

  override fun onDestroy() {
    // Swapping in new LiveData objects and clearing the selection and locale state resets the form
    // in the view model. The postal-code descriptor gets a default value rather than null.
    clearListeners(binding.root)
    viewModel.apply {
      cardNameError = MutableLiveData()
      cardNumberError = MutableLiveData()
      expiryError = MutableLiveData()
      cvcError = MutableLiveData()
      postalCodeError = MutableLiveData()
      countryError = MutableLiveData()
      selectedCard = null
      verificationAttempts = 0
      supportedLocales.clear()
      pendingToken = null
      cvc = MutableLiveData()
      cardNumber = MutableLiveData()
      expiryDate = MutableLiveData()
      cardholderName = MutableLiveData()
      selectedCountryName = MutableLiveData()
      postalCode = MutableLiveData()
      postalCodeLabel = MutableLiveData()
      cardValidationErrors = MutableLiveData()
      postalCodeDescriptor = MutableLiveData<PostalCodeDescriptor>().apply { value = PostalCodeDescriptor() }
    }
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    viewModel.onRefresh2()
    // Hides the keyboard from whatever view holds focus when the screen comes back.
    activity?.currentFocus?.let { focus -> CoroutineUtils.hideKeyboard(focus) }
  }

  override fun isBackHandled() = true

  override fun onDestroyView() {
    super.onDestroyView()
    onViewDetached()
  }
}
