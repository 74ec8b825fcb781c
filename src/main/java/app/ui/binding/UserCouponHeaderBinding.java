/*
 * Binds a section header of the promo code list. A view model set through setViewModel or
 * setVariable is stored, a rebind is requested through LiveDataBindingBase, and bindValues copies
 * its text into the single TextView. Nothing is observed, so a changed header text appears only
 * after the view model is set again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * A section header of the user's promo codes.
 */
public class UserCouponHeaderBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The header text is slot 1 of the 2-entry bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.list_item_user_coupon_header_text, 1);
    }
    // views
    @NonNull
    public final android.widget.TextView listItemUserCouponHeaderText;
    // variables
    @Nullable
    private app.coupon.list2.UserCouponHeaderViewModel mViewModel;

    public UserCouponHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private UserCouponHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listItemUserCouponHeaderText = (android.widget.TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding pending so the header gets its first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.coupon.list2.UserCouponHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.coupon.list2.UserCouponHeaderViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        // A null view model is accepted and stored; the next pass then returns early.
        super.requestRebind();
    }

    @Nullable
    public app.coupon.list2.UserCouponHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.coupon.list2.UserCouponHeaderViewModel viewModel = mViewModel;
        // Returning here keeps whatever text the header already shows.
        if (viewModel == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemUserCouponHeaderText, viewModel.getText());
    }
}
