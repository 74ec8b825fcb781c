/*
 * Dialog fragment base with the same wiring as the bottom sheet base. The host
 * BaseViewModelActivity injects it on attach, a view model is lazily built in the fragment's own
 * store, and base and navigation events are observed per view lifecycle. On tablets, the created
 * root view is tinted.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.dialog.TabViewModel
import app.logging.Logger
import com.crossstreetcars.passengerapp.R
import javax.inject.Inject

abstract class BaseViewModelActivity2<T : TabViewModel>(val viewModelClass: Class<T>) :
    DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    @Inject
    lateinit var logger: Logger

    /**
     * Scoped to this fragment's store; the factory must be injected before the first read.
     */
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(viewModelClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseViewModelActivity<*>).injectFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeBaseEvents(context, viewLifecycleOwner)
        viewModel.observeNavigation(context, viewLifecycleOwner)
        // this.view is the view just created. Tinting needs an attached context and isTablet true,
        // and uses the elevation-resolved surface color.
        context?.let { context1 ->
            if (context1.isTablet) {
                val elevation =
                    context1.resources.getDimension(R.dimen.design_bottom_sheet_elevation)
                this.view?.setBackgroundColor(
                    context1.resolveElevatedSurfaceColor(elevation, R.attr.colorSurface)
                )
            }
        }
    }
}
