/*
 * Binds the history list layout: a root coordinator layout holding an app bar with a toolbar and
 * tabs, plus a view pager. All of these views are found by id rather than by binding tag. Variable
 * id 5 goes to setPresenter, and a rebind only clears the dirty flags, since no view takes a value
 * from an expression.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.history.list.HistoryListFactory;
import com.crossstreetcars.passengerapp.R;

public class HistoryListBindingImpl extends HistoryListBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to binding slots 1 to 4; slot 0 is the root, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(R.id.fragment_history_list_toolbar_layout, 1);
        sViewsWithIds.put(R.id.fragment_history_list_toolbar, 2);
        sViewsWithIds.put(R.id.fragment_history_list_tab_layout, 3);
        sViewsWithIds.put(R.id.fragment_history_list_view_pager, 4);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public HistoryListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private HistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's order (tab layout, toolbar, app bar,
        // pager), which means slots 3, 2, 1 and 4 rather than slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It only keeps hasPendingBindings true until the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // The presenter uses variable id 5, while the view model setters in this package use 4.
        // Any other id returns false.
        if (5 == variableId) {

            setPresenter((HistoryListFactory) variable);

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
    public void setPresenter(@Nullable HistoryListFactory Presenter) {
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the entire rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
