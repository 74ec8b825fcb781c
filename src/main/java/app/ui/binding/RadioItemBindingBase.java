/*
 * Base for a cancellation reason row. It keeps the radio button, its container and the label as
 * fields, and holds the current CancellationReasonItem in mViewModel. setViewModel is left
 * abstract for the subclass, while getViewModel reads the field back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Nullable
    public app.cancellationreason.CancellationReasonItem mViewModel;

    public RadioItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.container = container;
        this.label = label;
    }
    public abstract void setViewModel(@Nullable app.cancellationreason.CancellationReasonItem viewModel);

    @Nullable
    public app.cancellationreason.CancellationReasonItem getViewModel() {
        return mViewModel;
    }
}
