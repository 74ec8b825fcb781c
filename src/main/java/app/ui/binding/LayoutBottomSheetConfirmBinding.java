/*
 * Writes a ConfirmOption's text and enabled state onto a single button. setOption stores the
 * option and raises flag 0x1, invalidateAll raises 0x2, and executeBindings redraws the button
 * when either bit is set. Nothing inside the option is observed, so later changes to its values
 * reach the button only through another setOption or invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the confirm bar pinned under a bottom sheet: the button shows the option's text and is
 * enabled as the option says.
 */
public class LayoutBottomSheetConfirmBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    /**
     * The root frame, held so that its layout tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private app.dialog.ConfirmOption mOption;

    public LayoutBottomSheetConfirmBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: 0 is the root frame, 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutBottomSheetConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, because the option is held as a plain object with no registration.
        // This is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        this.confirmButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass after construction writes the
                // button even if no option was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of option
        if (6 == variableId) {
            // A value of another type fails this cast with ClassCastException. Any other id
            // returns false.
            setOption((app.dialog.ConfirmOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption(@Nullable app.dialog.ConfirmOption Option) {
        this.mOption = Option;
        synchronized(this) {
            // Together with invalidateAll's 0x2, this bit makes up the whole 0x3 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public app.dialog.ConfirmOption getOption() {
        return mOption;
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the same lock means an option set during the pass raises a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        app.dialog.ConfirmOption option = mOption;
        java.lang.String optionText = null;
        boolean optionIsEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null option the text stays null and the enabled value stays false, so the
                // button is disabled and shows no text.
                if (option != null) {
                    // read option.text
                    optionText = option.getText();
                    // read option.isEnabled
                    optionIsEnabled = option.isEnabled();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.confirmButton.setEnabled(optionIsEnabled);
            // The enabled state and the text are always written together, because both depend on
            // the same option.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, optionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
