/*
 * Binds one favourite address row in a constraint layout, writing the view model's icon, title and
 * subtitle. The icon, title and subtitle views and five spacing views are handed to
 * RecentAddressBindingBase through its constructor, and the view model field that setViewModel
 * fills also belongs to that base. setVariable with id 4 routes to setViewModel, which sets dirty
 * bit 0 and requests a rebind; executeBindings then takes and clears the flags under the lock,
 * reads all three values and writes them in one batch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds one favourite address row: its icon, title and subtitle.
 */
public class ListItemUserAddressComponentBinding extends RecentAddressBindingBase  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Locates the five spacing views by id into slots 4-8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_user_address_component_top_space, 4);
        sViewsWithIds.put(R.id.list_item_user_address_component_bottom_space, 5);
        sViewsWithIds.put(R.id.list_item_user_address_component_icon_space, 6);
        sViewsWithIds.put(R.id.list_item_user_address_component_start_space, 7);
        sViewsWithIds.put(R.id.list_item_user_address_component_end_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemUserAddressComponentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1-3 (icon, title, subtitle) are found by tag, slots 4-8 (spaces) by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ListItemUserAddressComponentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: top space, bottom space,
        // icon, icon space, title, start space, subtitle, end space; swapping two would hand the
        // base a view of the wrong role.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Space) bindings[8]
            );
        // The base has stored the views by the time this runs, so its fields can be used here;
        // only the three tag-found views get their lookup tags cleared.
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // The root, slot 0, is held only by this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 1 alone in place of the all-ones start, scheduling the first write even with no
        // view model yet.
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
                // Any set bit means executeBindings still has a change to write.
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
            setViewModel((app.favourites.FavouriteItemViewModel) variable);
        }
        else {
            // Ids other than 4 return false and leave the view model untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.favourites.FavouriteItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
            // Copying and clearing together under the lock lets a set arriving mid-pass raise a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.favourites.FavouriteItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;

        // With a null view model the three locals stay null, so the writes below clear the image
        // and both texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setViewModel the flags are 0x1 and after invalidateAll 0x2; either
            // passes the 0x3 mask and all three views are written, while 0 writes none.
            this.icon.setImageDrawable(viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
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
