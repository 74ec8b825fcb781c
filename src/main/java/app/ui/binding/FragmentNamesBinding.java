/*
 * Keeps the names step's two text fields and next button in step with three LiveData values of the
 * view model, with both text fields bound both ways. Values flow from the view model to the views
 * in executeBindings, gated by dirty bits. Each LiveData change reaches onFieldChange and sets its
 * own bit, setViewModel sets a bit that covers all three, and invalidateAll sets the bit that also
 * attaches the text watchers. An edit in either field runs its inverse listener, which stores the
 * text in the view model's LiveData, and that change comes back as a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the onboarding names step: both name fields both ways, and the next button's state.
 */
public class FragmentNamesBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings finds every view by its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.EditText fragmentNamesFirstNameText;
    @NonNull
    public final android.widget.EditText fragmentNamesLastNameText;
    @NonNull
    public final com.belronex.passengerapp.presentation.ProgressButton fragmentNamesNextButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.onboarding.names.NamesViewModel mViewModel;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentNamesFirstNameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNamesFirstNameText);
            // With no view model, or a null LiveData, the typed text is simply dropped.
            app.onboarding.names.NamesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getFirstName();
                if (liveData != null) {
                    // setValue runs on the main thread here; the LiveData observer then sets flag
                    // 0x1, and the rebind writes the same text back, which
                    // TextViewBindingAdapter.setText skips as unchanged.
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentNamesLastNameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentNamesLastNameText);
            app.onboarding.names.NamesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getLastName();
                if (liveData != null) {
                    // Same path as the first name, ending in flag 0x2 on the next rebind.
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentNamesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the two fields and the button, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNamesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData registrations, local field ids 0 to 2, used in
        // executeBindings.
        super(bindingComponent, root, 3);
        this.fragmentNamesFirstNameText = (android.widget.EditText) bindings[1];
        this.fragmentNamesFirstNameText.setTag(null);
        this.fragmentNamesLastNameText = (android.widget.EditText) bindings[2];
        this.fragmentNamesLastNameText.setTag(null);
        this.fragmentNamesNextButton = (com.belronex.passengerapp.presentation.ProgressButton) bindings[3];
        this.fragmentNamesNextButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which binds all three values and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x10 alone, which every mask in executeBindings
                // includes, so the next pass rebinds everything and reattaches the watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after each change is
            // marked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model; a value of another type makes the cast throw, and any
        // other id is refused with false.
        if (4 == variableId) {
            setViewModel((app.onboarding.names.NamesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.onboarding.names.NamesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in all three masks, so a new view model makes the next pass read all
            // three of its LiveData and move the registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.onboarding.names.NamesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the slots passed to updateLiveDataRegistration: 0 first name,
            // 1 last name, 2 button state; each sets its own flag.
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
            case 2 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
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
            // The flags are copied and cleared under the lock, so a change marked while this pass
            // runs schedules a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.onboarding.names.NamesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> liveData0 = null;
        java.lang.String value0 = null;
        androidx.lifecycle.LiveData<java.lang.String> liveData1 = null;
        java.lang.String value1 = null;
        androidx.lifecycle.LiveData<app.dialog.ButtonState> liveData2 = null;
        app.dialog.ButtonState value2 = null;

        // 0x19 is the first name's 0x1 plus the view model's 0x8 and the full refresh's 0x10; a
        // last-name change (0x2) alone skips this block.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.firstName
                liveData0 = viewModel.getFirstName();
            }
            // Runs even with a null LiveData, which drops whatever was registered in slot 0, so a
            // removed view model stops driving the field.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.lastName
                liveData1 = viewModel.getLastName();
            }
            updateLiveDataRegistration(1, liveData1);
            if (liveData1 != null) {
                value1 = liveData1.getValue();
            }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.submitButtonState
                liveData2 = viewModel.getSubmitButtonState();
            }
            updateLiveDataRegistration(2, liveData2);
            if (liveData2 != null) {
                value2 = liveData2.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model value0 stays null and the field is emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNamesFirstNameText, value0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentNamesLastNameText, value1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.fragmentNamesNextButton.setProgressState(value2);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only on a full refresh (0x10); the watchers stay attached across later passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNamesFirstNameText, null, null, null, fragmentNamesFirstNameTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentNamesLastNameText, null, null, null, fragmentNamesLastNameTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstName
        flag 1 (0x2L): viewModel.lastName
        flag 2 (0x4L): viewModel.submitButtonState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
