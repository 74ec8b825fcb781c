/*
 * Holds the views of a search screen: from and to search items, a search card, header and footer
 * frames, a results list, a loading bar, a clear icon and a toolbar inside a MotionLayout,
 * together with a PickupAddressViewModel. A subclass locates the views and passes them to the
 * constructor, which keeps them as final public fields, and the subclass also implements
 * setViewModel. The current view model lives in mViewModel and is read through getViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchScreenBinding extends ViewDataBinding {
    // views
    public final android.widget.Space topSpace;
    public final android.widget.Space bottomSpace;
    public final com.belronex.passengerapp.presentation.SearchItemView fromSearchItem;
    public final com.google.android.material.card.MaterialCardView searchCard;
    public final android.widget.LinearLayout resultsLayout;
    public final android.widget.FrameLayout headerFrame;
    public final android.widget.FrameLayout footerFrame;
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final com.belronex.passengerapp.presentation.SearchItemView toSearchItem;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.ImageView clearIcon;
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final androidx.appcompat.widget.Toolbar searchToolbar;
    // variables
    public app.booking.pickupaddress.PickupAddressViewModel mViewModel;

    public app.booking.pickupaddress.PickupAddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Views must be passed in exactly this parameter order, since nothing checks their types
     * beyond the declared ones. _localFieldCount goes to ViewDataBinding as the number of
     * observable slots the subclass will register.
     */
    public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Space topSpace
        , android.widget.Space bottomSpace
        , com.belronex.passengerapp.presentation.SearchItemView fromSearchItem
        , com.google.android.material.card.MaterialCardView searchCard
        , android.widget.LinearLayout resultsLayout
        , android.widget.FrameLayout headerFrame
        , android.widget.Space middleSpace1
        , android.widget.FrameLayout footerFrame
        , android.widget.Space middleSpace3
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.belronex.passengerapp.presentation.SearchItemView toSearchItem
        , android.widget.ProgressBar loadingBar
        , android.widget.ImageView clearIcon
        , android.widget.Space middleSpace2
        , android.widget.Space middleSpace
        , androidx.recyclerview.widget.RecyclerView resultsList
        , androidx.appcompat.widget.Toolbar searchToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.fromSearchItem = fromSearchItem;
        this.searchCard = searchCard;
        this.resultsLayout = resultsLayout;
        this.headerFrame = headerFrame;
        this.footerFrame = footerFrame;
        this.motionLayout = motionLayout;
        this.toSearchItem = toSearchItem;
        this.loadingBar = loadingBar;
        this.clearIcon = clearIcon;
        this.resultsList = resultsList;
        this.searchToolbar = searchToolbar;
    }

    /**
     * How the view model is stored, and when the views refresh after it changes, is left to the
     * subclass.
     */
    public abstract void setViewModel(app.booking.pickupaddress.PickupAddressViewModel ViewModel);

}
