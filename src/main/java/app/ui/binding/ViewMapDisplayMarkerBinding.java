/*
 * Binds a marker view model into a small layout. setViewModel sets flag 0 and asks for a rebind,
 * and invalidateAll sets flag 1. executeBindings takes both flags under the lock and, if either is
 * set, updates the icon, the text and the text's visibility. The flag word is shared between
 * setters and the binding pass, so it is only read or written inside synchronized blocks. Nothing
 * is observed, so the marker shows new view-model values only after the view model is set again or
 * invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * A map marker drawn into a bitmap: its icon, and its text unless the marker is icon only.
 */
public class ViewMapDisplayMarkerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.LinearLayout viewMapDisplayMarkerContainer;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private map.MapMarkerViewModel mViewModel;

    public ViewMapDisplayMarkerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: the root frame, the container, the icon and the text, in
        // the order of the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMapDisplayMarkerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewMapDisplayMarkerContainer = (android.widget.LinearLayout) bindings[1];
        // Each view's tag is cleared once the view is held in a field.
        this.viewMapDisplayMarkerContainer.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.text = (android.widget.TextView) bindings[3];
        this.text.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone replaces any pending bits, and it still passes the 0x3 mask,
                // so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set: from construction until the first pass, and after each
            // setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the one setViewModel notifies, is accepted. A wrong type throws
        // ClassCastException, and null clears the marker's view model.
        if (4 == variableId) {
            setViewModel((map.MapMarkerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable map.MapMarkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The bit is set before the request, so the scheduled pass sees it.
        super.requestRebind();
    }
    @Nullable
    public map.MapMarkerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, so this always reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps a concurrent setViewModel from
            // being lost; its bit waits for the next pass.
            mDirtyFlags = 0;
        }
        map.MapMarkerViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears the icon.
            this.icon.setImageDrawable(viewModel != null ? viewModel.getIcon() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text becomes GONE only when a view model exists and getIconOnly() is true, and
            // GONE also frees its space in the container. Example: with iconOnly true the text is
            // hidden even though getText() is still set into it. A null view model gives a visible
            // but empty text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModel != null ? viewModel.getText() : null); this.text.setVisibility(viewModel != null && viewModel.getIconOnly() ? android.view.View.GONE : android.view.View.VISIBLE);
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
