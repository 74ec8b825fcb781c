/*
 * Binds a section header in the address list, writing the section item's text into one text view.
 * The item comes in through setItem or through setVariable with id 7; setItem raises dirty bit 0,
 * notifies listeners and asks for a rebind. executeBindings takes and clears the flags under the
 * object's lock and writes the text whenever bit 0 or bit 1 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * A section header in the address list: its text.
 */
public class ListItemUserAddressComponentSectionHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty, so both slots are found by tag instead of by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.favourites.SectionItemViewModel mItem;

    public ListItemUserAddressComponentSectionHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root linear layout and slot 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemUserAddressComponentSectionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.text = (android.widget.TextView) bindings[1];
        // The lookup tag is cleared once the view is held, as it served only the mapping.
        this.text.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only bit 1, so the first pass writes the text even before an item arrives.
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
                // Pending while any bit remains unconsumed by executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; others return false and store nothing.
        if (7 == variableId) {
            setItem((app.favourites.SectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.favourites.SectionItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a bit 1 already pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public app.favourites.SectionItemViewModel getItem() {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an item set during the pass raises a new bit for the
            // next one.
            mDirtyFlags = 0;
        }
        app.favourites.SectionItemViewModel item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item writes null text. Example: flags 0x1 after setItem or 0x2 after
            // invalidateAll both meet the 0x3 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, item != null ? item.getText() : null);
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
