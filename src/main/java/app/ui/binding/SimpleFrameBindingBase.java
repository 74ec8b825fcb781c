/*
 * Holds only the favourites-load view model for a frame layout and leaves storing and binding it
 * to subclasses. getViewModel returns mViewModel, which stays null until a subclass's setViewModel
 * assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a frame layout that keeps no view references; subclasses only implement setViewModel.
 */
public abstract class SimpleFrameBindingBase extends ViewDataBinding {

    /**
     * The observable slot count is passed straight through to ViewDataBinding.
     */
    public SimpleFrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    protected app.settings.favourites.viewmodel.FavouritesLoadViewModel mViewModel;

    public abstract void setViewModel(@Nullable app.settings.favourites.viewmodel.FavouritesLoadViewModel viewModel);

    @Nullable
    public app.settings.favourites.viewmodel.FavouritesLoadViewModel getViewModel() {
        return mViewModel;
    }
}
