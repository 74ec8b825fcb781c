/*
 * Abstract data-binding base that keeps the list and toolbar views handed in by a subclass along
 * with the current CustomFieldsViewModel; each subclass supplies setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.customfields.CustomFieldsViewModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * Read by getViewModel and by the subclass's executeBindings; null until a model is set.
     */
    public CustomFieldsViewModel mViewModel;

    public ListToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Nullable
    public CustomFieldsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CustomFieldsViewModel viewModel);
}
