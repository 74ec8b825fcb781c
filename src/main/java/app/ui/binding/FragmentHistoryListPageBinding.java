/*
 * Keeps one page of the ride history in step with the view model's history list live data. The
 * dirty bits cover the list, the view model and a full invalidation. Any of them makes
 * executeBindings re-register the list live data and tell the list's adapter to redraw everything.
 * The list's contents reach the RecyclerView only through that adapter; this binding never hands
 * the list over itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * One page of the ride history; a new list from the view model refreshes its adapter.
 */
public class FragmentHistoryListPageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id mapping: the root and the list are found through binding tags, in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentHistoryListPageList;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private app.history.detail.hilt.HistoryListPageViewModel mViewModel;

    public FragmentHistoryListPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryListPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, for the history list live data.
        super(bindingComponent, root, 1);
        this.fragmentHistoryListPageList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.fragmentHistoryListPageList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside 0x7, so the first pass reads the list and refreshes the adapter.
                // Called from the constructor, this also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x4L;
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
        // Only id 4 sets the view model. Any other id returns false.
        if (4 == variableId) {
            setViewModel((app.history.detail.hilt.HistoryListPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.history.detail.hilt.HistoryListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside 0x7, so a new view model has its list re-registered and the adapter
            // refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.history.detail.hilt.HistoryListPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the history list, marks 0x1. Returning true has the base class schedule a
        // rebind.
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
        // The flags are snapshotted and cleared under the lock, so a change during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.history.detail.hilt.HistoryListPageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<app.history.list.HistoryListItemViewModel>> liveData0 = null;
        java.util.List<app.history.list.HistoryListItemViewModel> value0 = null;

        // Every flag in use lies in 0x7, so any change runs this block: a new list, a new view
        // model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.historyListState
                liveData0 = viewModel.getHistoryListState();
            }
            // Registers null when no view model is set, which drops the observation of a previous
            // view model's list.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter is not given the list; it is told to redraw all its items. Nothing
            // happens when no adapter is attached.
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.fragmentHistoryListPageList.getAdapter(); if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.historyListState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
