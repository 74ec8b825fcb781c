/*
 * Abstract data-binding base that keeps two text views handed in by a subclass and an
 * ElnoViaCallViewModel held as mSearchItem; the constructor forwards the observed-field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.elnovia.driverdetails.call.ElnoViaCallViewModel;

public abstract class SearchItemBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    public ElnoViaCallViewModel mSearchItem;

    public SearchItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Each subclass decides how the new item is stored and rebound.
     */
    public abstract void setSearchItem(@Nullable ElnoViaCallViewModel searchItem);
}
