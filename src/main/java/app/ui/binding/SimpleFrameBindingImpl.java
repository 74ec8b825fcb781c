/*
 * Binds a root FrameLayout that has no expressions. setVariable routes id 4 to setViewModel, which
 * only stores the FavouritesLoadViewModel, and a rebind just clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

public class SimpleFrameBindingImpl extends SimpleFrameBindingBase  {

    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public SimpleFrameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root frame at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SimpleFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It keeps hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Any other variable id returns false.
        if (4 == variableId) {

            setViewModel((app.settings.favourites.viewmodel.FavouritesLoadViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.settings.favourites.viewmodel.FavouritesLoadViewModel viewModel) {
        // Only the field is written. No dirty bit is set and no rebind is requested, so this call
        // leaves hasPendingBindings unchanged.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags is the whole rebind; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
