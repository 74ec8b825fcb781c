/*
 * Connects the promo-code layout to a UserCouponsViewModel through the LiveDataBindingBase hooks.
 * The constructor finds the four views and schedules a first pass. setViewModel stores the model
 * and asks for a rebind, and bindValues pushes the message and loading values into the field and
 * the button. Typed text flows back through messageChanged into the message LiveData. That watcher
 * is attached on the first pass that has a model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The promo codes screen: the code field bound both ways to the view model's message, the redeem
 * button, enabled while a code is typed, and the list of codes.
 */
public class FragmentUserCouponListBinding extends LiveDataBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the four views take slots 1 to 4 and the size passed below is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_user_coupon_list_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_user_coupon_list_input, 2);
        sViewsWithIds.put(R.id.fragment_user_coupon_list_redeem_button, 3);
        sViewsWithIds.put(R.id.fragment_user_coupon_list_view, 4);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText fragmentUserCouponListInput;
    @NonNull
    public final android.widget.Button redeemButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentUserCouponListView;
    // variables
    @Nullable
    private app.coupon.list2.UserCouponsViewModel mViewModel;
    /**
     * Set once the text watcher is attached, so later passes do not stack more watchers on the
     * same field. It is never cleared, even when the model is replaced.
     */
    private boolean mMessageListenerSet;
    private final androidx.databinding.InverseBindingListener messageChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.message.getValue()
            app.coupon.list2.UserCouponsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The model is read at the moment of the change, so text typed after the model has
                // been set back to null is not written anywhere.
                viewModel.getMessage().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentUserCouponListInput));
            }
        }
    };

    public FragmentUserCouponListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentUserCouponListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots, matching the indices 0 and 1 that bindValues passes
        // to value.
        super(bindingComponent, root, 2);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentUserCouponListInput = (android.widget.EditText) bindings[2];
        this.redeemButton = (android.widget.Button) bindings[3];
        this.fragmentUserCouponListView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            // A value of another type fails this cast with ClassCastException. Any other id
            // returns false, so the caller learns that the variable does not belong to this
            // layout.
            setViewModel((app.coupon.list2.UserCouponsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.coupon.list2.UserCouponsViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.coupon.list2.UserCouponsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.coupon.list2.UserCouponsViewModel viewModel = mViewModel;
        // With no model nothing is written, so the views keep whatever the last pass left in them.
        if (viewModel == null) {
            return;
        }
        // setText leaves the field alone when its contents already match, so text that the watcher
        // has just copied into the model does not come back and reset the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentUserCouponListInput, value(0, viewModel.getMessage()));
        // Enabled only when the loading value is Boolean.TRUE; null and FALSE both disable the
        // button.
        redeemButton.setEnabled(Boolean.TRUE.equals(value(1, viewModel.getLoading())));
        if (!mMessageListenerSet) {
            mMessageListenerSet = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(fragmentUserCouponListInput, null, null, null, messageChanged);
        }
    }
}
