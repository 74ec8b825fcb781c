/*
 * Base for bottom sheet dialogs. It gets its dependencies injected by the host activity on attach,
 * lazily builds a typed TabViewModel, and routes that view model's base and navigation events for
 * as long as the view exists. showConfirmSheet registers a show listener on the dialog. When the
 * dialog is shown, that listener inflates a confirm layout into the sheet's container and pins it
 * to the bottom. The layout is rebound on every ConfirmOption emission. A posted runnable then
 * pushes the coordinator up by the layout's height. Subclasses react to view teardown through
 * onViewDetached.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialog.ConfirmOption
import app.dialog.TabViewModel
import app.logging.Logger
import app.ui.binding.LayoutBottomSheetConfirmBinding
import com.crossstreetcars.passengerapp.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheetFragment<T : TabViewModel>(val viewModelClass: Class<T>) :
    BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    @Inject
    lateinit var logger: Logger

    /**
     * The view model is built on first read from this fragment's own viewModelStore, so it is
     * scoped to the fragment. viewModelFactory must already be injected by then, or the lateinit
     * read throws.
     */
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(viewModelClass)
    }

    /**
     * The cast throws if the host activity is not a BaseViewModelActivity. Injection runs here, so
     * the injected fields are set before onViewCreated reads viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseViewModelActivity<*>).injectFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDetached()
    }

    /**
     * Each emission replaces both the bound option and the button's click listener, so a click
     * only acts on the latest option.
     */
    private class ConfirmLiveDataObserver(private val binding: LayoutBottomSheetConfirmBinding) :
        Observer<ConfirmOption> {
        override fun onChanged(item: ConfirmOption) {
            binding.setOption(item)
            binding.confirmButton.setOnClickListener(ActionClickListener(item))
        }
    }

    /**
     * Both subscriptions use viewLifecycleOwner, so they end with the view and are registered
     * again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeBaseEvents(context, viewLifecycleOwner)
        viewModel.observeNavigation(context, viewLifecycleOwner)
    }

    /**
     * Measures the confirm layout with unspecified width and height, which gives its unconstrained
     * content height. That height becomes the coordinator's bottom margin; for example, a layout
     * 160 px tall gives a 160 px margin. If the coordinator's params are not margin params, the
     * margin step is skipped but the container is still relaid out.
     */
    private class BottomSheetLayoutRunnable(
        private val layout: CoordinatorLayout?,
        private val binding: LayoutBottomSheetConfirmBinding,
        private val layout1: FrameLayout?
    ) : Runnable {
        override fun run() {

            val cornerParams =
                layout?.layoutParams as? ViewGroup.MarginLayoutParams
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            cornerParams?.bottomMargin = binding.root.measuredHeight
            layout1?.requestLayout()
        }
    }

    /**
     * Does nothing unless the dialog already exists and is a BottomSheetDialog. The view lookup,
     * inflation and observer setup all run inside the show listener, each time the dialog is
     * shown.
     */
    fun showConfirmSheet(confirmViewModelLiveData: LiveData<ConfirmOption>) {
        (dialog as? BottomSheetDialog)?.apply {
            setOnShowListener { dialog1 ->
                val layout: CoordinatorLayout? =
                    findViewById<CoordinatorLayout?>(R.id.coordinator)
                val layout1: FrameLayout? =
                    findViewById(com.google.android.material.R.id.container)
                val binding = DataBindingUtil.inflate<LayoutBottomSheetConfirmBinding>(
                    this@BaseBottomSheetFragment.layoutInflater,
                    R.layout.layout_bottom_sheet_confirm,
                    null,
                    false
                )
                confirmViewModelLiveData.observe(
                    viewLifecycleOwner,
                    ConfirmLiveDataObserver(binding)
                )
                // On tablets the confirm layout gets the surface color resolved for the bottom
                // sheet elevation dimension; elsewhere it keeps its layout background.
                this@BaseBottomSheetFragment.context?.let { context1 ->
                    if (context1.isTablet) {
                        val elevation =
                            context1.resources.getDimension(R.dimen.design_bottom_sheet_elevation)
                        val color = context1.resolveElevatedSurfaceColor(
                            elevation,
                            R.attr.colorSurface
                        )
                        binding.root.setBackgroundColor(color)
                    }
                }
                // Full width, content height and bottom gravity place the layout along the bottom
                // edge of the FrameLayout container.
                binding.root.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

                layout1?.addView(binding.root)
                // Posting runs the margin update from the view's message queue after it has been
                // added, rather than inside the show callback.
                binding.root.post(BottomSheetLayoutRunnable(layout, binding, layout1))
            }
        }
    }

    /**
     * Empty hook, called after the superclass has torn down the view.
     */
    open fun onViewDetached() {}
}
