/*
 * Fills four texts on the confirmation screen from a ConfirmationViewModel: the title, the
 * destination, and the labels of the cancel and close buttons. The header map frame and the reset
 * and calendar buttons are found and exposed as fields but get no values here. The constructor
 * maps the seven views by id and queues a first pass. setViewModel stores the model, notifies
 * variable 4 and requests a rebind. bindValues then reads each text through value(index, ...) with
 * indexes 0 to 3, matching the four observed fields declared to the base.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The confirmation screen: title, destination and status texts over the header map's frame, with
 * its four buttons.
 */
public class FragmentConfirmationBinding extends LiveDataBindingBase {

    /**
     * Ids to slots 1 to 7, in the same order the constructor casts them; slot 0 is the root, found
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_confirmation_title, 1);
        sViewsWithIds.put(R.id.fragment_confirmation_header_map, 2);
        sViewsWithIds.put(R.id.fragment_confirmation_destination, 3);
        sViewsWithIds.put(R.id.fragment_confirmation_reset_button, 4);
        sViewsWithIds.put(R.id.fragment_confirmation_calendar_button, 5);
        sViewsWithIds.put(R.id.fragment_confirmation_close_button, 6);
        sViewsWithIds.put(R.id.fragment_confirmation_cancel_button, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView fragmentConfirmationTitle;
    @NonNull
    public final android.widget.FrameLayout fragmentConfirmationHeaderMap;
    @NonNull
    public final android.widget.TextView fragmentConfirmationDestination;
    @NonNull
    public final android.widget.Button resetButton;
    @NonNull
    public final android.widget.Button calendarButton;
    @NonNull
    public final android.widget.Button closeButton;
    @NonNull
    public final android.widget.Button cancelButton;
    // variables
    @Nullable
    private app.ride.confirmation.ConfirmationViewModel mViewModel;

    public FragmentConfirmationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, one for each value index used in bindValues: 0 title, 1
        // destination, 2 cancel label, 3 close label.
        super(bindingComponent, root, 4);
        this.fragmentConfirmationTitle = (android.widget.TextView) bindings[1];
        this.fragmentConfirmationHeaderMap = (android.widget.FrameLayout) bindings[2];
        this.fragmentConfirmationDestination = (android.widget.TextView) bindings[3];
        this.resetButton = (android.widget.Button) bindings[4];
        this.calendarButton = (android.widget.Button) bindings[5];
        this.closeButton = (android.widget.Button) bindings[6];
        this.cancelButton = (android.widget.Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.ride.confirmation.ConfirmationViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * A new model is applied only when the requested rebind runs bindValues.
     */
    public void setViewModel(@Nullable app.ride.confirmation.ConfirmationViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.ride.confirmation.ConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.ride.confirmation.ConfirmationViewModel viewModel = mViewModel;
        // With no model, all four texts keep whatever they showed before.
        if (viewModel == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentConfirmationTitle, value(0, viewModel.getTitleText()));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentConfirmationDestination, value(1, viewModel.getDestinationText()));
        // The cancel button takes its label from getCancelButtonText under index 2.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(cancelButton, value(2, viewModel.getCancelButtonText()));
        // The close button's label comes from getContactButtonText, at index 3.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(closeButton, value(3, viewModel.getContactButtonText()));
    }
}
