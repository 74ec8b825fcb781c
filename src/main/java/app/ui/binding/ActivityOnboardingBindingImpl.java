/*
 * Concrete binding for the onboarding layout: it maps the root FrameLayout and supplies the rebind
 * bookkeeping, while the TabViewModel with its getter and setter lives in
 * ActivityOnboardingBinding. The constructor tags the root with this binding and calls
 * invalidateAll, which sets the dirty mask to 0x2 and requests a rebind; executeBindings only
 * clears it again. Nothing here reads the view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * A screen that only hosts its flow's fragments in one frame.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ActivityOnboardingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 holds the root view, and the cast needs it to be a FrameLayout.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the binding dirty so the library schedules a first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule executeBindings, so hasPendingBindings stays true until
        // that runs.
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
        // Every id is refused, so the view model can only be set through the base class setter.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null

    flag mapping end*/
    //end
}
