/*
 * Holds the views of the driver assignment status and its view model for subclasses that bind
 * them; the constructor only stores the views it is given. getViewModel returns the protected
 * viewModel field, which stays null until a subclass's setViewModel assigns it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the driver search status: the title and subtitle, the status image and the dismiss button.
 */
public abstract class AssigningDriverBindingBase extends ViewDataBinding {
    @NonNull
    public final com.belronex.passengerapp.presentation.ProgressButton progressButton;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView fragmentAssigningDriverStatusImg;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    protected app.elnovia.awaiting.driver.AssigningDriverViewModel viewModel;

    /**
     * The views are stored in parameter order without checks. _localFieldCount tells
     * ViewDataBinding how many observables the subclass may register.
     */
    public AssigningDriverBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.belronex.passengerapp.presentation.ProgressButton progressButton
        , android.widget.TextView subtitleView
        , android.widget.ImageView fragmentAssigningDriverStatusImg
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressButton = progressButton;
        this.subtitleView = subtitleView;
        this.fragmentAssigningDriverStatusImg = fragmentAssigningDriverStatusImg;
        this.titleView = titleView;
    }

    /**
     * The implementation must both store the view model in viewModel and write it into the four
     * views.
     */
    public abstract void setViewModel(@Nullable app.elnovia.awaiting.driver.AssigningDriverViewModel viewModel);

    @Nullable
    public app.elnovia.awaiting.driver.AssigningDriverViewModel getViewModel() {
        return viewModel;
    }
}
