/*
 * Base for a button-row binding: it holds the button handed in by a subclass constructor and the
 * current text variable. setText is left abstract, so the subclass decides how a new text is
 * stored and scheduled onto the button.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    // variables
    @Nullable
    public java.lang.String mText;

    public ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setText(@Nullable java.lang.String text);
}
