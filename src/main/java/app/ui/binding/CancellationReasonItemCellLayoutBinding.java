/*
 * Keeps one row's label text and radio check state in step with a CancellationReasonItem. The
 * constructor maps three tagged views, hands them to RadioItemBindingBase and marks the whole row
 * dirty. setViewModel sets flag 0x1 and asks for a rebind. executeBindings then takes and clears
 * the dirty flags under the lock, reads the item's text and isSelected once, and pushes both to
 * the views. No observable values are read, so onFieldChange has nothing to react to.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds one cancellation reason row: the reason's text and the radio button checked when it is
 * selected.
 */
public class CancellationReasonItemCellLayoutBinding extends RadioItemBindingBase  {

    public CancellationReasonItemCellLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by tag: 0 is the container root, 1 the label, 2 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private CancellationReasonItemCellLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields (0), because the item is read through plain getters; the slots are
        // reordered for the base: radio button is slot 2, container slot 0, label slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tags existed only so mapBindings could find these views; once the views sit in
        // fields their tags are cleared.
        this.radioButton.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets data binding find this
        // binding again from the view.
        root.setTag(R.id.dataBinding, this);
        // Queues the first pass so the row shows its defaults before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; it falls inside the 0x3 mask in
                // executeBindings, so a pass with no item clears the label (null text) and
                // unchecks the radio button.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of viewModel
        if (4 == variableId) {
            // Any other variable id returns false, telling the caller this binding does not own
            // that variable.
            setViewModel((app.cancellationreason.CancellationReasonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.cancellationreason.CancellationReasonItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR rather than assign, so a pending full invalidation (0x2) is not lost when a new
            // item arrives before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because super was given zero observable fields, so no local field id can ever
        // arrive.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setViewModel that lands
            // during the pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        boolean viewModelIsSelected = false;
        app.cancellationreason.CancellationReasonItem viewModel = mViewModel;

        // text and isSelected are plain fields, read once per pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no item the defaults stay: null text and unchecked.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written under the same mask, so check state and label always come
            // from the same read of the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelText);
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
