/*
 * Holds typed references to the views of a side-menu screen: a drawer layout around a content
 * frame, a navigation view whose header is framed by spacer views and carries a title and
 * subtitle, a group, and a column of menu item views. The constructor hands the root view and
 * local field count to ViewDataBinding and then stores each view once, so every view field is
 * final and set before any caller can read it. The menu view model sits in a protected field;
 * setting it is left abstract while reading it is done here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the side menu around the screen content: the account header and the menu items.
 */
public abstract class ActivityMenuBaseBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout activityMenuBaseContentView;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * Four Space views pad the menu header on its bottom, end, start and top sides.
     */
    @NonNull
    public final android.widget.Space activityMenuBaseHeaderBottomSpace;
    @NonNull
    public final android.widget.Space activityMenuBaseHeaderEndSpace;
    @NonNull
    public final android.widget.Space activityMenuBaseHeaderStartSpace;
    @NonNull
    public final android.widget.Space activityMenuBaseHeaderTopSpace;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView aboutItem;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView accountHeader;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView accountItems;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView callItem;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView favouritesItem;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView historyItem;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView pendingItems;
    @NonNull
    public final com.belronex.passengerapp.presentation.menu.MenuItemView profileItems;
    @NonNull
    public final android.widget.LinearLayout activityMenuBaseItems;
    @NonNull
    public final android.widget.TextView headerSubtitle;
    @NonNull
    public final com.google.android.material.navigation.NavigationView activityMenuBaseNavigationView;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of all the views it
     * references together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group headerGroup;
    @NonNull
    public final android.widget.TextView headerTitle;
    // variables
    @Nullable
    protected app.menu.MenuViewModel mViewModel;

    /**
     * Each view argument lands in the field of the same name. Two arguments of the same type, such
     * as two Space or two TextView views, would be silently crossed if a caller swapped them, with
     * no error.
     */
    public ActivityMenuBaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout activityMenuBaseContentView
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.Space activityMenuBaseHeaderBottomSpace
        , android.widget.Space activityMenuBaseHeaderEndSpace
        , android.widget.Space activityMenuBaseHeaderStartSpace
        , android.widget.Space activityMenuBaseHeaderTopSpace
        , com.belronex.passengerapp.presentation.menu.MenuItemView aboutItem
        , com.belronex.passengerapp.presentation.menu.MenuItemView accountHeader
        , com.belronex.passengerapp.presentation.menu.MenuItemView accountItems
        , com.belronex.passengerapp.presentation.menu.MenuItemView callItem
        , com.belronex.passengerapp.presentation.menu.MenuItemView favouritesItem
        , com.belronex.passengerapp.presentation.menu.MenuItemView historyItem
        , com.belronex.passengerapp.presentation.menu.MenuItemView pendingItems
        , com.belronex.passengerapp.presentation.menu.MenuItemView profileItems
        , android.widget.LinearLayout activityMenuBaseItems
        , android.widget.TextView headerSubtitle
        , com.google.android.material.navigation.NavigationView activityMenuBaseNavigationView
        , androidx.constraintlayout.widget.Group headerGroup
        , android.widget.TextView headerTitle
    ) {
        // The ViewDataBinding super constructor must run before any field is assigned.
        // _localFieldCount is the number of observable local fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMenuBaseContentView = activityMenuBaseContentView;
        this.drawerLayout = drawerLayout;
        this.activityMenuBaseHeaderBottomSpace = activityMenuBaseHeaderBottomSpace;
        this.activityMenuBaseHeaderEndSpace = activityMenuBaseHeaderEndSpace;
        this.activityMenuBaseHeaderStartSpace = activityMenuBaseHeaderStartSpace;
        this.activityMenuBaseHeaderTopSpace = activityMenuBaseHeaderTopSpace;
        this.aboutItem = aboutItem;
        this.accountHeader = accountHeader;
        this.accountItems = accountItems;
        this.callItem = callItem;
        this.favouritesItem = favouritesItem;
        this.historyItem = historyItem;
        this.pendingItems = pendingItems;
        this.profileItems = profileItems;
        this.activityMenuBaseItems = activityMenuBaseItems;
        this.headerSubtitle = headerSubtitle;
        this.activityMenuBaseNavigationView = activityMenuBaseNavigationView;
        this.headerGroup = headerGroup;
        this.headerTitle = headerTitle;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and whether a rebind
     * follows. getViewModel reads only mViewModel, so it returns null unless the implementation
     * assigns that field.
     */
    public abstract void setViewModel(@Nullable app.menu.MenuViewModel viewModel);

    @Nullable
    public app.menu.MenuViewModel getViewModel() {
        // Null until a model is assigned, because the field has no initializer.
        return mViewModel;
    }
}
