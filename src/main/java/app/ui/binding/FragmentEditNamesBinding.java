/*
 * Keeps the first and last name fields in step with the view model's two MutableLiveData strings,
 * in both directions. A bit in mDirtyFlags records what has changed: a name's live data, the view
 * model itself, or a full invalidation. executeBindings snapshots these bits and uses the masks
 * 0xd and 0xe to decide which name to reread and re-register. The text watchers are attached only
 * on a full invalidation. When the user types, the listeners write the text into the live data,
 * and the change comes back through onFieldChange as a dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the two name fields both ways to the view model.
 */
public class FragmentEditNamesBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar has an id mapping, to slot 1. The root and the two text fields are
        // found through their binding tags, in slots 0, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_edit_names_toolbar, 1);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText fragmentEditNamesFirstNameText;
    @NonNull
    public final android.widget.EditText fragmentEditNamesLastNameText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.profile.names.edit.EditNamesViewModel mViewModel;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentEditNamesFirstNameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentEditNamesFirstNameText);
            // The view model is read when the change happens, so the listener writes into
            // whichever view model is current. With no view model or no live data, the typed text
            // is dropped.
            app.profile.names.edit.EditNamesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getFirstName();
                if (liveData != null) {
                    // setValue must run on the main thread, which is where text watcher callbacks
                    // arrive. The new value then comes back through onFieldChange as flag 0x1.
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentEditNamesLastNameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentEditNamesLastNameText);
            // Same as the first name handler, but for lastName, whose change comes back as flag
            // 0x2.
            app.profile.names.edit.EditNamesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getLastName();
                if (liveData != null) {
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentEditNamesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, toolbar 1, first name 2, last name 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEditNamesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for firstName and slot 1 for lastName, as registered
        // in executeBindings.
        super(bindingComponent, root, 2);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentEditNamesFirstNameText = (android.widget.EditText) bindings[2];
        // Clears the binding tag that mapBindings used to find the view.
        this.fragmentEditNamesFirstNameText.setTag(null);
        this.fragmentEditNamesLastNameText = (android.widget.EditText) bindings[3];
        this.fragmentEditNamesLastNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so it replaces the all-ones start value of mDirtyFlags
        // with just 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone falls inside both 0xd and 0xe, so a full invalidation rereads both
                // names and also reattaches the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including one set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is known, the same id that setViewModel announces through
        // notifyPropertyChanged.
        if (4 == variableId) {
            setViewModel((app.profile.names.edit.EditNamesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.profile.names.edit.EditNamesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe but not in 0x8. A new view model therefore rereads and
            // re-registers both names without attaching the watchers again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.profile.names.edit.EditNamesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: slot 0 (firstName) marks
        // 0x1 and slot 1 (lastName) marks 0x2. Returning true has the base class schedule a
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
            case 1 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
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
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile.names.edit.EditNamesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> liveData0 = null;
        java.lang.String value0 = null;
        androidx.lifecycle.LiveData<java.lang.String> liveData1 = null;
        java.lang.String value1 = null;

        // Example: a firstName change sets 0x1. Since 0x1 & 0xd = 0x1, this block runs, while 0x1
        // & 0xe = 0 skips the last name block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.firstName
                liveData0 = viewModel.getFirstName();
            }
            // With no view model this registers null, which drops the earlier observation, so an
            // old view model's live data stops marking this binding dirty.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.lastName
                liveData1 = viewModel.getLastName();
            }
            updateLiveDataRegistration(1, liveData1);
            if (liveData1 != null) {
                value1 = liveData1.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentEditNamesFirstNameText, value0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentEditNamesLastNameText, value1);
        }
        // Only a full invalidation carries 0x8, so the watchers are attached on the first pass and
        // not on each later rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentEditNamesFirstNameText, null, null, null, fragmentEditNamesFirstNameTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentEditNamesLastNameText, null, null, null, fragmentEditNamesLastNameTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstName
        flag 1 (0x2L): viewModel.lastName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
