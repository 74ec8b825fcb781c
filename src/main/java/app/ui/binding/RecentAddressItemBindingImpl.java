/*
 * Fills the title of a recent address row from a RecentItemViewModel. setAddress, or setVariable
 * with id 4, stores the model, marks bit 0x1 and asks for a rebind. executeBindings then reads the
 * title and writes it to the title view, or clears that view when no model is set. The spaces and
 * icons are found by id only and get no values here. Nothing is observed, so a changed title
 * inside the same model appears only after setAddress or invalidateAll is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

public class RecentAddressItemBindingImpl extends RecentAddressItemBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views take slots 2 to 9. Slot 0 is the root layout and slot 1 is the title
        // text view, found by its binding tag, which gives 10 slots in total.
        sViewsWithIds.put(R.id.list_item_recent_address_top_space, 2);
        sViewsWithIds.put(R.id.list_item_recent_address_bottom_space, 3);
        sViewsWithIds.put(R.id.list_item_recent_address_start_space, 4);
        sViewsWithIds.put(R.id.list_item_recent_address_end_space, 5);
        sViewsWithIds.put(R.id.list_item_recent_address_icon, 6);
        sViewsWithIds.put(R.id.list_item_recent_address_icon_space, 7);
        sViewsWithIds.put(R.id.list_item_recent_address_favorite_icon, 8);
        sViewsWithIds.put(R.id.list_item_recent_address_favorite_space, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecentAddressItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RecentAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: slot 3
        // comes first and slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Space) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[2]
            );
        // Only the title view and the root were found by binding tag, so only their tags are
        // cleared.
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2, the full-invalidate bit, passes the 0x3 mask, so the first pass writes the
                // title, which is null if no address has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Id 4 is taken as the address; any other id returns false.
        if (4 == variableId) {

            setAddress((app.favourites.RecentItemViewModel) variable);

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
    public void setAddress(@Nullable app.favourites.RecentItemViewModel Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding variable id of address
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
        java.lang.String addressTitle = null;
        app.favourites.RecentItemViewModel address = mAddress;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Example: after setAddress, dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero, so the title is
        // read. A null address leaves addressTitle null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (address != null) {
                    // read address.title
                    addressTitle = address.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null title clears the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, addressTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
