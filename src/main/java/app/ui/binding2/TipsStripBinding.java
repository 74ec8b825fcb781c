/*
 * Binds the tips strip to a TipsStripViewModel through two dirty bits guarded by this object's
 * lock. setViewModel and invalidateAll set bit 0x2, an items change reported to onFieldChange sets
 * 0x1, and executeBindings takes and clears both at once. Only a pass with 0x2 re-registers slot 0
 * against the current model's items, so a new model replaces the old observer. Every pass tells
 * the adapter to redraw, whatever its bits.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import app.tips.strip.TipsStripViewModel;

import com.crossstreetcars.passengerapp.booking.R;

/**
 * The ride's tip strip (fragment_tips_strip): a row of tip buttons. It observes the view model's
 * items (local field 0) and has the list's adapter redraw them whenever they change.
 */
public class TipsStripBinding extends ViewDataBinding {

    /**
     * The recycler view takes slot 1. Slot 0 is the root FrameLayout, hence the 2 slots requested
     * from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_tips_strip_recycler_view, 1);
    }

    public final FrameLayout tipsContainer;
    public final RecyclerView fragmentTipsStripRecyclerView;
    public TipsStripViewModel mViewModel;

    /** 0x1 the items changed, 0x2 a new view model. */
    public long mDirtyFlags = 0x2L;

    public TipsStripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TipsStripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.tipsContainer = (FrameLayout) bindings[0];
        this.tipsContainer.setTag(null);
        this.fragmentTipsStripRecyclerView = (RecyclerView) bindings[1];
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; the 0x2 pass that follows
            // redraws the adapter anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8257537 == variableId) {
            setViewModel((TipsStripViewModel) variable);
            return true;
        }
        return false;
    }

    public TipsStripViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TipsStripViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a bit set by another thread lands in either
        // this pass or the next and is never lost. Example: 0x3, from a new model plus an items
        // change, runs one pass that both registers and redraws.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<?> items = mViewModel == null ? null : mViewModel.getItemsLiveData();
        if ((dirtyFlags & 0x2L) != 0) {
            // With no model, registering null removes the observer from slot 0.
            updateLiveDataRegistration(0, items);
        }
        RecyclerView.Adapter<?> adapter = fragmentTipsStripRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
