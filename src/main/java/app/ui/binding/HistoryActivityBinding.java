package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the history screen, which hosts the history pages in one frame.
 */
public abstract class HistoryActivityBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected app.history.hilt.HistoryPageFactory mViewModel;

    public HistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable app.history.hilt.HistoryPageFactory viewModel);

    @Nullable
    public app.history.hilt.HistoryPageFactory getViewModel() {
        return mViewModel;
    }
}
