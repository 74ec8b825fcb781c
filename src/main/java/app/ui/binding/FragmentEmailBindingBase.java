/*
 * Holds the email screen's nine views and its view model for a concrete binding to fill in. The
 * subclass finds the views and passes them to the constructor, together with the number of
 * observed fields. The constructor hands the component, root and count to ViewDataBinding and
 * stores each view in its final field. How the view model is stored and bound is left to the
 * subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the email screen: the email field, the verified label and the not-verified message with its resend button.
 */
public abstract class FragmentEmailBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.core.widget.NestedScrollView fragmentEmailContent;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout fragmentEmailInputLayout;
    @NonNull
    public final android.widget.LinearLayout notVerifiedContainer;
    @NonNull
    public final android.widget.TextView fragmentEmailNotVerifiedMessageBody;
    @NonNull
    public final android.widget.TextView fragmentEmailNotVerifiedMessageTitle;
    @NonNull
    public final android.widget.Button fragmentEmailNotVerifiedResendEmailButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentEmailToolbar;
    @NonNull
    public final android.widget.TextView verifiedLabel;
    // variables
    @Nullable
    protected app.profile.email.hilt.EmailViewModel mViewModel;

    public FragmentEmailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView fragmentEmailContent
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputLayout fragmentEmailInputLayout
        , android.widget.LinearLayout notVerifiedContainer
        , android.widget.TextView fragmentEmailNotVerifiedMessageBody
        , android.widget.TextView fragmentEmailNotVerifiedMessageTitle
        , android.widget.Button fragmentEmailNotVerifiedResendEmailButton
        , androidx.appcompat.widget.Toolbar fragmentEmailToolbar
        , android.widget.TextView verifiedLabel
    ) {
        // _localFieldCount is the number of observed fields that the subclass's bindings register
        // with ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentEmailContent = fragmentEmailContent;
        this.emailInput = emailInput;
        this.fragmentEmailInputLayout = fragmentEmailInputLayout;
        this.notVerifiedContainer = notVerifiedContainer;
        this.fragmentEmailNotVerifiedMessageBody = fragmentEmailNotVerifiedMessageBody;
        this.fragmentEmailNotVerifiedMessageTitle = fragmentEmailNotVerifiedMessageTitle;
        this.fragmentEmailNotVerifiedResendEmailButton = fragmentEmailNotVerifiedResendEmailButton;
        this.fragmentEmailToolbar = fragmentEmailToolbar;
        this.verifiedLabel = verifiedLabel;
    }

    /**
     * The implementation must put the value into mViewModel for getViewModel to return it. Marking
     * the binding dirty and asking for a rebind is also its job, since nothing here does either.
     */
    public abstract void setViewModel(@Nullable app.profile.email.hilt.EmailViewModel viewModel);

    @Nullable
    public app.profile.email.hilt.EmailViewModel getViewModel() {
        return mViewModel;
    }
}
