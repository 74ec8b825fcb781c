/*
 * Base for an item binding with an icon, a spacer and a title. It holds the current
 * TabVisibilitySource view model in mViewModel and leaves setViewModel abstract, so the subclass
 * decides how a new value is stored and scheduled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
    // variables
    @Nullable
    public app.dialog.TabVisibilitySource mViewModel;

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.Space iconSpace
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable app.dialog.TabVisibilitySource viewModel);
}
