/*
 * Declares the binding contract for the pending ride screen. A subclass finds the tracking image
 * and title, passes them to the constructor to store, and implements setViewModel. getViewModel
 * reads only mViewModel, so it returns null until an implementation writes the model there.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the pending ride screen: an image over a title.
 */
public abstract class PendingRideBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView fragmentPendingRideTrackingImg;
    @NonNull
    public final android.widget.TextView fragmentPendingRideTrackingTitle;
    // variables
    @Nullable
    protected app.elnovia.pending.ui.PendingElnoViaViewModel mViewModel;

    public PendingRideBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView fragmentPendingRideTrackingImg
        , android.widget.TextView fragmentPendingRideTrackingTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentPendingRideTrackingImg = fragmentPendingRideTrackingImg;
        this.fragmentPendingRideTrackingTitle = fragmentPendingRideTrackingTitle;
    }

    public abstract void setViewModel(@Nullable app.elnovia.pending.ui.PendingElnoViaViewModel viewModel);

    @Nullable
    public app.elnovia.pending.ui.PendingElnoViaViewModel getViewModel() {
        return mViewModel;
    }
}
