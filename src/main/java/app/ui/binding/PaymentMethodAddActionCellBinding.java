/*
 * Binds the add-card row's view model to a single button. setViewModel or setVariable stores the
 * view model, sets a bit in the flag word under the binding's lock and asks for a rebind.
 * executeBindings then takes and clears those bits before copying the view model's text into the
 * button. Nothing is observed, so a change inside the view model shows only after setViewModel or
 * invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * The add-card row: its button's text.
 */
public class PaymentMethodAddActionCellBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.Button addCardButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private app.payments.methods.PaymentMethodActionViewModel mViewModel;

    public PaymentMethodAddActionCellBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 slots: the root frame in slot 0 and the button in slot 1, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaymentMethodAddActionCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding registers no observables, so onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0);
        this.addCardButton = (android.widget.Button) bindings[1];
        this.addCardButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. 0x2 alone still passes the 0x3 mask in
                // executeBindings, so the button text is rebound even if no view model was ever
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first binding pass, and again after
            // each setViewModel or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged. An object of the wrong type
        // throws ClassCastException, while null passes the cast and clears the view model.
        if (4 == variableId) {
            setViewModel((app.payments.methods.PaymentMethodActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.payments.methods.PaymentMethodActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The flag is set before the rebind request, so the scheduled pass is sure to see it.
        super.requestRebind();
    }
    @Nullable
    public app.payments.methods.PaymentMethodActionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setViewModel that arrives
            // during the pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payments.methods.PaymentMethodActionViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
            // the text is set. With a null view model the button text becomes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addCardButton, viewModel != null ? viewModel.getText() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
