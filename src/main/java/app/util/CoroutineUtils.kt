package app.util

import app.dialog.TabViewModel
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent

/**
 * Static helpers for the Hilt-style Java bases and the view models.
 *
 * The view-model factory getters stand for Hilt's default view-model factories. The app declares
 * no Hilt view models: its own ViewModelFactory, injected by the app's component, creates every
 * view model, so these return null and the callers keep the default factory.
 */
object CoroutineUtils {

    @JvmStatic
    fun getString(viewModel: AndroidViewModel, @StringRes resId: Int): String = viewModel.getString(resId)

    @JvmStatic
    fun getDrawable(viewModel: AndroidViewModel, @DrawableRes resId: Int): Drawable? = viewModel.getDrawable(resId)

    @JvmStatic
    fun checkState(expression: Boolean, errorMessage: String) {
        check(expression) { errorMessage }
    }

    @JvmStatic
    fun requireSingleAttachContext(expression: Boolean, errorMessage: String) = checkState(expression, errorMessage)

    @JvmStatic
    fun getActivityFactory(activity: ComponentActivity): ViewModelProvider.Factory? = null

    @JvmStatic
    fun getActivityHiltFactory(activity: ComponentActivity): ViewModelProvider.Factory? = getActivityFactory(activity)

    @JvmStatic
    fun getActivityViewModelFactory(activity: ComponentActivity): ViewModelProvider.Factory? = getActivityFactory(activity)

    @JvmStatic
    fun createActivityViewModelFactory(activity: ComponentActivity): ViewModelProvider.Factory? = getActivityFactory(activity)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment): ViewModelProvider.Factory? = null

    @JvmStatic
    fun getFragmentHiltFactory(fragment: Fragment): ViewModelProvider.Factory? = getFragmentFactory(fragment)

    @JvmStatic
    fun getFragmentViewModelFactory(fragment: Fragment): ViewModelProvider.Factory? = getFragmentFactory(fragment)

    @JvmStatic
    fun createFragmentViewModelFactory(fragment: Fragment): ViewModelProvider.Factory? = getFragmentFactory(fragment)

    /**
     * Sends the event in the view model's scope.
     */
    @JvmStatic
    fun trackEvent(viewModel: ViewModel, useCase: TrackAnalyticsEventUseCase, event: TrackingEvent) {
        viewModel.trackAnalyticsEvent(useCase, event)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Starts the view model once its screen's view is ready: its first load runs. */
    @JvmStatic
    fun collectEvents(viewModel: TabViewModel) = viewModel.onNavigate(null)

    /** Runs the view model's load, as the ride screens start theirs and the booking home's. */
    @JvmStatic
    fun initViewModel(viewModel: TabViewModel) = viewModel.load(null)

    @JvmStatic
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)
}
