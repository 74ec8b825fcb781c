/*
 * Shows the text of a CouponActionBottomSheetViewModel in the row. The constructor finds the root
 * by tag and finds the container and text view by id through sViewsWithIds, then queues a first
 * pass with invalidateAll. setViewModel stores the model, notifies variable 4 and requests a
 * rebind, after which bindValues copies getText() into the text view. With no view model,
 * bindValues returns without touching the view, so the old text stays.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The add-a-code row of the checkout's code sheet.
 */
public class CouponActionBottomSheetBinding extends LiveDataBindingBase {

    /**
     * Maps layout ids to slots in the bindings array: the container to slot 1 and the text to slot
     * 2; slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_coupon_add_bottom_sheet_container, 1);
        sViewsWithIds.put(R.id.list_item_coupon_add_bottom_sheet_text, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout couponActionContainer;
    @NonNull
    public final android.widget.TextView couponActionText;
    // variables
    @Nullable
    private app.coupon.list2.CouponActionBottomSheetViewModel mViewModel;

    public CouponActionBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, container and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CouponActionBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, since the text is read through a plain getter each time
        // bindValues runs.
        super(bindingComponent, root, 0);
        this.couponActionContainer = (android.widget.LinearLayout) bindings[1];
        this.couponActionText = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.coupon.list2.CouponActionBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Replacing the model does not change the view by itself; the requested rebind is what reaches
     * bindValues.
     */
    public void setViewModel(@Nullable app.coupon.list2.CouponActionBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.coupon.list2.CouponActionBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.coupon.list2.CouponActionBottomSheetViewModel viewModel = mViewModel;
        // A null model leaves the previous text in place rather than clearing it.
        if (viewModel == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(couponActionText, viewModel.getText());
    }
}
