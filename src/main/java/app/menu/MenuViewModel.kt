/*
 * Builds and publishes the state of a side menu through LiveData fields that the view observes.
 * load posts the fixed items (history, favourites, call, about) at once, and it starts separate IO
 * coroutines for the business-login redirect, the payments, tips and coupons items, the
 * account-switch item and the profile header. These coroutines are not awaited and may finish in
 * any order. Every write uses postValue, so it works from IO threads, and each LiveData keeps only
 * the last value posted to it. refresh only fetches the header again, and currentAccount exists
 * only after the switch lookup succeeds.
 */
package app.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.SideMenuViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.auth.state.AuthResult
import app.booking.validation.BookingChecker
import app.common.Event
import app.common.result.DataState
import app.dialog.TabViewModel
import app.domain.account.AccountType
import app.domain.account.DomainAccount
import app.domain.account.DomainUserAccount
import app.domain.model.Destination
import app.flow.main.MenuNavigator
import app.util.CoroutineUtils
import app.util.GenericDialogErrorEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.usecase.account.SwitchAccountUseCase as FetchAccountToSwitchToUseCase
import usecase.login.LoginUseCase
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import core.domain.usecase.flag.BooleanUseCase
import f.a.c.q.d.switchaccount.SwitchAccountUseCase

/**
 * Several dependencies are public vals, so any object handed this view model, such as the
 * coroutine and click helpers built in load, can read them through it.
 */
class MenuViewModel(
    application: Application,
    val menuNavigator: MenuNavigator,
    private val fetchUserAccountUseCase: FetchUserAccountUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    private val fetchAccountToSwitchToUseCase: FetchAccountToSwitchToUseCase,
    val switchAccountUseCase: SwitchAccountUseCase,
    val loginUseCase: LoginUseCase,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
    private val isPersonalLoginEnabledUseCase: BooleanUseCase<Boolean>,
    private val isBusinessLoginEnabledUseCase: BooleanUseCase<Boolean>,
    val isCashOnlyUseCase: BooleanUseCase<Boolean>,
    val shouldShowPromoCodeUseCase: app.booking.validation.BookingChecker,
) : TabViewModel(application) {

    /**
     * The header starts with a state built from the personal profile title alone, so the view has
     * a title before fetchUserProfile posts the real one. It is a var, and assigning a new
     * instance would leave existing observers on the old one.
     */
    var header = MutableLiveData<MenuHeaderState>().apply { value = MenuHeaderState(CoroutineUtils.getString(this@MenuViewModel, R.string.menu_screen_button_profile)) }
    val historyItem = MutableLiveData<MenuItemState>()
    val pendingItems = MutableLiveData<MenuItemState>()
    val loadingItems = MutableLiveData<MenuItemState>()
    val profileItems = MutableLiveData<MenuItemState>()
    /**
     * Only the account-switch coroutine in load posts this. It stays unset when no switchable
     * account is found and the matching login flag is off.
     */
    val accountItems = MutableLiveData<MenuItemState>()
    val favouritesItem = MutableLiveData<MenuItemState>()
    val callItem = MutableLiveData<MenuItemState>()
    val aboutItem = MutableLiveData<MenuItemState>()
    /**
     * This is posted only when getSwitchableAccount returns Success, and it carries the id, icon,
     * user name and name of that account.
     */
    val accountHeader = MutableLiveData<TabVisibilitySource>()
    val actions: MutableLiveData<Event<MenuAction>> = MutableLiveData()
    val events: MutableLiveData<Event<MenuEvent>> = MutableLiveData()
    val isLoading = MutableLiveData<Boolean>().apply { value = true }
    /**
     * This starts empty, and fetchUserProfile posts an empty string again on every fetch, whatever
     * the result.
     */
    var userName = MutableLiveData<String>().apply { value = "" }
    /**
     * goToMenu and the about item's click both post to this, each wrapped in Event.
     */
    val navigationEvent: MutableLiveData<Event<MenuNavigationEvent>> = MutableLiveData()

    /**
     * This is assigned only in the Success branch of the account-switch lookup. Reading it before
     * that, or after a lookup that failed, throws UninitializedPropertyAccessException.
     */
    lateinit var currentAccount: DomainAccount

    /**
     * Tracking runs in its own IO coroutine and is not awaited, so the navigation event can be
     * posted before the analytics call finishes.
     */
    fun goToMenu() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(SideMenuViewedEvent)
        }
        navigationEvent.postValue(Event(EmptyPaymentAction))
    }

    /**
     * forceRefresh is passed straight to the use case: load passes false and refresh passes true.
     * On any result other than Success, the header keeps whatever value it had before.
     */
    private suspend fun fetchUserProfile(forceRefresh: Boolean) {
        val dataState = fetchUserAccountUseCase.execute(forceRefresh)
        userName.postValue("")
        if (dataState is DataState.Success) {
            header.postValue(
                mapToSideMenuHeaderViewModel(dataState.data)
            )
        }
    }

    /**
     * The name source depends on the account kind. For a business account, the header uses
     * account.userName with the business title. Otherwise it uses user.fullName with the personal
     * title. For example, a personal user gets user.fullName under menu_screen_button_profile.
     */
    private suspend fun mapToSideMenuHeaderViewModel(userAccount: DomainUserAccount): MenuHeaderState {
        return when (isBusinessAccountUseCase.execute()) {
            true -> {
                MenuHeaderState(
                    userName = userAccount.account.userName,
                    headerTitle = CoroutineUtils.getString(
                        this,
                        R.string.menu_screen_button_profile_business
                    )
                )
            }
            false -> {
                MenuHeaderState(
                    userName = userAccount.user.fullName,
                    headerTitle = CoroutineUtils.getString(
                        this,
                        R.string.menu_screen_button_profile
                    )
                )
            }
        }
    }

    override fun load(requiresNavigation: Boolean?) {
        // This runs synchronously on the caller's thread before any item is posted. Only a Success
        // whose data is Destination.LoginBusiness starts the redirect, and every other state or
        // destination is ignored.
        getNavigationParamsUseCase.execute().apply {
            when (this) {
                is DataState.Success -> {
                    when (val data = data) {
                        is Destination.LoginBusiness -> {
                            // The redirect coroutine is launched and not awaited, so the rest of
                            // load goes on at the same time as it.
                            viewModelScope.launch(Dispatchers.IO) {
                                BusinessLoginRedirectCoroutine(
                                    this@MenuViewModel,
                                    data,
                                )()
                            }
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        // The history, favourites, call and about items are posted synchronously and need no
        // lookup, so they appear before any of the IO-based items.
        historyItem.postValue(MenuItemState(
            icon = CoroutineUtils.getDrawable(this, R.drawable.ic_dispatch),
            label = CoroutineUtils.getString(this, R.string.menu_screen_button_history),
            onClick = MenuItemResetClick(this)
        ))

        // The payments, tips and coupons helpers each get their own coroutine, so they run
        // independently and post in no fixed order relative to each other.
        viewModelScope.launch(Dispatchers.IO) {
            PaymentsMenuItemCoroutine(
                this@MenuViewModel,
            )()
        }

        viewModelScope.launch(Dispatchers.IO) {
            TipsMenuItemCoroutine(
                this@MenuViewModel,
            )()
        }

        viewModelScope.launch(Dispatchers.IO) {
            CouponsMenuItemCoroutine(
                this@MenuViewModel,
            )()
        }

        // The account-switch item depends on whether another account exists. With one, it shows a
        // change-account action. Without one, it may offer adding the other account kind, behind a
        // login flag.
        viewModelScope.launch(Dispatchers.IO) {
            fetchAccountToSwitchToUseCase.getSwitchableAccount().apply {
                when (this) {
                    is DataState.Success -> {
                        // currentAccount is set before the header and item are posted, so a click
                        // on the change-account item that the view receives after those posts
                        // finds it initialised.
                        currentAccount = data
                        this@MenuViewModel.accountHeader.postValue(TabVisibilitySource(
                            tabId = data.id,
                            tabIcon = when (data.type) {
                                AccountType.PERSONAL -> {
                                    CoroutineUtils.getDrawable(
                                        this@MenuViewModel,
                                        R.drawable.ic_personal_account_outline
                                    )
                                }
                                AccountType.LEGACY_BUSINESS -> {
                                    CoroutineUtils.getDrawable(
                                        this@MenuViewModel,
                                        R.drawable.ic_business_account_outline
                                    )
                                }
                                AccountType.BUSINESS_SOLUTION -> {
                                    CoroutineUtils.getDrawable(
                                        this@MenuViewModel,
                                        R.drawable.ic_business_account_outline
                                    )
                                }
                            },
                            tabName = data.userName,
                            tabSubTitle = data.name,
                        ))
                        this@MenuViewModel.accountItems.postValue(MenuItemState(
                            icon = CoroutineUtils.getDrawable(
                                this@MenuViewModel,
                                R.drawable.ic_change_account
                            ),
                            label = CoroutineUtils.getString(
                                this@MenuViewModel,
                                R.string.menu_screen_button_change_account
                            ),
                            onClick = ChangeAccountRef(this@MenuViewModel)
                        ))
                    }
                    is DataState.Error -> {
                        // No account to switch to: offer adding the other kind of account
                        when (isBusinessAccountUseCase.execute()) {
                            // If the current account is business and the personal-login flag
                            // returns true, adding a regular account is offered. If the flag is
                            // false, nothing is posted and accountItems keeps its earlier value.
                            true -> {
                                if (isPersonalLoginEnabledUseCase.execute()) {
                                    this@MenuViewModel.accountItems.postValue(MenuItemState(
                                        icon = CoroutineUtils.getDrawable(
                                            this@MenuViewModel,
                                            R.drawable.ic_add_account
                                        ),
                                        label = CoroutineUtils.getString(
                                            this@MenuViewModel,
                                            R.string.menu_screen_button_add_regular_account
                                        ),
                                        onClick = CreatePersonalAccountRef(
                                            this@MenuViewModel
                                        )
                                    ))
                                }
                            }
                            // If the current account is not business, adding a business account is
                            // offered, but only when the business-login flag returns true.
                            false -> {
                                if (isBusinessLoginEnabledUseCase.execute()) {
                                    this@MenuViewModel.accountItems.postValue(MenuItemState(
                                        icon = CoroutineUtils.getDrawable(
                                            this@MenuViewModel,
                                            R.drawable.ic_add_account
                                        ),
                                        label = CoroutineUtils.getString(
                                            this@MenuViewModel,
                                            R.string.menu_screen_button_add_business_account
                                        ),
                                        onClick = AddBusinessAccountRef(
                                            this@MenuViewModel
                                        )
                                    ))
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }

        favouritesItem.postValue(MenuItemState(
            icon = CoroutineUtils.getDrawable(this, R.drawable.ic_favourites_empty),
            label = CoroutineUtils.getString(this, R.string.menu_screen_button_favourites),
            onClick = MenuItemRefreshClick(this)
        ))

        callItem.postValue(MenuItemState(
            icon = CoroutineUtils.getDrawable(this, R.drawable.ic_phone),
            label = CoroutineUtils.getString(this, R.string.menu_screen_button_call),
            onClick = CallMenuItemClick(this)
        ))

        // On click, the event is posted before openAbout is called directly on the navigator. The
        // post is asynchronous, so observers may receive it after the navigator call.
        aboutItem.postValue(MenuItemState(
            icon = CoroutineUtils.getDrawable(this, R.drawable.ic_about),
            label = CoroutineUtils.getString(this, R.string.menu_screen_button_about),
            onClick = {
                navigationEvent.postValue(Event(EmptyPaymentState))
                menuNavigator.openAbout()
            },
        ))

        // The profile is fetched last and without forcing a refresh. It runs in parallel with the
        // other coroutines, so the header can update before or after the items do.
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(false)
        }
    }

    /**
     * Only the profile header is fetched again; menu items keep the values set by load. Unlike load,
     * this passes true for forceRefresh.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(true)
        }
    }

    // Any login outcome other than idle is reported as a generic error dialog
    fun handleLoginState(loginState: AuthResult) {
        if (loginState !is AuthResult.Idle) {
            errorEvents.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
