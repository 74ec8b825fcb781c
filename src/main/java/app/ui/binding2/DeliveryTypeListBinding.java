/*
 * Declares the binding contract for the delivery type sheet. A subclass looks up the list and
 * title views and hands them to the constructor, which stores them. Subclasses implement
 * setViewModel and must keep the model in mViewModel, because getViewModel reads only that field
 * and returns null until it is written.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.delivery.type.DeliveryTypeListViewModel;

/**
 * Base for the delivery type bottom sheet: the list of types under a title.
 */
public abstract class DeliveryTypeListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView fragmentDeliveryTypeListBottomSheetList;
    @NonNull
    public final TextView fragmentDeliveryTypeListBottomSheetTitle;
    // variables
    @Nullable
    protected DeliveryTypeListViewModel mViewModel;

    public DeliveryTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView fragmentDeliveryTypeListBottomSheetList
        , TextView fragmentDeliveryTypeListBottomSheetTitle
    ) {
        // _localFieldCount sets how many observable slots ViewDataBinding keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentDeliveryTypeListBottomSheetList = fragmentDeliveryTypeListBottomSheetList;
        this.fragmentDeliveryTypeListBottomSheetTitle = fragmentDeliveryTypeListBottomSheetTitle;
    }

    public abstract void setViewModel(@Nullable DeliveryTypeListViewModel viewModel);

    @Nullable
    public DeliveryTypeListViewModel getViewModel() {
        return mViewModel;
    }
}
