/*
 * Data binding for the about screen. The layout's views are read once into fields. Setting the
 * view model marks the binding dirty, and executeBindings then reads the titleState LiveData into
 * the title while observing it. The three included row bindings get invalidated, given a lifecycle
 * owner and rebound together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the about screen: the app title from the view model, and three included rows (privacy
 * policy, app feedback, fleet feedback) whose labels come from string resources.
 */
public class ActivityAboutBinding extends ViewDataBinding  {

    /**
     * Tells mapBindings which children of the root come from included layouts, so it creates a
     * nested binding for each of them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids that have no binding expression to their slot in the bindings array; only
     * the toolbar is listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three rows are included inside the root (index 0); their bindings land in slots 3-5.
        sIncludes.setIncludes(0,
            new String[] {"layout_about_list_item", "layout_about_list_item", "layout_about_list_item"},
            new int[] {3, 4, 5},
            new int[] {R.layout.layout_about_list_item, R.layout.layout_about_list_item, R.layout.layout_about_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_about_toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final ButtonBindingImpl privacyPolicyRow;
    @NonNull
    public final ButtonBindingImpl appFeedbackRow;
    @NonNull
    public final ButtonBindingImpl fleetFeedbackRow;
    // variables
    @Nullable
    private app.about.hilt.AboutViewModel mViewModel;

    public ActivityAboutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 6 slots: the root, the title, the toolbar and
        // the three included rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData slot: slot 0 is titleState.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[2];
        this.privacyPolicyRow = (ButtonBindingImpl) bindings[3];
        // Registers this binding as the row's container, so any rebind the row requests is routed
        // through this binding.
        setContainedBinding(this.privacyPolicyRow);
        this.appFeedbackRow = (ButtonBindingImpl) bindings[4];
        setContainedBinding(this.appFeedbackRow);
        this.fleetFeedbackRow = (ButtonBindingImpl) bindings[5];
        setContainedBinding(this.fleetFeedbackRow);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 flag is set. Because executeBindings tests the title against the
                // 0x7 mask, a full invalidate still rebinds the title as well as the row labels.
                mDirtyFlags = 0x4L;
        }
        privacyPolicyRow.invalidateAll();
        appFeedbackRow.invalidateAll();
        fleetFeedbackRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return privacyPolicyRow.hasPendingBindings()
            || appFeedbackRow.hasPendingBindings()
            || fleetFeedbackRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of viewModel
        if (4 == variableId) {
            setViewModel((app.about.hilt.AboutViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller that
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.about.hilt.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 only reaches the title through the 0x7 mask. The row labels sit under 0x4,
            // so a new view model does not reset them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.about.hilt.AboutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The rows get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        privacyPolicyRow.setLifecycleOwner(lifecycleOwner);
        appFeedbackRow.setLifecycleOwner(lifecycleOwner);
        fleetFeedbackRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the titleState LiveData registered in executeBindings. A change to its
            // value (field id 0) sets flag 0x1 and returns true, so the base class schedules a
            // rebind.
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
            // The flags are copied and cleared under the lock. Changes that arrive during the bind
            // then set fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.about.hilt.AboutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleState = null;
        java.lang.String viewModelTitleStateGetValue = null;

        // Any of the three flags triggers this block. For example, after setViewModel alone
        // dirtyFlags is 0x2, and 0x2 & 0x7 is non-zero, so the title is re-read while the 0x4
        // block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleState
                    viewModelTitleState = viewModel.getTitleState();
                }
                // Registering even a null LiveData replaces the earlier observation, so a new or
                // null view model drops the old titleState observer.
                updateLiveDataRegistration(0, viewModelTitleState);
                if (viewModelTitleState != null) {
                    // read viewModel.titleState.getValue()
                    viewModelTitleStateGetValue = viewModelTitleState.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, or a LiveData with no value, passes null to the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleStateGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The row labels are constants from the layout, set once on a full rebind.
            this.privacyPolicyRow.setText(getRoot().getResources().getString(R.string.about_row_privacy_policy));
            this.appFeedbackRow.setText(getRoot().getResources().getString(R.string.about_row_app_feedback));
            this.fleetFeedbackRow.setText(getRoot().getResources().getString(R.string.about_row_fleet_feedback));
        }
        // The rows bind after this binding's own changes, so they include the labels just set on
        // them.
        executeBindingsOn(privacyPolicyRow);
        executeBindingsOn(appFeedbackRow);
        executeBindingsOn(fleetFeedbackRow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
