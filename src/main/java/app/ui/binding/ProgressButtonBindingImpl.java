/*
 * Drives a progress button from a tip item model: the label becomes the start text, and the item's
 * selected and enabled flags choose one button state. setViewModel, or setVariable with id 4,
 * stores the model, marks bit 0x1 and requests a rebind; executeBindings then turns the model into
 * text and a state. Nothing inside the model is observed, so a change to the same model object
 * shows only after setViewModel or invalidateAll is called again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.ButtonState;
import com.crossstreetcars.passengerapp.R;

import kotlin.NoWhenBranchMatchedException;

public class ProgressButtonBindingImpl extends ProgressButtonBindingBase  {

    public ProgressButtonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the progress button is itself the root view, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ProgressButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belronex.passengerapp.presentation.ProgressButton) bindings[0]
            );
        this.progressButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a first rebind after construction, so the button receives its text
                // and state even before a model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        if (4 == variableId) {

            setViewModel((app.tips.list.TipsItemModel) variable);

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
    public void setViewModel(@Nullable app.tips.list.TipsItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding variable id of viewModel
        notifyPropertyChanged(4);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsSelected = false;
        boolean viewModelIsEnabled = false;
        java.lang.String viewModelLabel = null;
        ButtonState buttonState = null;
        app.tips.list.TipsItemModel viewModel = mViewModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x3 covers the model bit and the full-invalidate bit; either one recomputes both the
        // text and the state.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both the label and the state stay null and are passed to the
                // button as null.
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected();
                    // the unreachable throws below come from Kotlin's exhaustive when
                    if (viewModelIsSelected) {
                        // Selected takes precedence over enabled: a selected item always shows
                        // LOADING, and isEnabled is not read at all. Example: selected=true with
                        // enabled=false gives LOADING.
                        buttonState = ButtonState.LOADING;
                    } else {
                        if (viewModelIsSelected) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled();
                        if (viewModelIsEnabled) {
                            // When the item is not selected, enabled=true gives ENABLED and
                            // enabled=false falls through to DISABLED.
                            buttonState = ButtonState.ENABLED;
                        } else {
                            if (viewModelIsEnabled) {
                                throw new NoWhenBranchMatchedException();
                            }
                            buttonState = ButtonState.DISABLED;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both writes happen on every matching pass, so the label is refreshed even when only
            // the state changed.
            this.progressButton.setStartText(viewModelLabel);
            this.progressButton.setProgressState(buttonState);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
