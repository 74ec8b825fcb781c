/*
 * Binds the two text rows of the ride call sheet to an ElnoViaCallViewModel set through
 * setSearchItem. The driver options go to the primary text and the support options to the
 * secondary text, read through the base class's value slots 0 and 1. Each row is hidden unless its
 * option exists and allows showing.
 */
package app.client.booking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.PropertyViewModel;
import app.elnovia.driverdetails.call.ElnoViaCallViewModel;
import app.ui.binding.LiveDataBindingBase;

import com.crossstreetcars.passengerapp.R;

/**
 * The ride's call sheet: the driver's option (shown when the booking gives a phone number) and
 * the support option, each with its text from the view model.
 */
public class FragmentRideTrackingCallBottomSheetBinding extends LiveDataBindingBase {

    /**
     * Maps each view's id to its index in the array that mapBindings fills; index 0 is left to the
     * outer view whose tag is cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_ride_tracking_call_primary_text, 1);
        sViewsWithIds.put(R.id.fragment_ride_tracking_call_secondary_text, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    // variables
    @Nullable
    private ElnoViaCallViewModel mSearchItem;

    public FragmentRideTrackingCallBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the outer view and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRideTrackingCallBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 given to the base class matches the two value slots that bindValues uses.
        super(bindingComponent, root, 2);
        this.primaryText = (android.widget.TextView) bindings[1];
        this.secondaryText = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first bind; while no view model is set, bindValues returns without touching
        // the views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable can be set by id, so the view model arrives only through setSearchItem.
        return false;
    }

    public void setSearchItem(@Nullable ElnoViaCallViewModel searchItem) {
        this.mSearchItem = searchItem;
        // Each new view model schedules a rebind; a null one leaves the texts as they were last
        // bound.
        super.requestRebind();
    }

    @Override
    protected void bindValues() {
        ElnoViaCallViewModel viewModel = mSearchItem;
        if (viewModel == null) {
            return;
        }
        bind(primaryText, value(0, viewModel.getDriverOptions()));
        bind(secondaryText, value(1, viewModel.getSupportOptions()));
    }

    private static void bind(android.widget.TextView view, @Nullable PropertyViewModel<String> option) {
        // A null option clears the text and hides the row; an option whose getCanShowProperty is
        // false keeps its text but hides the row.
        view.setText(option == null ? null : option.getProperty());
        view.setVisibility(option != null && option.getCanShowProperty() ? View.VISIBLE : View.GONE);
    }
}
