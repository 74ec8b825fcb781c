/*
 * Pushes a UserProfileViewModel's five LiveData values into the profile views and tracks what
 * changed in a bit set. Each LiveData slot i owns flag bit 1 << i. Setting the model raises 0x20
 * and invalidateAll raises 0x40, and every mask tested in executeBindings contains both bits, so
 * either one redraws all the views. onFieldChange raises a slot's bit when its LiveData fires.
 * executeBindings snapshots and clears the flags under the lock, re-reads the LiveData whose masks
 * match and writes only the views those masks guard.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * Binds the profile: the name, phone, email with its verified mark, the business fields and the communication language.
 */
public class FragmentUserProfileBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar and the logout button are found by id, at slots 1 and 10. The views in
        // slots 0 and 2 to 9 are found by their layout tags, which is why only those have their
        // tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_user_profile_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_user_profile_logout, 10);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView userNameItem;
    @NonNull
    public final android.widget.TextView phoneItem;
    @NonNull
    public final android.widget.TextView emailItem;
    @NonNull
    public final android.widget.TextView invoiceByEmailMessage;
    @NonNull
    public final android.widget.TextView accountNameItem;
    @NonNull
    public final android.widget.TextView accountNumberItem;
    @NonNull
    public final android.widget.TextView accountReferenceItem;
    @NonNull
    public final android.widget.TextView communicationLanguageItem;
    @NonNull
    public final android.widget.Button logoutButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.profile.userprofile.UserProfileViewModel mViewModel;

    public FragmentUserProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, 0 to 4, each observed through
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 5);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.userNameItem = (android.widget.TextView) bindings[2];
        this.userNameItem.setTag(null);
        this.phoneItem = (android.widget.TextView) bindings[3];
        this.phoneItem.setTag(null);
        this.emailItem = (android.widget.TextView) bindings[4];
        this.emailItem.setTag(null);
        this.invoiceByEmailMessage = (android.widget.TextView) bindings[5];
        this.invoiceByEmailMessage.setTag(null);
        this.accountNameItem = (android.widget.TextView) bindings[6];
        this.accountNameItem.setTag(null);
        this.accountNumberItem = (android.widget.TextView) bindings[7];
        this.accountNumberItem.setTag(null);
        this.accountReferenceItem = (android.widget.TextView) bindings[8];
        this.accountReferenceItem.setTag(null);
        this.communicationLanguageItem = (android.widget.TextView) bindings[9];
        this.communicationLanguageItem.setTag(null);
        this.logoutButton = (android.widget.Button) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x40. Every mask
                // in executeBindings includes 0x40, so no view is skipped.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the 0x40 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value of another type fails this cast with ClassCastException. Other ids return
            // false.
            setViewModel((app.profile.userprofile.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.profile.userprofile.UserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so a new model, or null, re-reads all
            // five LiveData and moves each observer to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.profile.userprofile.UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (fieldId 0) raises a slot's bit, with slot i mapping to 1 <<
        // i; for example slot 3, the verified icon, maps to 0x8. Returning true tells the base
        // class that a rebind is needed. Any other field id or slot returns false and nothing is
        // redrawn.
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
            case 2 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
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
            // Reading and clearing the flags in one locked step means a LiveData that fires while
            // the views are being written raises a fresh bit for the next pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile.userprofile.UserProfileViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<app.profile.userprofile.UserProfileItemViewModel> liveData0 = null;
        app.profile.userprofile.UserProfileItemViewModel value0 = null;
        androidx.lifecycle.LiveData<java.lang.String> liveData1 = null;
        java.lang.String value1 = null;
        androidx.lifecycle.LiveData<java.lang.String> liveData2 = null;
        java.lang.String value2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> liveData3 = null;
        java.lang.Integer value3 = null;
        androidx.lifecycle.LiveData<java.lang.String> liveData4 = null;
        java.lang.String value4 = null;

        // 0x61 is slot 0's bit 0x1 plus the model bit 0x20 and the invalidate bit 0x40.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                // read viewModel.userProfileItem
                liveData0 = viewModel.getUserProfileItem();
            }
            // With no model, null is passed, which drops the observer left on the previous model's
            // LiveData. value0 then stays null, and every row fed by userProfileItem is emptied
            // and hidden below.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        // The email address is read under 0x72, which also holds the description's bit 0x10,
        // because the content description is built from both values. If only the description
        // changes (dirty 0x10), both values are read, but the email text guarded by 0x62 is left
        // as it is.
        if ((dirtyFlags & 0x72L) != 0) {
            if (viewModel != null) {
                // read viewModel.emailAddress
                liveData1 = viewModel.getEmailAddress();
            }
            updateLiveDataRegistration(1, liveData1);
            if (liveData1 != null) {
                value1 = liveData1.getValue();
            }
        }

        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                // read viewModel.invoiceByEmailMessage
                liveData2 = viewModel.getInvoiceByEmailMessage();
            }
            updateLiveDataRegistration(2, liveData2);
            if (liveData2 != null) {
                value2 = liveData2.getValue();
            }
        }

        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                // read viewModel.emailVerifiedIcon
                liveData3 = viewModel.getEmailVerifiedIcon();
            }
            updateLiveDataRegistration(3, liveData3);
            if (liveData3 != null) {
                value3 = liveData3.getValue();
            }
        }

        if ((dirtyFlags & 0x72L) != 0) {
            if (viewModel != null) {
                // read viewModel.emailVerifiedDescription
                liveData4 = viewModel.getEmailVerifiedDescription();
            }
            updateLiveDataRegistration(4, liveData4);
            if (liveData4 != null) {
                value4 = liveData4.getValue();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Strings.concat receives the first and last name; a null item gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameItem, value0 != null ? app.util.Strings.concat(value0.getFirstName(), value0.getLastName()) : null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The phone row shows only when the item exists and reports the number as visible.
            // Otherwise it is set to GONE, so it takes no space.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneItem, value0 != null ? value0.getPhoneNumber() : null); this.phoneItem.setVisibility((value0 != null && value0.isPhoneNumberVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailItem, value1);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.emailItem.setVisibility((value0 != null && value0.isEmailVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null icon becomes resource id 0, which removes the end drawable. The relative form
            // places the icon on the end side, so it follows right-to-left layouts.
            this.emailItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, value3 != null ? value3 : 0, 0);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.emailItem.setContentDescription(app.util.Strings.concat(value1, value4));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Visibility depends only on null, so an empty string still leaves the message row
            // visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceByEmailMessage, value2); this.invoiceByEmailMessage.setVisibility((value2 != null) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Like the phone row, each account and language row is hidden whenever the item is
            // null or its own visibility flag is false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameItem, value0 != null ? value0.getAccountName() : null); this.accountNameItem.setVisibility((value0 != null && value0.isAccountNameVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumberItem, value0 != null ? value0.getAccountNumber() : null); this.accountNumberItem.setVisibility((value0 != null && value0.isAccountNumberVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountReferenceItem, value0 != null ? value0.getAccountReference() : null); this.accountReferenceItem.setVisibility((value0 != null && value0.isAccountReferenceVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communicationLanguageItem, value0 != null ? value0.getCommunicationLanguageText() : null); this.communicationLanguageItem.setVisibility((value0 != null && value0.getCommunicationLanguageVisible()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userProfileItem
        flag 1 (0x2L): viewModel.emailAddress
        flag 2 (0x4L): viewModel.invoiceByEmailMessage
        flag 3 (0x8L): viewModel.emailVerifiedIcon
        flag 4 (0x10L): viewModel.emailVerifiedDescription
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
