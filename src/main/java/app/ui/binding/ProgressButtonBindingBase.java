/*
 * Base for a binding around a single progress button. It keeps that button as a field and the
 * current TipsItemModel in mViewModel. setViewModel is left abstract, so the subclass stores the
 * model and schedules the rebind that updates the button.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final com.belronex.passengerapp.presentation.ProgressButton progressButton;
    // variables
    @Nullable
    public app.tips.list.TipsItemModel mViewModel;

    public ProgressButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.belronex.passengerapp.presentation.ProgressButton progressButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressButton = progressButton;
    }
    public abstract void setViewModel(@Nullable app.tips.list.TipsItemModel viewModel);
}
