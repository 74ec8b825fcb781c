/*
 * Shows one promo code's text from a CouponItemBottomSheetViewModel. The root is found by tag, and
 * the container and text view are found by id via sViewsWithIds. The constructor queues a first
 * pass. setViewModel stores the model, announces variable 4 and requests a rebind, and bindValues
 * then writes getText() into the text view. A missing model makes bindValues return early, leaving
 * whatever text was shown.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * One promo code row of the checkout's code sheet.
 */
public class CouponItemBottomSheetBinding extends LiveDataBindingBase {

    /**
     * Layout id to slot: container is slot 1, text is slot 2, and slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_coupon_bottom_sheet_container, 1);
        sViewsWithIds.put(R.id.list_item_coupon_bottom_sheet_text, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout couponItemContainer;
    @NonNull
    public final android.widget.TextView couponItemText;
    // variables
    @Nullable
    private app.coupon.list2.CouponItemBottomSheetViewModel mViewModel;

    public CouponItemBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots in total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CouponItemBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the text comes from a plain getter on each pass.
        super(bindingComponent, root, 0);
        this.couponItemContainer = (android.widget.LinearLayout) bindings[1];
        this.couponItemText = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Queues the first bind so the row is filled once a model is present.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.coupon.list2.CouponItemBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The view only changes once the requested rebind runs bindValues with the new model.
     */
    public void setViewModel(@Nullable app.coupon.list2.CouponItemBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.coupon.list2.CouponItemBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.coupon.list2.CouponItemBottomSheetViewModel viewModel = mViewModel;
        // Without a model nothing is written, so a reused row keeps its earlier text until a model
        // is set.
        if (viewModel == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(couponItemText, viewModel.getText());
    }
}
