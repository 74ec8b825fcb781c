/*
 * Base screen for editing a tip. The user picks percentage or currency from a popup, every edit is
 * reformatted through the view model, and the toolbar menu submits. enteredTip is shared between
 * the type popup, which clears it, and the text watcher, which compares against it and updates it.
 * Observers re-evaluate the OK item when the amount or type changes, and leave the screen once a
 * submit event arrives. The view model must exist before onCreateView, because the binding and
 * every listener read it.
 */
package app.tips.settip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.SimpleTextWatcher
import app.domain.model.tip.TipType
import app.ui.binding.FragmentSetTipBinding
import app.util.BaseViewModelFragment
import app.util.CoroutineUtils
import app.util.TipsScreenLoader
import app.util.hideKeyboard
import app.util.observeErrors
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class SetTipFragment<T : SetTipViewModel>(
	viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {

	private lateinit var binding: FragmentSetTipBinding
	/**
	 * Last text accepted by the view model's formatter; a rejected edit is reverted to this value.
	 */
	private var enteredTip = ""

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = DataBindingUtil.inflate<FragmentSetTipBinding>(
			inflater, R.layout.fragment_set_tip, container, false
		).apply {
			lifecycleOwner = viewLifecycleOwner
			viewModel = this@SetTipFragment.viewModel
			fragmentSetTipToolbar.setNavigationOnClickListener {
				requireActivity().onBackPressed()
			}
			fragmentSetTipToolbar.inflateMenu(R.menu.menu_tips_activity)
			// The loader is shown before submitting on the main thread (the submit sets LiveData
			// values); SetTipErrorHandler gets the job's completion, including any failure.
			fragmentSetTipToolbar.setOnMenuItemClickListener {
				val viewModel = this@SetTipFragment.viewModel
				// Tracked before the submit runs, so the saved event is sent even if the submit
				// later fails.
				viewModel.trackTipSavedEvent()
				viewModel.loaderEvents.value = Event(TipsScreenLoader)
				viewModel.viewModelScope
					.launch(Dispatchers.Main) { viewModel.requestSubmitTip() }
					.invokeOnCompletion(SetTipErrorHandler(viewModel))
				// The item id is not checked, so any toolbar item takes this submit path; true
				// marks the click as consumed.
				true
			}
			fragmentSetTipTypeSelection.setOnClickListener {
				// Cleared even if the popup is then dismissed, so the next edit is compared
				// against empty text.
				enteredTip = ""
				// A detached fragment has no context; the click is then ignored.
				val context = context ?: return@setOnClickListener
				PopupMenu(context, fragmentSetTipTypeAnchor, Gravity.END).apply {
					menuInflater.inflate(R.menu.menu_tip_types, menu)
					menu.findItem(R.id.menu_tip_types_percentage).title =
						getString(R.string.tips_screen_type_percentage)
					menu.findItem(R.id.menu_tip_types_currency).title =
						getString(R.string.tips_screen_type_fix_amount, this@SetTipFragment.viewModel.currencySymbol.value)
					setOnMenuItemClickListener(TipTypeMenuItemListener(fragment = this@SetTipFragment))
					show()
				}
			}

			fragmentSetTipEnteredTip.addTextChangedListener(object : SimpleTextWatcher() {
				override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
					val viewModel = this@SetTipFragment.viewModel
					val newTip: String?
					if (enteredTip != charSequence) {
						// Removed so that the setText below cannot re-enter this watcher
						// recursively.
						fragmentSetTipEnteredTip.removeTextChangedListener(this)
						if (charSequence != null) {
							if (charSequence.isNotBlank()) {
								when (viewModel.tipsType) {
									TipType.CURRENCY -> {
										// The view model receives the previous and the new text
										// and returns the text to show. When it returns null,
										// enteredTip keeps its old value, and setText restores
										// that value, undoing the keystroke.
										newTip = viewModel.updateCurrencyAmount(enteredTip, charSequence.toString())
										newTip?.let { enteredTip = it }
									}
									TipType.PERCENTAGE -> {
										newTip = viewModel.updatePercentageAmount(enteredTip, charSequence.toString())
										newTip?.let { enteredTip = it }
									}
									// With no type chosen, enteredTip is unchanged, so the field
									// is reset to it.
									null -> Unit
								}
								fragmentSetTipEnteredTip.setText(enteredTip)
								// setText puts the cursor at the start, so it is moved back to the
								// end.
								fragmentSetTipEnteredTip.setSelection(fragmentSetTipEnteredTip.length())
							} else {
								// A blank field resets the amount to "0" but leaves the text as
								// typed.
								enteredTip = ""
								when (viewModel.tipsType) {
									TipType.CURRENCY -> viewModel.updateCurrencyAmount(enteredAmount = "0")
									TipType.PERCENTAGE -> viewModel.updatePercentageAmount(enteredAmount = "0")
									null -> Unit
								}
							}
						}
						// Re-added on every path, including a null charSequence, so the watcher
						// stays attached.
						fragmentSetTipEnteredTip.addTextChangedListener(this)
					}
				}
			})

			this@SetTipFragment.viewModel.amountText.observe(viewLifecycleOwner) {
				updateOkButton()
			}
			this@SetTipFragment.viewModel.submitEvents.observe(viewLifecycleOwner) {
				// Only an event not yet handled closes the screen, so a redelivered value does not
				// go back twice.
				if (it.getContentIfNotHandled() != null) {
					requireActivity().onBackPressed()
				}
			}

			this@SetTipFragment.viewModel.closeEvents.observe(viewLifecycleOwner) {
				when (this@SetTipFragment.viewModel.tipsType) {
					// After a type change, the selector shows the currency symbol or a percent
					// sign.
					TipType.CURRENCY -> binding.fragmentSetTipTypeSelection.text =
						this@SetTipFragment.viewModel.currencySymbol.value
					TipType.PERCENTAGE -> binding.fragmentSetTipTypeSelection.text =
						getString(R.string.generic_percentage)
					null -> Unit
				}
				updateOkButton()
			}

			observeErrors(this@SetTipFragment.viewModel)
			// The tip is loaded once the screen's view is ready.
			CoroutineUtils.collectEvents(this@SetTipFragment.viewModel)
		}
		return binding.root
	}

	// The OK action is enabled only when the tip differs from the initial one and is valid for its type.
	private fun updateOkButton() {
		// If the menu has no OK item, nothing changes.
		binding.fragmentSetTipToolbar.menu.findItem(R.id.menu_ok)?.apply {
			// For example, if the tip started as PERCENTAGE with the same amount it still has, the
			// item stays disabled. Switching to CURRENCY enables it only if the parsed amount is
			// valid. A non-numeric percentage reaches the validator as null.
			isEnabled = (viewModel.tipsType != viewModel.initialTipsType ||
				viewModel.amount != viewModel.initialAmount) &&
				when (viewModel.tipsType) {
					TipType.CURRENCY -> viewModel.tipValidator.isValidAmount(viewModel.parseCurrencyAmount())
					TipType.PERCENTAGE -> viewModel.tipValidator.isValidPercentage(viewModel.percentageText?.toIntOrNull())
					else -> false
				}
		}
	}

	override fun onPause() {
		// Hidden before super.onPause while the view is still fully active.
		binding.fragmentSetTipEnteredTip.hideKeyboard()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so returning to the screen counts as another view.
		viewModel.onTrackPageView()
	}
}
