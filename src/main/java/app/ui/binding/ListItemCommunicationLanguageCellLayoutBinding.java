/*
 * Binds one communication-language row: the item view model's display text goes into a checked
 * text view, whose checked state follows the item's selection. A caller hands the item in through
 * setItem or through setVariable with id 7; either one sets a dirty bit and asks for a rebind, and
 * executeBindings later takes the flags, clears them and writes both values in one step. The flags
 * are the only state shared between the setters and the pass, and each read or write of them holds
 * the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * One language row: its name, checked when selected.
 */
public class ListItemCommunicationLanguageCellLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Stays empty, so mapBindings finds both views by their layout tags rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.CheckedTextView cell;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private app.profile.communicationlanguage.CommunicationLanguageItemViewModel mItem;

    public ListItemCommunicationLanguageCellLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root frame and 1 the checked text view; the casts below rely on that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemCommunicationLanguageCellLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cell = (android.widget.CheckedTextView) bindings[1];
        // The tag only served to locate the view during mapping, so it is cleared once the view is
        // held.
        this.cell.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with bit 1 alone, which is enough for the first
        // pass to write the views even before any item is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and stores nothing, telling the caller this layout has no
        // such variable.
        if (7 == variableId) {
            setItem((app.profile.communicationlanguage.CommunicationLanguageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.profile.communicationlanguage.CommunicationLanguageItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 marks the item as changed; OR keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public app.profile.communicationlanguage.CommunicationLanguageItemViewModel getItem() {
        return mItem;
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
            // Copying and clearing under one lock means a setter running during the pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile.communicationlanguage.CommunicationLanguageItemViewModel item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item gives null text and an unchecked cell. Example: setItem leaves flags at
            // 0x1 and invalidateAll at 0x2; both pass the 0x3 mask, while flags of 0 skip the
            // writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cell, item != null ? item.getDisplayText() : null); this.cell.setChecked(item != null && item.isSelected());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
