/*
 * Binds the onboarding email step: the email field in both directions and the next button's
 * progress state, both from the view model's live data. mDirtyFlags records which of email, button
 * state, view model or full invalidation changed. executeBindings applies the masks 0xd and 0xe to
 * reread and re-register only the affected live data. The text watcher that pushes typed text back
 * into the email live data is attached only on a full invalidation. That pushed value then returns
 * through onFieldChange as a dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the onboarding email step: the email field both ways and the next button's state.
 */
public class FragmentEmailOnboardingBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty: the root, the email field and the next button are all found through
        // binding tags, in slots 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.EditText fragmentEmailOnboardingEmailText;
    @NonNull
    public final com.belronex.passengerapp.presentation.ProgressButton fragmentEmailOnboardingNextButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.onboarding.email.EmailOnboardingViewModel mViewModel;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fragmentEmailOnboardingEmailTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fragmentEmailOnboardingEmailText);
            // The view model is read when the text changes. With none set, or no email live data,
            // the typed text is dropped.
            app.onboarding.email.EmailOnboardingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewModel.getEmail();
                if (liveData != null) {
                    // Runs on the main thread with the watcher callback. The new value comes back
                    // through onFieldChange as flag 0x1 and rebinds the field.
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentEmailOnboardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEmailOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the email live data and 1 for the submit button state.
        super(bindingComponent, root, 2);
        this.fragmentEmailOnboardingEmailText = (android.widget.EditText) bindings[1];
        this.fragmentEmailOnboardingEmailText.setTag(null);
        this.fragmentEmailOnboardingNextButton = (com.belronex.passengerapp.presentation.ProgressButton) bindings[2];
        this.fragmentEmailOnboardingNextButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone lies in both 0xd and 0xe, so the first pass reads both live data, sets
                // both views and attaches the watcher. Called from the constructor, this also
                // overwrites the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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
        // Only variable id 4 is accepted. Any other id returns false without touching the binding.
        if (4 == variableId) {
            setViewModel((app.onboarding.email.EmailOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.onboarding.email.EmailOnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in 0xd and 0xe but not in 0x8, so a new view model rereads and
            // re-registers the email and button state without adding the watcher again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.onboarding.email.EmailOnboardingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (email) marks 0x1 and slot 1 (button state) marks 0x2, and a true result has the
        // base class schedule a rebind. Example: a new button state gives 0x2, and 0x2 & 0xd = 0
        // leaves the email text untouched.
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
            // The flags are taken and cleared under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.onboarding.email.EmailOnboardingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> liveData0 = null;
        java.lang.String value0 = null;
        androidx.lifecycle.LiveData<app.dialog.ButtonState> liveData1 = null;
        app.dialog.ButtonState value1 = null;

        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                liveData0 = viewModel.getEmail();
            }
            // A null live data, as when no view model is set, drops any earlier registration on
            // slot 0.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.submitButtonState
                liveData1 = viewModel.getSubmitButtonState();
            }
            updateLiveDataRegistration(1, liveData1);
            if (liveData1 != null) {
                value1 = liveData1.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentEmailOnboardingEmailText, value0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // value1 is null when there is no view model or no state yet, and it is passed to the
            // button as is.
            this.fragmentEmailOnboardingNextButton.setProgressState(value1);
        }
        // Set only on a full invalidation, so the watcher is added once rather than on every
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentEmailOnboardingEmailText, null, null, null, fragmentEmailOnboardingEmailTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.submitButtonState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
