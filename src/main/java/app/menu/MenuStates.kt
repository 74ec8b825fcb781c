package app.menu

import android.graphics.drawable.Drawable
import app.domain.account.AccountType

/**
 * The drawer's header: a title, with the user's or the account's name under it.
 */
class MenuHeaderState(headerTitle: String?, userName: String? = null) {
    @JvmField val title = headerTitle
    @JvmField val subtitle = userName
}

/**
 * One row of the drawer, read by ActivityMenuBaseBinding's fields.
 */
class MenuItemState(icon: Drawable?, title: String?, clickListener: () -> Unit, show: Boolean) {
    @JvmField val icon = icon
    @JvmField val text = title
    @JvmField val onClick = clickListener
    @JvmField val visible = show

    constructor(icon: Drawable?, label: String?, onClick: () -> Unit) : this(icon, label, onClick, true)
}

/**
 * What the menu asks its activity to do: open or close the drawer, show the account choice.
 */
abstract class MenuAction

typealias MenuNavigationEvent = MenuAction

object ShowAccountSelection : MenuAction()

typealias CloseMenu = EmptyPaymentState

/**
 * An account switch that went through; the activity shows feedback for its type.
 */
sealed class MenuEvent(val accountType: AccountType)

class AccountSelected(type: AccountType) : MenuEvent(type)

class AccountSwitchedEvent(type: AccountType) : MenuEvent(type)

/**
 * The account the menu offers to switch to.
 */
class TabVisibilitySource(val tabId: String, val tabIcon: Drawable?, val tabName: String?, val tabSubTitle: String?)
