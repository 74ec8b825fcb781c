/*
 * Base for a binding around a single RecyclerView, which it keeps as a field. It holds the current
 * HistoryListPageViewModel in mViewModel and leaves setViewModel abstract for the subclass to
 * store and apply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    public app.history.detail.hilt.HistoryListPageViewModel mViewModel;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable app.history.detail.hilt.HistoryListPageViewModel viewModel);
}
