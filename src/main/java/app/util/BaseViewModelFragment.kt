/*
 * Base for full-screen fragments that turns a TabViewModel's event streams into UI. Base and
 * navigation events are observed, banner events become snackbars, and loader events drive a
 * LoadingDialog. Injection and the SnackbarBuilder are set up in onAttach and the LoadingDialog in
 * onCreateView. Both are dismissed in onDestroyView before the view goes away. Open hooks let
 * subclasses supply banner anchors, swap the ViewModelStore, or opt into back handling that resets
 * the view model.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.Event
import app.common.letIfBothNotNull
import app.dialog.TabViewModel
import app.feedback.LoadingDialog
import app.feedback.SnackbarActionBinder
import app.feedback.SnackbarBuilder
import app.logging.Logger
import app.ui.state.PanelState
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

abstract class BaseViewModelFragment<T : TabViewModel>(val viewModelClass: Class<T>) :
    Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    lateinit var bannerDialog: SnackbarBuilder

    lateinit var loadingDialog: LoadingDialog

    @Inject
    lateinit var logger: Logger

    /**
     * Uses viewModelStoreOwner, which defaults to this fragment's own store but can be overridden
     * to share a view model from another store.
     */
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(viewModelClass)
    }

    /**
     * Both dismissals run before super so neither outlives the view. They need onAttach and
     * onCreateView to have set the lateinit fields, or this throws.
     */
    override fun onDestroyView() {
        bannerDialog.snackbar?.dismiss()
        loadingDialog.dismiss()
        super.onDestroyView()
        onViewDetached()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. While the
        // view exists, a back press calls onReset instead of the default back action.
        if (isBackHandled()) {
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onReset()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observeBaseEvents(context, viewLifecycleOwner)
        viewModel.observeNavigation(context, viewLifecycleOwner)

        viewModel.bannerEvents.observe(viewLifecycleOwner, BannerObserver())
    }

    /**
     * A null event, or null content from getContentIfNotHandled, shows nothing. An
     * EmptyBannerMessage dismisses the current snackbar instead of building a new one.
     */
    inner class BannerObserver : Observer<Event<BannerMessage>?> {
        override fun onChanged(item: Event<BannerMessage>?) {
            item?.getContentIfNotHandled()?.let { bannerMessage ->
                if (bannerMessage is EmptyBannerMessage) {
                    bannerDialog.snackbar?.dismiss()
                    return
                }
                // Every field of the shared builder is overwritten from the current message before
                // a fresh Snackbar is made.
                bannerDialog.apply {
                    anchorView = getBannerAnchor()
                    contentView = getSnackbarAnchor()
                    presenter = bannerMessage.duration
                    autoDismiss = bannerMessage.dismissible
                    textStringResId = bannerMessage.messageRes
                    textString = bannerMessage.message
                    actionTextRes = bannerMessage.actionLabelRes
                    actionText = bannerMessage.actionLabel
                    onActionClick = bannerMessage.action
                    onDismissed = bannerMessage.secondaryAction
                    // When getBannerAnchor returns null, which is the default, snackbar becomes
                    // null and nothing is shown. The text is the resource string first, then the
                    // plain message, then an empty string.
                    snackbar = anchorView?.let { parent ->
                        val text = textStringResId?.let { context.getString(it) } ?: textString ?: ""
                        // Only the third duration option keeps the banner on screen
                        val length = if (presenter?.ordinal == 2) {
                            Snackbar.LENGTH_INDEFINITE
                        } else {
                            Snackbar.LENGTH_SHORT
                        }
                        Snackbar.make(parent, text, length).also { bar ->
                            val label = actionTextRes?.let { bar.context.getString(it) } ?: actionText
                            // The action is attached only when both a label and onActionClick
                            // exist; a label from a resource wins over actionText.
                            letIfBothNotNull(label, onActionClick, SnackbarActionBinder(bar, label))
                            // getBannerAnchor supplies the parent for make, while
                            // getSnackbarAnchor, when non-null, becomes the view the bar is
                            // anchored to.
                            contentView?.let { bar.anchorView = it }
                            // Non-dismissible banners get SnackbarBuilder.NoSwipeBehavior in place
                            // of the default behavior.
                            if (!autoDismiss) {
                                bar.behavior = SnackbarBuilder.NoSwipeBehavior()
                            }
                        }
                    }
                    onDismissed?.invoke()
                    snackbar?.show()
                }
            }
        }
    }

    /**
     * Injection must come first so logger and the factory are set. The SnackbarBuilder exists from
     * attach onward, before any banner event can arrive.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseViewModelActivity<*>).injectFragment(this)
        bannerDialog = SnackbarBuilder(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        loadingDialog = LoadingDialog(context)
        // Each input sets the dialog's cancel action, title resource and text, and writes the
        // resolved message into messageView. A GenericLoadingState input then hides the dialog;
        // any other input shows it.
        viewModel.loaderEvents.observe(viewLifecycleOwner,
            Observer { loadInputEvent ->
                loadInputEvent.getContentIfNotHandled()?.let { input ->
                    loadingDialog.onCancel = RequestDismissAction(viewModel)
                    loadingDialog.messageResId = input.titleResId
                    loadingDialog.message = input.text
                    loadingDialog.resolveMessage()
                        ?.let { loadingDialog.messageView?.text = it}
                    if (input is GenericLoadingState) {
                        loadingDialog.dismiss()
                    } else {
                        if (loadingDialog.onCancel != null) loadingDialog.dialog?.show()
                    }
                }
            }
        )
        // Overrides must call this so that loadingDialog is set before onDestroyView reads it, and
        // so that the loader observer is registered.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    open fun onViewDetached() {}
    open fun getSnackbarAnchor(): View? = null
    /**
     * Null by default, which stops banners from being shown at all.
     */
    open fun getBannerAnchor(): View? = null
    open fun getBannerWidth() = PanelState.WRAP

    open val viewModelStoreOwner: ViewModelStore
        get() = viewModelStore

    open fun shouldShowNavigation() = true

    open fun isLoadingBlocking() = false

    /**
     * Returning true registers the back callback that resets the view model.
     */
    open fun isBackHandled() = false


    /**
     * Default reports no inset for any value.
     */
    open fun getBottomInset(value: Float): Int = 0


    /**
     * Null when the fragment has no activity or the activity has no window.
     */
    open fun getSoftInputMode(): Int? {
        return activity?.window?.attributes?.softInputMode
    }
}
