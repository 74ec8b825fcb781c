/*
 * Binds an e-mail edit screen to an EmailViewModel in both directions: the email LiveData fills
 * the text field, and textAttrChanged writes typed text back into it. Two Boolean LiveData
 * sources, hasEmail and emailIsNotValidated, decide whether verifiedLabel or notVerifiedContainer
 * shows; when there is no address, both stay hidden. The sources own bits 0x1, 0x2 and 0x4 of
 * mDirtyFlags (observer slots 0 to 2), a new view model sets 0x8 and invalidateAll sets 0x10.
 * executeBindings consumes these bits and updates only the affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.email.hilt.EmailViewModel;

import com.crossstreetcars.passengerapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The root CoordinatorLayout is held in this class, while the other indexed views are handed to
 * the base class.
 */
public class FragmentEmailBinding extends FragmentEmailBindingBase  {

    /**
     * Slots 4 to 9 hold views found by id; slots 0 to 3 hold the root and the three bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_email_toolbar, 4);
        sViewsWithIds.put(R.id.fragment_email_content, 5);
        sViewsWithIds.put(R.id.fragment_email_input_layout, 6);
        sViewsWithIds.put(R.id.fragment_email_not_verified_message_title, 7);
        sViewsWithIds.put(R.id.fragment_email_not_verified_message_body, 8);
        sViewsWithIds.put(R.id.fragment_email_not_verified_resend_email_button, 9);
    }
    // views
    public final CoordinatorLayout coordinatorLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        // Two-way path that copies typed text into viewModel.getEmail(). With no view model, or a null
        // email LiveData, the edit is dropped without an error.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail().value
            //         is viewModel.getEmail().setValue((String) emailText)
            String emailText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            EmailViewModel viewModel = mViewModel;
            // viewModel.email
            MutableLiveData<String> viewModelEmail = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    // setValue has to run on the main thread, where the text watcher calls this
                    // listener.
                    viewModelEmail.setValue(((String) (emailText)));
                }
            }
        }
    };

    public FragmentEmailBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 10 slots, indices 0 to 9, for mapBindings to fill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots: hasEmail, email and emailIsNotValidated.
        super(bindingComponent, root, 3
            , (NestedScrollView) bindings[5]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (Button) bindings[9]
            , (Toolbar) bindings[4]
            , (TextView) bindings[2]
            );
        this.emailInput.setTag(null);
        this.verifiedLabel.setTag(null);
        this.notVerifiedContainer.setTag(null);
        // The root is taken from slot 0 here because the base constructor does not receive it.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        View view = root;
        view.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Sets 0x10, so the first pass fills every view and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change that arrives mid-pass is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailViewModel viewModel = mViewModel;
        boolean hasEmail = false;
        String emailValue = null;
        boolean requiresVerification = false;
        boolean showVerified = false;
        int notVerifiedVisibility = 0;
        int verifiedVisibility = 0;

        // 0x1f matches any of the five bits. 0x1d leaves out the email bit, and 0x1a leaves out
        // the two Boolean bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            long hasEmailDirty = dirtyFlags & 0x1dL;
            if (hasEmailDirty != 0) {
                LiveData<Boolean> hasEmailLiveData = null;
                if (viewModel != null) {
                    // read viewModel.hasEmail
                    hasEmailLiveData = viewModel.getHasEmail();
                }
                updateLiveDataRegistration(0, hasEmailLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                hasEmail = ViewDataBinding.safeUnbox(hasEmailLiveData != null ? hasEmailLiveData.getValue() : null);
                if (hasEmailDirty != 0) {
                    // 0x400 and 0x1000 exist only inside this pass and mark hasEmail as true. They
                    // gate the block below, so emailIsNotValidated is read and observed only when
                    // an address exists.
                    if (hasEmail) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> emailLiveData = null;
                if (viewModel != null) {
                    // read viewModel.email
                    emailLiveData = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, emailLiveData);
                if (emailLiveData != null) {
                    // read viewModel.getEmail().getValue()
                    emailValue = emailLiveData.getValue();
                }
            }
        }
        // Example: when emailIsNotValidated emits, 0x4 is set. Mask 0x1d matches, hasEmail is
        // re-read, and if it is true, 0x400 and 0x1000 are added so that this block reads the new
        // value.
        if ((dirtyFlags & 0x1400L) != 0) {
            LiveData<Boolean> requiresVerificationLiveData = null;
            if (viewModel != null) {
                // read viewModel.emailIsNotValidated, whether the address still requires verification
                requiresVerificationLiveData = viewModel.getEmailIsNotValidated();
            }
            updateLiveDataRegistration(2, requiresVerificationLiveData);
            requiresVerification = ViewDataBinding.safeUnbox(requiresVerificationLiveData != null ? requiresVerificationLiveData.getValue() : null);
            if ((dirtyFlags & 0x400L) != 0) {
                // showVerified is the inverse of requiresVerification, so at most one of the two
                // views is visible.
                showVerified = !requiresVerification;
            }
        }
        long visibilityDirty = dirtyFlags & 0x1dL;
        if (visibilityDirty != 0) {
            // both states only apply when there is an e-mail address
            if (!hasEmail) {
                showVerified = false;
            }
            if (!hasEmail) {
                requiresVerification = false;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= showVerified ? 256L : 128L;
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                dirtyFlags |= requiresVerification ? 64L : 32L;
            }
            // Example: with hasEmail true and the address not validated, notVerifiedContainer is
            // VISIBLE and verifiedLabel is GONE. With hasEmail false, both are GONE whatever the
            // other value is.
            notVerifiedVisibility = requiresVerification ? View.VISIBLE : View.GONE;
            verifiedVisibility = showVerified ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when the email, the view model or everything has changed. The adapter leaves
            // the field untouched when the text already matches, so a value typed and written back
            // by textAttrChanged does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the invalidate bit attaches the watcher, so it is set once per invalidateAll
            // rather than on every change to the email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, textAttrChanged);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.verifiedLabel.setVisibility(verifiedVisibility);
            this.notVerifiedContainer.setVisibility(notVerifiedVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. mDirtyFlags starts at -1, so the binding reports pending
        // work until the constructor's invalidateAll replaces the value with 0x10.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings, so no other bits need to be
                // set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is hasEmail, 1 is email
        // and 2 is emailIsNotValidated.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelHasEmail((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelRequiresVerification((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // 4 is the id of the viewModel variable; any other id leaves variableSet false.
        if (4 == variableId) {

            setViewModel((EmailViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void setViewModel(EmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both the 0x1d and 0x1a masks, so a new model causes all three sources to
            // be read and observed again.
            mDirtyFlags |= 0x8L;
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // a field id of 0 means the whole value changed
    private boolean onChangeViewModelHasEmail(MutableLiveData<Boolean> ViewModelHasEmail, int fieldId) {
        // Any other field id reports no change and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequiresVerification(MutableLiveData<Boolean> ViewModelRequiresVerification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
