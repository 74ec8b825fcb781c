/*
 * Binds the date bottom sheet's views to a DateViewModel. The public constructor has mapBindings
 * find the six views by id, and the private one casts them into fields. setViewModel stores the
 * model and asks for a rebind, and bindValues then copies the model's title, date and time text
 * into the title view and the two picker buttons. Reset, cancel and confirm are exposed as fields
 * for callers to wire up, and no bind touches them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.date.DateViewModel;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.booking.R;

/**
 * The date sheet: its title, the chosen date and time on their picker buttons, and reset, cancel
 * and confirm.
 */
public class DateBottomSheetBinding extends LiveDataBindingBase {

    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root view, so the ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_title, 1);
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_date, 2);
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_time, 3);
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_reset, 4);
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_cancel, 5);
        sViewsWithIds.put(R.id.fragment_date_bottom_sheet_confirm, 6);
    }
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button dateButton;
    @NonNull
    public final Button timeButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @Nullable
    private DateViewModel mViewModel;

    public DateBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DateBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the superclass matches indices 0 to 2, which bindValues passes to value.
        super(bindingComponent, root, 3);
        this.titleView = (TextView) bindings[1];
        this.dateButton = (Button) bindings[2];
        this.timeButton = (Button) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.cancelButton = (Button) bindings[5];
        this.confirmButton = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // return this instance later.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((DateViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DateViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public DateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        DateViewModel viewModel = mViewModel;
        // A null model returns before any setText, so the views keep whatever the last bind wrote.
        if (viewModel == null) {
            return;
        }
        titleView.setText(value(0, viewModel.getTitleText()));
        dateButton.setText(value(1, viewModel.getDateText()));
        timeButton.setText(value(2, viewModel.getTimeText()));
    }
}
