/*
 * Holds the offer screen's sixteen views and its OfferViewModel for a subclass binding. The
 * subclass finds the views and passes them to the constructor in parameter order, and the
 * constructor only stores them. Nothing here binds values: the subclass implements setViewModel,
 * and getViewModel reads only the protected viewModel field. That field is named viewModel here,
 * not mViewModel as in the other bases of this package, so an implementation must write to this
 * name.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the offer screen: offer info, the offer list, the action buttons and the loading placeholders.
 */
public abstract class FragmentBindingBase extends ViewDataBinding {
    /**
     * The constructor's parameters follow the same order as these fields. Adding a view means
     * adding it in both places, in matching position, and assigning it in the constructor body.
     */
    @NonNull
    public final android.widget.Button bookButton;
    @NonNull
    public final android.widget.Button calendarButton;
    @NonNull
    public final android.widget.Space fragmentOfferBookingActionSpace;
    @NonNull
    public final android.widget.LinearLayout fragmentOfferCells;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView offerItemsRecycler;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout offerInfoView;
    @NonNull
    public final android.widget.Button noteButton;
    /**
     * The three loading placeholders sit alongside loadingView as plain final references. Nothing
     * in this class shows or hides them, so their visibility is up to the subclass or the screen.
     */
    @NonNull
    public final com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder1;
    @NonNull
    public final com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder2;
    @NonNull
    public final com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder3;
    @NonNull
    public final android.widget.Button paymentMethodButton;
    @NonNull
    public final android.view.View fragmentOfferOfferActionsSeparator;
    @NonNull
    public final android.widget.Space fragmentOfferOfferInfoBookingSpace;
    @NonNull
    public final android.widget.Button priceButton;
    @NonNull
    public final android.widget.LinearLayout loadingView;
    @NonNull
    public final android.widget.ImageView listItemOfferCarImg;
    // variables
    @Nullable
    protected app.booking.offer.OfferViewModel viewModel;

    /**
     * Each argument is stored as given, with no lookup here. _localFieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass may register.
     */
    public FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button bookButton
        , android.widget.Button calendarButton
        , android.widget.Space fragmentOfferBookingActionSpace
        , android.widget.LinearLayout fragmentOfferCells
        , androidx.recyclerview.widget.RecyclerView offerItemsRecycler
        , androidx.constraintlayout.widget.ConstraintLayout offerInfoView
        , android.widget.Button noteButton
        , com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder1
        , com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder2
        , com.belronex.passengerapp.presentation.ShimmerView fragmentOfferLoadingPlaceholder3
        , android.widget.Button paymentMethodButton
        , android.view.View fragmentOfferOfferActionsSeparator
        , android.widget.Space fragmentOfferOfferInfoBookingSpace
        , android.widget.Button priceButton
        , android.widget.LinearLayout loadingView
        , android.widget.ImageView listItemOfferCarImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookButton = bookButton;
        this.calendarButton = calendarButton;
        this.fragmentOfferBookingActionSpace = fragmentOfferBookingActionSpace;
        this.fragmentOfferCells = fragmentOfferCells;
        this.offerItemsRecycler = offerItemsRecycler;
        this.offerInfoView = offerInfoView;
        this.noteButton = noteButton;
        this.fragmentOfferLoadingPlaceholder1 = fragmentOfferLoadingPlaceholder1;
        this.fragmentOfferLoadingPlaceholder2 = fragmentOfferLoadingPlaceholder2;
        this.fragmentOfferLoadingPlaceholder3 = fragmentOfferLoadingPlaceholder3;
        this.paymentMethodButton = paymentMethodButton;
        this.fragmentOfferOfferActionsSeparator = fragmentOfferOfferActionsSeparator;
        this.fragmentOfferOfferInfoBookingSpace = fragmentOfferOfferInfoBookingSpace;
        this.priceButton = priceButton;
        this.loadingView = loadingView;
        this.listItemOfferCarImg = listItemOfferCarImg;
    }

    /**
     * getViewModel returns null until an implementation writes the model into viewModel.
     */
    public abstract void setViewModel(@Nullable app.booking.offer.OfferViewModel viewModel);

    @Nullable
    public app.booking.offer.OfferViewModel getViewModel() {
        return viewModel;
    }
}
