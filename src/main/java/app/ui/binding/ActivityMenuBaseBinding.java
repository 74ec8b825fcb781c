/*
 * Binds a drawer menu layout to a MenuViewModel. Eight MenuItemState LiveData sources each drive
 * one MenuItemView (visibility, click handler, icon and text). A MenuHeaderState LiveData drives
 * the header title, the subtitle and the header group's description. Each source owns one bit of
 * mDirtyFlags, matching its observer slot 0 to 8; bit 0x200 marks a new view model and bit 0x400 a
 * full invalidation. LiveData changes arrive through onFieldChange, which sets that source's bit,
 * while setViewModel and invalidateAll set their own bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock and re-reads and re-applies only the sections
 * whose mask overlaps them.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.MenuHeaderState;
import app.menu.MenuItemState;
import app.menu.MenuViewModel;
import app.util.Strings;

import com.crossstreetcars.passengerapp.R;
import com.google.android.material.navigation.NavigationView;
import com.belronex.passengerapp.presentation.menu.MenuItemView;

/**
 * Views reach the base class from the bindings array filled by mapBindings. The slot index decides
 * which view lands in which field, so the layout's slot numbers and the casts in the private
 * constructor must stay in step.
 */
public class ActivityMenuBaseBinding extends ActivityMenuBaseBindingBase  {

    /**
     * Maps the ids of views that carry no binding expression to slots 12 to 18 of the bindings
     * array, so mapBindings can place them by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_menu_base_content_view, 12);
        sViewsWithIds.put(R.id.activity_menu_base_navigation_view, 13);
        sViewsWithIds.put(R.id.activity_menu_base_header_top_space, 14);
        sViewsWithIds.put(R.id.activity_menu_base_header_start_space, 15);
        sViewsWithIds.put(R.id.activity_menu_base_header_end_space, 16);
        sViewsWithIds.put(R.id.activity_menu_base_header_bottom_space, 17);
        sViewsWithIds.put(R.id.activity_menu_base_items, 18);
    }

    public ActivityMenuBaseBinding(DataBindingComponent bindingComponent, View root) {
        // Sizes the bindings array at 19, one slot for each indexed view (0 to 18), and hands it
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityMenuBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the base class how many observed fields this binding tracks. It matches
        // observer slots 0 to 8, which are used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (FrameLayout) bindings[12]
            , (DrawerLayout) bindings[0]
            , (Space) bindings[17]
            , (Space) bindings[16]
            , (Space) bindings[15]
            , (Space) bindings[14]
            , (MenuItemView) bindings[11]
            , (MenuItemView) bindings[8]
            , (MenuItemView) bindings[10]
            , (MenuItemView) bindings[7]
            , (MenuItemView) bindings[9]
            , (MenuItemView) bindings[4]
            , (MenuItemView) bindings[5]
            , (MenuItemView) bindings[6]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[2]
            , (NavigationView) bindings[13]
            , (Group) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views, which leaves those tags
        // free for other uses.
        this.drawerLayout.setTag(null);
        this.aboutItem.setTag(null);
        this.accountItems.setTag(null);
        this.accountHeader.setTag(null);
        this.profileItems.setTag(null);
        this.favouritesItem.setTag(null);
        this.historyItem.setTag(null);
        this.pendingItems.setTag(null);
        this.callItem.setTag(null);
        this.headerTitle.setTag(null);
        this.headerGroup.setTag(null);
        this.headerSubtitle.setTag(null);
        View view = root;
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // again from the view.
        view.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Sets the full-invalidation bit 0x400, so the first executeBindings fills every view and
        // registers every source.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock. A change that
        // arrives during this pass sets a fresh bit and is handled by the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuViewModel viewModel = mViewModel;
        // These defaults remain when a section is skipped or its state is null: null icon, text
        // and click, and visibility 0.
        Drawable historyIcon = null;
        String historyText = null;
        kotlin.jvm.functions.Function0 historyClick = null;
        int historyVisibility = 0;
        Drawable loadingIcon = null;
        String loadingText = null;
        kotlin.jvm.functions.Function0 loadingClick = null;
        int loadingVisibility = 0;
        Drawable callIcon = null;
        String callText = null;
        kotlin.jvm.functions.Function0 callClick = null;
        int callVisibility = 0;
        String title = null;
        String subtitle = null;
        String headerDescription = null;
        int subtitleVisibility = 0;
        Drawable aboutIcon = null;
        String aboutText = null;
        kotlin.jvm.functions.Function0 aboutClick = null;
        int aboutVisibility = 0;
        Drawable pendingIcon = null;
        String pendingText = null;
        kotlin.jvm.functions.Function0 pendingClick = null;
        int pendingVisibility = 0;
        Drawable accountIcon = null;
        String accountText = null;
        kotlin.jvm.functions.Function0 accountClick = null;
        int accountVisibility = 0;
        Drawable favouritesIcon = null;
        String favouritesText = null;
        kotlin.jvm.functions.Function0 favouritesClick = null;
        int favouritesVisibility = 0;
        Drawable profileIcon = null;
        String profileText = null;
        kotlin.jvm.functions.Function0 profileClick = null;
        int profileVisibility = 0;

        // 0x7ff covers bits 0 to 10, that is any source bit, the view-model bit 0x200 or the
        // invalidate bit 0x400. If none of them is set, nothing is read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each section's mask is its own bit plus 0x600, so the section re-runs when its
            // LiveData changes, when a new view model is set, or on invalidateAll. Example: if
            // only history emits, 0x1 is set; 0x601 matches here, while 0x602, 0x604 and the other
            // masks give zero, so those sections keep their current views.
            long historyDirty = dirtyFlags & 0x601L;
            if (historyDirty != 0) {
                LiveData<MenuItemState> historyLiveData = null;
                if (viewModel != null) {
                    historyLiveData = viewModel.getHistoryItem();
                }
                // Points observer slot 0 at the current LiveData, or at nothing when it is null,
                // so that the new view model's history item is the one that triggers
                // onChangeViewModelHistoryItem.
                updateLiveDataRegistration(0, historyLiveData);
                MenuItemState historyState = null;
                if (historyLiveData != null) {
                    historyState = historyLiveData.getValue();
                }
                // A missing view model, LiveData or value leaves the item hidden, with a null
                // click, icon and text.
                boolean historyVisible = false;
                if (historyState != null) {
                    historyVisible = historyState.visible;
                    historyClick = historyState.onClick;
                    historyText = historyState.text;
                    historyIcon = historyState.icon;
                }
                if (historyDirty != 0) {
                    dirtyFlags |= historyVisible ? 262144L : 131072L;
                }
                // An item shows only when its state says it is visible; otherwise it is GONE and
                // takes no space in the drawer list.
                historyVisibility = historyVisible ? View.VISIBLE : View.GONE;
            }

            // The loading-items source uses bit 0x2 and slot 1. Its values are applied to
            // accountHeader further down.
            long loadingDirty = dirtyFlags & 0x602L;
            if (loadingDirty != 0) {
                LiveData<MenuItemState> loadingLiveData = null;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoadingItems();
                }
                updateLiveDataRegistration(1, loadingLiveData);
                MenuItemState loadingState = null;
                if (loadingLiveData != null) {
                    loadingState = loadingLiveData.getValue();
                }
                boolean loadingVisible = false;
                if (loadingState != null) {
                    loadingClick = loadingState.onClick;
                    loadingIcon = loadingState.icon;
                    loadingVisible = loadingState.visible;
                    loadingText = loadingState.text;
                }
                if (loadingDirty != 0) {
                    dirtyFlags |= loadingVisible ? 16384L : 8192L;
                }
                loadingVisibility = loadingVisible ? View.VISIBLE : View.GONE;
            }

            // Call item: bit 0x4 and slot 2, with the same null handling as the history item.
            long callDirty = dirtyFlags & 0x604L;
            if (callDirty != 0) {
                LiveData<MenuItemState> callLiveData = null;
                if (viewModel != null) {
                    callLiveData = viewModel.getCallItem();
                }
                updateLiveDataRegistration(2, callLiveData);
                MenuItemState callState = null;
                if (callLiveData != null) {
                    callState = callLiveData.getValue();
                }
                boolean callVisible = false;
                if (callState != null) {
                    callIcon = callState.icon;
                    callClick = callState.onClick;
                    callVisible = callState.visible;
                    callText = callState.text;
                }
                if (callDirty != 0) {
                    dirtyFlags |= callVisible ? 4096L : 2048L;
                }
                callVisibility = callVisible ? View.VISIBLE : View.GONE;
            }

            // Header: bit 0x8 and slot 3. It reads a MenuHeaderState rather than a MenuItemState
            // and has no visible flag of its own.
            long headerDirty = dirtyFlags & 0x608L;
            if (headerDirty != 0) {
                LiveData<MenuHeaderState> headerLiveData = null;
                if (viewModel != null) {
                    headerLiveData = viewModel.getHeader();
                }
                updateLiveDataRegistration(3, headerLiveData);
                MenuHeaderState headerState = null;
                if (headerLiveData != null) {
                    headerState = headerLiveData.getValue();
                }
                if (headerState != null) {
                    subtitle = headerState.subtitle;
                    title = headerState.title;
                }
                // TextUtils.isEmpty is true for both null and an empty string, so a null header
                // state also leaves the subtitle hidden.
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                // Joins title and subtitle with Strings.concat into the single description that is
                // later set on headerGroup.
                headerDescription = Strings.concat(title, subtitle);
                if (headerDirty != 0) {
                    dirtyFlags |= subtitleEmpty ? 65536L : 32768L;
                }
                // the subtitle is hidden when there is nothing to show
                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            }

            // About item: bit 0x10 and slot 4.
            long aboutDirty = dirtyFlags & 0x610L;
            if (aboutDirty != 0) {
                LiveData<MenuItemState> aboutLiveData = null;
                if (viewModel != null) {
                    aboutLiveData = viewModel.getAboutItem();
                }
                updateLiveDataRegistration(4, aboutLiveData);
                MenuItemState aboutState = null;
                if (aboutLiveData != null) {
                    aboutState = aboutLiveData.getValue();
                }
                boolean aboutVisible = false;
                if (aboutState != null) {
                    aboutIcon = aboutState.icon;
                    aboutText = aboutState.text;
                    aboutVisible = aboutState.visible;
                    aboutClick = aboutState.onClick;
                }
                if (aboutDirty != 0) {
                    dirtyFlags |= aboutVisible ? 16777216L : 8388608L;
                }
                aboutVisibility = aboutVisible ? View.VISIBLE : View.GONE;
            }

            // Pending items: bit 0x20 and slot 5.
            long pendingDirty = dirtyFlags & 0x620L;
            if (pendingDirty != 0) {
                LiveData<MenuItemState> pendingLiveData = null;
                if (viewModel != null) {
                    pendingLiveData = viewModel.getPendingItems();
                }
                updateLiveDataRegistration(5, pendingLiveData);
                MenuItemState pendingState = null;
                if (pendingLiveData != null) {
                    pendingState = pendingLiveData.getValue();
                }
                boolean pendingVisible = false;
                if (pendingState != null) {
                    pendingVisible = pendingState.visible;
                    pendingText = pendingState.text;
                    pendingIcon = pendingState.icon;
                    pendingClick = pendingState.onClick;
                }
                if (pendingDirty != 0) {
                    dirtyFlags |= pendingVisible ? 268435456L : 134217728L;
                }
                pendingVisibility = pendingVisible ? View.VISIBLE : View.GONE;
            }

            // Account items: bit 0x40 and slot 6.
            long accountDirty = dirtyFlags & 0x640L;
            if (accountDirty != 0) {
                LiveData<MenuItemState> accountLiveData = null;
                if (viewModel != null) {
                    accountLiveData = viewModel.getAccountItems();
                }
                updateLiveDataRegistration(6, accountLiveData);
                MenuItemState accountState = null;
                if (accountLiveData != null) {
                    accountState = accountLiveData.getValue();
                }
                boolean accountVisible = false;
                if (accountState != null) {
                    accountVisible = accountState.visible;
                    accountText = accountState.text;
                    accountClick = accountState.onClick;
                    accountIcon = accountState.icon;
                }
                if (accountDirty != 0) {
                    dirtyFlags |= accountVisible ? 1048576L : 524288L;
                }
                accountVisibility = accountVisible ? View.VISIBLE : View.GONE;
            }

            // Favourites item: bit 0x80 and slot 7.
            long favouritesDirty = dirtyFlags & 0x680L;
            if (favouritesDirty != 0) {
                LiveData<MenuItemState> favouritesLiveData = null;
                if (viewModel != null) {
                    favouritesLiveData = viewModel.getFavouritesItem();
                }
                updateLiveDataRegistration(7, favouritesLiveData);
                MenuItemState favouritesState = null;
                if (favouritesLiveData != null) {
                    favouritesState = favouritesLiveData.getValue();
                }
                boolean favouritesVisible = false;
                if (favouritesState != null) {
                    favouritesVisible = favouritesState.visible;
                    favouritesIcon = favouritesState.icon;
                    favouritesText = favouritesState.text;
                    favouritesClick = favouritesState.onClick;
                }
                if (favouritesDirty != 0) {
                    dirtyFlags |= favouritesVisible ? 67108864L : 33554432L;
                }
                favouritesVisibility = favouritesVisible ? View.VISIBLE : View.GONE;
            }

            // Profile items: bit 0x100 and slot 8; the mask 0x700 is that bit plus 0x600.
            long profileDirty = dirtyFlags & 0x700L;
            if (profileDirty != 0) {
                LiveData<MenuItemState> profileLiveData = null;
                if (viewModel != null) {
                    profileLiveData = viewModel.getProfileItems();
                }
                updateLiveDataRegistration(8, profileLiveData);
                MenuItemState profileState = null;
                if (profileLiveData != null) {
                    profileState = profileLiveData.getValue();
                }
                boolean profileVisible = false;
                if (profileState != null) {
                    profileIcon = profileState.icon;
                    profileVisible = profileState.visible;
                    profileClick = profileState.onClick;
                    profileText = profileState.text;
                }
                if (profileDirty != 0) {
                    dirtyFlags |= profileVisible ? 4194304L : 2097152L;
                }
                profileVisibility = profileVisible ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is written only under the same mask that computed its values, so a skipped
        // section never pushes its null defaults onto a view.
        if ((dirtyFlags & 0x610L) != 0) {
            this.aboutItem.setVisibility(aboutVisibility);
            this.aboutItem.setMenuClick(aboutClick);
            this.aboutItem.setMenuIcon(aboutIcon);
            this.aboutItem.setMenuText(aboutText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.accountItems.setVisibility(accountVisibility);
            this.accountItems.setMenuClick(accountClick);
            this.accountItems.setMenuIcon(accountIcon);
            this.accountItems.setMenuText(accountText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // accountHeader is fed from the loading-items values under mask 0x602, not from the
            // account source.
            this.accountHeader.setVisibility(loadingVisibility);
            this.accountHeader.setMenuClick(loadingClick);
            this.accountHeader.setMenuIcon(loadingIcon);
            this.accountHeader.setMenuText(loadingText);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.profileItems.setVisibility(profileVisibility);
            this.profileItems.setMenuClick(profileClick);
            this.profileItems.setMenuIcon(profileIcon);
            this.profileItems.setMenuText(profileText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.favouritesItem.setVisibility(favouritesVisibility);
            this.favouritesItem.setMenuClick(favouritesClick);
            this.favouritesItem.setMenuIcon(favouritesIcon);
            this.favouritesItem.setMenuText(favouritesText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.historyItem.setVisibility(historyVisibility);
            this.historyItem.setMenuClick(historyClick);
            this.historyItem.setMenuIcon(historyIcon);
            this.historyItem.setMenuText(historyText);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.pendingItems.setVisibility(pendingVisibility);
            this.pendingItems.setMenuClick(pendingClick);
            this.pendingItems.setMenuIcon(pendingIcon);
            this.pendingItems.setMenuText(pendingText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.callItem.setVisibility(callVisibility);
            this.callItem.setMenuClick(callClick);
            this.callItem.setMenuIcon(callIcon);
            this.callItem.setMenuText(callText);
        }
        // Title and subtitle go through the TextView adapter, which leaves a view's text alone
        // when it already matches the new value.
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitle, subtitle);
            this.headerSubtitle.setVisibility(subtitleVisibility);
            // content descriptions are only set from API 4 on
            if (getBuildSdkInt() >= 4) {
                this.headerGroup.setContentDescription(headerDescription);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. mDirtyFlags starts at -1 (all bits set), so the binding
        // reports pending work until the constructor's invalidateAll replaces the value with
        // 0x400.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits instead of ORing them, because 0x400 alone matches every
                // section mask and makes the other bits redundant.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(MenuViewModel ViewModel) {
        // The field is assigned outside the lock; only the dirty bits are guarded by it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every section mask, so the next pass re-reads all nine LiveData
            // sources from the new model and re-points each observer slot at them.
            mDirtyFlags |= 0x200L;
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // binding variable id of viewModel
        if (4 != variableId) return false;
        // A null value is accepted and clears the view model; a value of any other type fails the
        // cast. Ids other than 4 return false, telling the caller that this layout has no such
        // variable.
        setViewModel((MenuViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration, and each case
        // sets that slot's bit; for example, slot 3 sets 0x8 for the header. Returning true asks
        // for a rebind, and unknown slots return false.
        switch (localFieldId) {
        case 1 :
            return onChangeViewModelLoadingItems((MutableLiveData<MenuItemState>) object, fieldId);
        case 8 :
            return onChangeViewModelProfileItems((MutableLiveData<MenuItemState>) object, fieldId);
        case 3 :
            return onChangeViewModelHeader((MutableLiveData<MenuHeaderState>) object, fieldId);
        case 6 :
            return onChangeViewModelAccountItems((MutableLiveData<MenuItemState>) object, fieldId);
        case 2 :
            return onChangeViewModelCallItem((MutableLiveData<MenuItemState>) object, fieldId);
        case 0 :
            return onChangeViewModelHistoryItem((MutableLiveData<MenuItemState>) object, fieldId);
        case 4 :
            return onChangeViewModelAboutItem((MutableLiveData<MenuItemState>) object, fieldId);
        case 5 :
            return onChangeViewModelPendingItems((MutableLiveData<MenuItemState>) object, fieldId);
        case 7 :
            return onChangeViewModelFavouritesItem((MutableLiveData<MenuItemState>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole value changed
    private boolean onChangeViewModelLoadingItems(MutableLiveData<MenuItemState> ViewModelLoadingItems, int fieldId) {
        // Any other field id is ignored: no bit is set and no change is reported.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileItems(MutableLiveData<MenuItemState> ViewModelProfileItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(MutableLiveData<MenuHeaderState> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountItems(MutableLiveData<MenuItemState> ViewModelAccountItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallItem(MutableLiveData<MenuItemState> ViewModelCallItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryItem(MutableLiveData<MenuItemState> ViewModelHistoryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAboutItem(MutableLiveData<MenuItemState> ViewModelAboutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendingItems(MutableLiveData<MenuItemState> ViewModelPendingItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavouritesItem(MutableLiveData<MenuItemState> ViewModelFavouritesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
