/*
 * Refreshes the reasons RecyclerView whenever the items LiveData of a CancellationReasonViewModel
 * changes. executeBindings reads getItems(), keeps an observer on it as local field 0, and calls
 * notifyDataSetChanged on whatever adapter is attached to the list. onFieldChange turns a LiveData
 * change into dirty bit 0x1. setViewModel sets 0x2 and invalidateAll sets 0x4. All three bits fall
 * under the single mask 0x7, so any of them leads to a full adapter refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * The cancellation reasons list; a new list from the view model refreshes its adapter.
 */
public class FragmentCancellationReasonListBottomSheetBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map is empty: the list and the root are both found by their tags.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentCancellationReasonListBottomSheetList;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.cancellationreason.CancellationReasonViewModel mViewModel;

    public FragmentCancellationReasonListBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root layout and slot 1 is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCancellationReasonListBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, index 0, for the items LiveData.
        super(bindingComponent, root, 1);
        this.fragmentCancellationReasonListBottomSheetList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.fragmentCancellationReasonListBottomSheetList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it is inside the 0x7 mask, so the first pass
                // registers on the items and refreshes the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so there is pending work until the first pass has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the view model, is accepted.
        if (4 == variableId) {
            setViewModel((app.cancellationreason.CancellationReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.cancellationreason.CancellationReasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending, such as an items change not yet bound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.cancellationreason.CancellationReasonViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; a fieldId of 0 from the items LiveData marks 0x1 and returns
        // true to request a rebind.
        switch (localFieldId) {
            case 0 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so changes that arrive
            // during the pass schedule a new one.
            mDirtyFlags = 0;
        }
        app.cancellationreason.CancellationReasonViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<app.cancellationreason.CancellationReasonItem>> liveData0 = null;
        java.util.List<app.cancellationreason.CancellationReasonItem> value0 = null;

        // 0x7 is 0x1 (items changed), 0x2 (new view model) or 0x4 (full invalidation), so any
        // pending bit rereads the items.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                liveData0 = viewModel.getItems();
            }
            // Moves the observer to the current view model's items; with no view model it is
            // removed, and later item changes are not seen.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If no adapter is attached yet the refresh is skipped; otherwise every row is
            // rebound, because notifyDataSetChanged gives no finer change detail.
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.fragmentCancellationReasonListBottomSheetList.getAdapter(); if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
