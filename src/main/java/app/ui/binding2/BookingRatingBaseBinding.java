/*
 * Abstract holder for the rating screen's views and its BookingRatingViewModel. The constructor
 * stores the five views a subclass locates and passes the local field count on to ViewDataBinding,
 * leaving setViewModel to the subclass.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookingRatingBaseBinding extends ViewDataBinding {
    /**
     * BookingRatingBinding reads this field in executeBindings and again inside its inverse
     * listeners each time they fire, so replacing it also redirects user input.
     */
    public app.booking.rating.BookingRatingViewModel viewModel;
    // views
    public final com.google.android.material.textfield.TextInputEditText ratingComment;
    public final com.belronex.core.presentation.ratingbar.VectorRatingBar ratingBar;
    public final android.widget.TextView hintView;
    public final android.widget.TextView titleView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public BookingRatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText ratingComment
        , com.belronex.core.presentation.ratingbar.VectorRatingBar ratingBar
        , android.widget.TextView hintView
        , android.widget.TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingComment = ratingComment;
        this.ratingBar = ratingBar;
        this.hintView = hintView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(app.booking.rating.BookingRatingViewModel ViewModel);

}
