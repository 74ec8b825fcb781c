/*
 * Adds a minimal fragment to a minimal host activity under the plain Application. It then posts
 * events one at a time into the fragment's view-model LiveData, idling the main looper after each
 * so the observers run, and checks the dialog or snackbar that results. The order matters: the
 * loader must be showing before GenericLoadingState is posted to hide it, and the banner needs the
 * fragment's view as its anchor.
 */
package app.util

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.Event
import app.dialog.TabViewModel
import com.crossstreetcars.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import javax.inject.Provider

/**
 * A screen on BaseViewModelFragment, hosted by a BaseViewModelActivity that injects it, shows what
 * its view model posts: an error dialog, a loader and a banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenEventsTest {

    class HostActivity : BaseViewModelActivity<TabViewModel>(TabViewModel::class.java) {
        /**
         * The host gives each fragment a factory that builds a TabViewModel on the host's
         * application. Screen depends on it for its viewModel.
         */
        override fun injectFragment(fragment: Fragment) {
            @Suppress("UNCHECKED_CAST")
            (fragment as BaseViewModelFragment<TabViewModel>).viewModelFactory =
                ViewModelFactory(Provider { TabViewModel(application) })
        }
    }

    class Screen : BaseViewModelFragment<TabViewModel>(TabViewModel::class.java) {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The base class's onCreateView still runs. Its view is replaced by an empty
            // FrameLayout, which is enough to act as the banner's anchor.
            super.onCreateView(inflater, container, savedInstanceState)
            return FrameLayout(requireContext())
        }

        /**
         * The fragment's root view is the anchor, which exists only once the fragment has been
         * added with a view.
         */
        override fun getBannerAnchor(): View? = view
    }

    @Test
    fun `error dialog, loader and banner posted by the view model are shown`() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val screen = Screen()
        // commitNow attaches the fragment and creates its view synchronously, so viewModel and the
        // anchor exist before any event is posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val app = activity.application

        screen.viewModel.errorEvents.value = Event(GenericDialogErrorEvent())
        shadowOf(Looper.getMainLooper()).idle()
        // This is the most recently shown dialog, that is, the one the error event opened.
        val error = ShadowDialog.getLatestDialog()
        assertTrue(error.isShowing)
        assertEquals(app.getString(R.string.generic_error_subtitle),
            error.findViewById<TextView>(android.R.id.message).text.toString())

        screen.viewModel.loaderEvents.value = Event(CancellationLoader)
        shadowOf(Looper.getMainLooper()).idle()
        // The loader is a separate dialog, and it is now the latest one, so the error dialog is no
        // longer checked.
        val loader = ShadowDialog.getLatestDialog()
        assertTrue(loader.isShowing)
        assertEquals(app.getString(R.string.cancellation_loader_input),
            loader.findViewById<TextView>(R.id.layout_loading_dialog_text).text.toString())

        screen.viewModel.loaderEvents.value = Event(GenericLoadingState)
        shadowOf(Looper.getMainLooper()).idle()
        // The loader reference kept above is checked again: the loading-state event dismisses that
        // same dialog.
        assertTrue(!loader.isShowing)

        screen.viewModel.bannerEvents.value = Event(GpsErrorBannerEvent)
        shadowOf(Looper.getMainLooper()).idle()
        // The snackbar's text is looked up in the activity's view tree, where it was attached
        // under the anchor.
        val banner = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(app.getString(R.string.generic_gpsError), banner.text.toString())
    }
}
