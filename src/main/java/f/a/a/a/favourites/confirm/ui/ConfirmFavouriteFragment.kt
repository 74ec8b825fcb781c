/*
 * Shared screen for confirming a new favourite: it inflates a data-bound layout backed by a
 * ConfirmFavouriteViewModel subclass and wires the toolbar to dismiss or save. Typing in the name
 * field revalidates custom names and toggles the error and the save menu item through the view
 * model's LiveData. A save tap hands the view model to a new SaveFavouriteLauncher, and the
 * fragment observes saveSuccess to show a centred feedback toast. Each resume asks the view model
 * to refresh.
 */
package f.a.a.a.favourites.confirm.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.common.SimpleTextWatcher
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.ui.binding.FragmentConfirmFavouriteBinding
import app.util.BaseViewModelFragment
import app.util.hideKeyboard
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType

abstract class ConfirmFavouriteFragment<T : ConfirmFavouriteViewModel> constructor(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {
    // region Properties
    private lateinit var binding: FragmentConfirmFavouriteBinding
    /**
     * Runs on every text change in the name field; postValue is used, so the flag updates reach
     * observers on a later main-thread pass.
     */
    private val nameWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.apply {
                val name = s.toString()
                // Only CUSTOM favourites are validated; for other types the flags keep what
                // initialise posted, so save stays enabled.
                if (favouriteType == DomainFavouriteType.CUSTOM) {
                    val validator = getValidatedFavouriteNameUseCase.validateName(name)
                    when (validator) {
                        is DataState.Success -> {
                            nameErrorVisible.postValue(false)
                            saveEnabled.postValue(true)
                        }
                        is DataState.Error -> {
                            nameErrorVisible.postValue(true)
                            saveEnabled.postValue(false)
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Banner anchor
    override fun getBannerAnchor(): View? {
        return activity?.window?.decorView?.findViewById(android.R.id.content)
    }
    // endregion

    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super result is ignored; the view comes from the data-binding inflate below.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_favourite, container, false)
        // Binding to the view lifecycle stops layout updates once the view is destroyed, while the
        // view model outlives it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.fragmentConfirmFavouriteToolbar.setNavigationOnClickListener { viewModel.onDismiss() }
        binding.fragmentConfirmFavouriteToolbar.inflateMenu(R.menu.menu_confirm_favourite_fragment)
        binding.fragmentConfirmFavouriteToolbar.apply {
            setOnMenuItemClickListener {
                viewModel.apply {
                    // Each tap builds a new launcher, and letIfBothNotNull receives the nullable
                    // type and address as they are at tap time.
                    letIfBothNotNull(
                        favouriteType,
                        address,
                        SaveFavouriteLauncher(this)
                    )
                }
                // Hides the keyboard after any menu tap, and returning true marks the click as
                // consumed.
                binding.fragmentConfirmFavouriteText.hideKeyboard()
                return@setOnMenuItemClickListener true
            }
        }

        binding.fragmentConfirmFavouriteText.addTextChangedListener(nameWatcher)

        viewModel.apply {
            // Keeps the toolbar save item in step with the view model flag, which the launcher
            // clears while a save runs.
            saveEnabled.observe(viewLifecycleOwner) {
                binding.fragmentConfirmFavouriteToolbar
                    .menu
                    .findItem(R.id.menu_confirm_favourite_fragment_save)
                    .isEnabled = it
            }
            saveSuccess.observe(viewLifecycleOwner) {
                // A toast appears only when getContentIfNotHandled yields content, so an event
                // that was already handled shows nothing when observers re-attach.
                it.getContentIfNotHandled()?.run {
                    context?.apply {
                        Toast(this).run {
                            setGravity(Gravity.CENTER, 0, 0)
                            duration = Toast.LENGTH_SHORT
                            view = View.inflate(this@apply, R.layout.dialog_feedback, null).apply {
                                findViewById<ImageView>(R.id.dialog_feedback_icon)
                                    .setImageDrawable(getDrawable(R.drawable.ic_favourites))
                                findViewById<TextView>(R.id.dialog_feedback_text).text =
                                    getString(R.string.favourite_added_feedback_message)
                            }
                            show()
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so the add-viewed analytics event is tracked again whenever the
        // user returns to the screen.
        viewModel.onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDetached()
    }
    // endregion
}
