/*
 * Two-way wires the add-card form to an AddPaymentMethodViewModel. Outward, bindText installs one
 * text watcher per field in the constructor, and each watcher writes typed text into the matching
 * MutableLiveData of whatever view model is current at that moment. Inward, only the postal code
 * layout is driven: executeBindings reads the postalCodeLabel and postalCodeDescriptor LiveData,
 * registers them as local fields 0 and 1, and sets the hint and visibility. onFieldChange turns a
 * change in either LiveData into dirty bit 0x1 or 0x2. setViewModel sets 0x4 and invalidateAll
 * sets 0x8, and the masks in executeBindings pick which part reruns.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.crossstreetcars.passengerapp.R;

/**
 * The add-card form: each field's text goes to its view model value as it is typed (name on the
 * card, number, expiry, CVC, postal code, country); the postal code field shows the chosen
 * country's label, and only when that country asks for one.
 */
public class FragmentAddPaymentMethodBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar is found by id (slot 1); every other view, slots 0 and 2 to 13, is
        // found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_add_payment_method_toolbar, 1);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cardNameLayout;
    @NonNull
    public final android.widget.EditText cardName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cardNumberLayout;
    @NonNull
    public final android.widget.EditText cardNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout expiryDateLayout;
    @NonNull
    public final android.widget.EditText expiryDate;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cvcLayout;
    @NonNull
    public final android.widget.EditText cvc;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout postalCodeLayout;
    @NonNull
    public final android.widget.EditText fragmentAddPaymentMethodPostalCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout countryLayout;
    @NonNull
    public final android.widget.AutoCompleteTextView fragmentAddPaymentMethodCountryAutocomplete;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.payments.addpaymentmethod.AddPaymentMethodViewModel mViewModel;

    public FragmentAddPaymentMethodBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root, toolbar, and six layout and field pairs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddPaymentMethodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: index 0 is postalCodeLabel and index 1 is
        // postalCodeDescriptor, the same indexes used in updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.cardNameLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.cardName = (android.widget.EditText) bindings[3];
        this.cardNumberLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.cardNumber = (android.widget.EditText) bindings[5];
        this.expiryDateLayout = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.expiryDate = (android.widget.EditText) bindings[7];
        this.cvcLayout = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.cvc = (android.widget.EditText) bindings[9];
        this.postalCodeLayout = (com.google.android.material.textfield.TextInputLayout) bindings[10];
        this.fragmentAddPaymentMethodPostalCode = (android.widget.EditText) bindings[11];
        this.countryLayout = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        this.fragmentAddPaymentMethodCountryAutocomplete = (android.widget.AutoCompleteTextView) bindings[13];
        // Clears tags for slots 2 to 13; the toolbar in slot 1 was found by id and keeps its tag,
        // and the root's tag is cleared just below.
        for (int i = 2; i < 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // inverse bindings: each field's text to its view model value
        bindText(cardName, 0);
        bindText(cardNumber, 1);
        bindText(expiryDate, 2);
        bindText(cvc, 3);
        bindText(fragmentAddPaymentMethodPostalCode, 4);
        bindText(fragmentAddPaymentMethodCountryAutocomplete, 5);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The watcher reads mViewModel on every edit, not when it is installed, so a view model set
     * later still receives text; edits made while no view model is set are dropped.
     */
    private void bindText(TextView view, final int field) {
        view.addTextChangedListener(new app.common.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                app.payments.addpaymentmethod.AddPaymentMethodViewModel viewModel = mViewModel;
                if (viewModel == null) return;
                MutableLiveData<String> value;
                // Index 5, and any index not listed, falls to the default: the selected country
                // name.
                switch (field) {
                    case 0: value = viewModel.getCardholderName(); break;
                    case 1: value = viewModel.getCardNumber(); break;
                    case 2: value = viewModel.getExpiryDate(); break;
                    case 3: value = viewModel.getCvc(); break;
                    case 4: value = viewModel.getPostalCode(); break;
                    default: value = viewModel.getSelectedCountryName(); break;
                }
                // A null Editable stores null; otherwise the full current text replaces the old
                // value.
                value.setValue(editable == null ? null : editable.toString());
            }
        });
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, present in both masks 0xd and 0xe, so the
                // first pass rereads both LiveData.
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
        // Variable id 4 is the view model; other ids are reported as not set.
        if (4 == variableId) {
            setViewModel((app.payments.addpaymentmethod.AddPaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.payments.addpaymentmethod.AddPaymentMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model rereads the label and the descriptor
            // and moves both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.payments.addpaymentmethod.AddPaymentMethodViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index (0 label, 1 descriptor); returning true asks data
        // binding for a rebind, and any fieldId other than 0 is ignored.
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
            // Snapshot and clear under the lock, so a LiveData change arriving mid-pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payments.addpaymentmethod.AddPaymentMethodViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> liveData0 = null;
        java.lang.String value0 = null;
        androidx.lifecycle.LiveData<app.domain.model.PostalCodeDescriptor> liveData1 = null;
        app.domain.model.PostalCodeDescriptor value1 = null;

        // 0xd is 0x1, 0x4 or 0x8: the label changed, the view model changed, or everything is
        // invalid; a descriptor-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.postalCodeLabel
                liveData0 = viewModel.getPostalCodeLabel();
            }
            // Moves the observer for index 0 to the current LiveData; a null LiveData, because no
            // view model is set, drops the registration.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        // 0xe is 0x2, 0x4 or 0x8; for example, a label-only change gives flags 0x1, and 0x1 & 0xe
        // is 0, so the descriptor is not reread.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.postalCodeDescriptor
                liveData1 = viewModel.getPostalCodeDescriptor();
            }
            updateLiveDataRegistration(1, liveData1);
            if (liveData1 != null) {
                value1 = liveData1.getValue();
            }
        }
        // A null label leaves the previous hint as it was instead of clearing it.
        if ((dirtyFlags & 0xdL) != 0 && value0 != null) {
            this.postalCodeLayout.setHint(value0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The layout is shown only when a descriptor exists and getShouldShow() is true; a
            // null descriptor, such as when there is no view model, hides it.
            this.postalCodeLayout.setVisibility((value1 != null && value1.getShouldShow()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.postalCodeLabel
        flag 1 (0x2L): viewModel.postalCodeDescriptor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
