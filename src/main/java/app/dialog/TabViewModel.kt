/*
 * Base view model for tabbed screens. It keeps one visibility flag per tab, plus event streams
 * that screens observe for errors, feedback, loaders, banners, navigation and snackbars. Values
 * are wrapped in Event, which the observers here read through getContentIfNotHandled. Subclasses
 * override the empty hooks for loading, refreshing and reset.
 */
package app.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.Event
import app.util.BannerMessage
import app.util.DialogContent
import app.util.DialogEvent
import app.util.LoaderInput
import app.util.MessageBanner
import app.util.TooltipStatusEvent

open class TabViewModel(application: Application) : AndroidViewModel(application),
    NavigationListener {
    private val tabZeroVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val tabOneVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val tabTwoVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val tabThreeVisible: MutableLiveData<Boolean> = MutableLiveData()
    var errorEvents = MutableLiveData<Event<DialogEvent>>()
    var feedbackEvents = MutableLiveData<Event<DialogContent>>()
    var loaderEvents = MutableLiveData<Event<LoaderInput>>()
    var bannerEvents = MutableLiveData<Event<BannerMessage>>()
    var navigationEvents = MutableLiveData<Event<MessageBanner>>()
    var snackbarEvents = MutableLiveData<Event<TooltipStatusEvent>>()

    /**
     * Sets only the matching flag true and the other three false. For example, selectTab(2) leaves
     * just tab two visible, while a number outside 0 to 3, such as 5, hides all four. Flags are
     * written in the order zero, two, one, three.
     */
    open fun selectTab(tabNumber: Int) {
        getTabZeroVisible().value = tabNumber == 0
        getTabTwoVisible().value = tabNumber == 2
        getTabOneVisible().value = tabNumber == 1
        getTabThreeVisible().value = tabNumber == 3
    }

    open fun onRefresh() {
    }

    open fun refresh() {
    }

    open fun onRefresh2() {
    }

    open fun load(requiresNavigation: Boolean?) {
    }

    open fun caseDefaultDataState(requiresNavigation: Boolean?) {
    }

    open fun loadParams() {
    }

    open fun onScreenViewed() {
    }

    /**
     * The user cancelled what the loader shows.
     */
    open fun requestDismiss() {
    }

    open fun onReset() {
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
    }

    override fun getTabZeroVisible() = tabZeroVisible
    override fun getTabOneVisible() = tabOneVisible
    override fun getTabTwoVisible() = tabTwoVisible
    override fun getTabThreeVisible() = tabThreeVisible
}
