/*
 * Holds the views of the ride-details layout for a subclass that maps and binds them, along with
 * the HistoryDetailsViewModel it receives. The date, pickup and destination entries are
 * ConstraintLayouts, each declared with an icon, a title and a value text. They are followed by
 * receipt views for the tip and vehicle, and a total made of a label, a separator and a price.
 * This class keeps no dirty state and writes no values. getViewModel reads back mViewModel, which
 * only a subclass assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the ride details: date, pickup and destination rows, the receipt and the total.
 */
public abstract class HistoryDetailsBinding extends ViewDataBinding {
    /**
     * Container fields (this one and the pickup, destination and receipt ConstraintLayouts) hold
     * the rows. The views that carry data are the short-named TextViews such as pickupDateView and
     * priceView.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsDate;
    @NonNull
    public final android.widget.LinearLayout fragmentHistoryDetailsDateAndAddresses;
    @NonNull
    public final android.widget.ImageView fragmentHistoryDetailsDateIcon;
    @NonNull
    public final android.widget.TextView pickupDateView;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsDateTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsDestination;
    @NonNull
    public final android.widget.ImageView fragmentHistoryDetailsDestinationIcon;
    @NonNull
    public final android.widget.TextView destinationView;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsDestinationTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsPickup;
    @NonNull
    public final android.widget.ImageView fragmentHistoryDetailsPickupIcon;
    @NonNull
    public final android.widget.TextView pickupView;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsPickupTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsReceiptDetails;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsReceiptTipLabel;
    @NonNull
    public final android.widget.TextView displayTipView;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsReceiptTitle;
    @NonNull
    public final android.widget.TextView vehicleInfoView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView fragmentHistoryDetailsTotalLabel;
    /**
     * Typed as a plain View, so any view class at that position in the layout fits this field.
     */
    @NonNull
    public final android.view.View fragmentHistoryDetailsTotalSeparator;
    @NonNull
    public final android.widget.TextView priceView;
    // variables
    @Nullable
    protected app.history.details.HistoryDetailsViewModel mViewModel;

    /**
     * Takes all 22 views in one fixed order, which a subclass's call must match. Many share a type
     * (twelve TextViews, four ConstraintLayouts and three ImageViews), so a misordered argument
     * still compiles and only shows up as the wrong view being bound.
     */
    public HistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsDate
        , android.widget.LinearLayout fragmentHistoryDetailsDateAndAddresses
        , android.widget.ImageView fragmentHistoryDetailsDateIcon
        , android.widget.TextView pickupDateView
        , android.widget.TextView fragmentHistoryDetailsDateTitle
        , androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsDestination
        , android.widget.ImageView fragmentHistoryDetailsDestinationIcon
        , android.widget.TextView destinationView
        , android.widget.TextView fragmentHistoryDetailsDestinationTitle
        , androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsPickup
        , android.widget.ImageView fragmentHistoryDetailsPickupIcon
        , android.widget.TextView pickupView
        , android.widget.TextView fragmentHistoryDetailsPickupTitle
        , androidx.constraintlayout.widget.ConstraintLayout fragmentHistoryDetailsReceiptDetails
        , android.widget.TextView fragmentHistoryDetailsReceiptTipLabel
        , android.widget.TextView displayTipView
        , android.widget.TextView fragmentHistoryDetailsReceiptTitle
        , android.widget.TextView vehicleInfoView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView fragmentHistoryDetailsTotalLabel
        , android.view.View fragmentHistoryDetailsTotalSeparator
        , android.widget.TextView priceView
    ) {
        // _localFieldCount is passed on unchanged; the subclass decides how many observed slots it
        // needs.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentHistoryDetailsDate = fragmentHistoryDetailsDate;
        this.fragmentHistoryDetailsDateAndAddresses = fragmentHistoryDetailsDateAndAddresses;
        this.fragmentHistoryDetailsDateIcon = fragmentHistoryDetailsDateIcon;
        this.pickupDateView = pickupDateView;
        this.fragmentHistoryDetailsDateTitle = fragmentHistoryDetailsDateTitle;
        this.fragmentHistoryDetailsDestination = fragmentHistoryDetailsDestination;
        this.fragmentHistoryDetailsDestinationIcon = fragmentHistoryDetailsDestinationIcon;
        this.destinationView = destinationView;
        this.fragmentHistoryDetailsDestinationTitle = fragmentHistoryDetailsDestinationTitle;
        this.fragmentHistoryDetailsPickup = fragmentHistoryDetailsPickup;
        this.fragmentHistoryDetailsPickupIcon = fragmentHistoryDetailsPickupIcon;
        this.pickupView = pickupView;
        this.fragmentHistoryDetailsPickupTitle = fragmentHistoryDetailsPickupTitle;
        this.fragmentHistoryDetailsReceiptDetails = fragmentHistoryDetailsReceiptDetails;
        this.fragmentHistoryDetailsReceiptTipLabel = fragmentHistoryDetailsReceiptTipLabel;
        this.displayTipView = displayTipView;
        this.fragmentHistoryDetailsReceiptTitle = fragmentHistoryDetailsReceiptTitle;
        this.vehicleInfoView = vehicleInfoView;
        this.toolbar = toolbar;
        this.fragmentHistoryDetailsTotalLabel = fragmentHistoryDetailsTotalLabel;
        this.fragmentHistoryDetailsTotalSeparator = fragmentHistoryDetailsTotalSeparator;
        this.priceView = priceView;
    }

    /**
     * Left abstract, so storing the model and scheduling a pass is the subclass's job.
     */
    public abstract void setViewModel(@Nullable app.history.details.HistoryDetailsViewModel viewModel);

    /**
     * Returns null until a subclass assigns mViewModel.
     */
    @Nullable
    public app.history.details.HistoryDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
