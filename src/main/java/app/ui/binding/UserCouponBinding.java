/*
 * Binds a promo code row. setViewModel stores the view model and requests a rebind through
 * LiveDataBindingBase, whose pass calls bindValues to copy four values into the text views.
 * bindValues never calls value(), so nothing is observed, and a later change inside the view model
 * shows only when setViewModel or invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * One promo code of the user: code, discount, expiry date and fleet.
 */
public class UserCouponBinding extends LiveDataBindingBase {

    /**
     * Maps each text view's id to its slot in the array mapBindings returns. Slot 0 is the root,
     * so the array has 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_user_coupon_code, 1);
        sViewsWithIds.put(R.id.list_item_user_coupon_discount, 2);
        sViewsWithIds.put(R.id.list_item_user_coupon_date, 3);
        sViewsWithIds.put(R.id.list_item_user_coupon_fleet_name, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView listItemUserCouponCode;
    @NonNull
    public final android.widget.TextView listItemUserCouponDiscount;
    @NonNull
    public final android.widget.TextView listItemUserCouponDate;
    @NonNull
    public final android.widget.TextView listItemUserCouponFleetName;
    // variables
    @Nullable
    private app.coupon.list2.UserCouponItemViewModel mViewModel;

    public UserCouponBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UserCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, since no LiveData is ever registered by bindValues.
        super(bindingComponent, root, 0);
        this.listItemUserCouponCode = (android.widget.TextView) bindings[1];
        this.listItemUserCouponDiscount = (android.widget.TextView) bindings[2];
        this.listItemUserCouponDate = (android.widget.TextView) bindings[3];
        this.listItemUserCouponFleetName = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores the binding on its root view under the dataBinding key, so it can be retrieved
        // from the row.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding pending and schedules the first pass; the views keep their inflated
        // text until that pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            // An object of another type throws ClassCastException here, while null is stored and
            // makes the next pass do nothing.
            setViewModel((app.coupon.list2.UserCouponItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.coupon.list2.UserCouponItemViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        // This reaches LiveDataBindingBase.requestRebind, which sets the pending mark before
        // scheduling, so hasPendingBindings turns true.
        super.requestRebind();
    }

    @Nullable
    public app.coupon.list2.UserCouponItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.coupon.list2.UserCouponItemViewModel viewModel = mViewModel;
        // With no view model the four texts are left as they were, not cleared.
        if (viewModel == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemUserCouponCode, viewModel.getCode());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemUserCouponDiscount, viewModel.getDiscount());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemUserCouponDate, viewModel.getDate());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemUserCouponFleetName, viewModel.getFleetName());
    }
}
