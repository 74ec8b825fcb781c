/*
 * Binds a nullable text string onto a Material button inside a row layout. setText, or setVariable
 * with id 3, stores the text, marks bit 0x1 dirty and asks for a rebind. executeBindings later
 * takes and clears the dirty bits under the lock and writes the stored text into the button. The
 * constructor marks bit 0x2 through invalidateAll, so the first rebind writes the text even if
 * setText was never called.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

public class ButtonBindingImpl extends ButtonBindingBase  {

    // views
    @NonNull
    public final android.widget.LinearLayout rowContainer;

    public ButtonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the tagged views: slot 0 is the row container
        // and slot 1 the button. This layout needs neither an include table nor an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.button.setTag(null);
        this.rowContainer = (android.widget.LinearLayout) bindings[0];
        this.rowContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any other pending bits. 0x2 on its own
                // still passes the 0x3 test in executeBindings, so everything is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Any other id returns false, telling the caller this binding has no such variable.
        if (3 == variableId) {

            setText((java.lang.String) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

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
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding variable id of text
        notifyPropertyChanged(3);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String text = mText;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 is the text bit 0x1 plus the full-invalidate bit 0x2. Example: after only
        // setText, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the button text is written, even
        // when that text is null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
