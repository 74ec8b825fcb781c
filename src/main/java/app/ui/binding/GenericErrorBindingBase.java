/*
 * Holds the five views of the shared error layout and a TabVisibilitySource model for a subclass
 * that maps the views and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the shared error layout: an icon, a title and a subtitle between two spaces.
 */
public abstract class GenericErrorBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView genericErrorIcon;
    @NonNull
    public final android.widget.Space genericErrorSpace1;
    @NonNull
    public final android.widget.Space genericErrorSpace2;
    @NonNull
    public final android.widget.TextView genericErrorSubtitle;
    @NonNull
    public final android.widget.TextView genericErrorTitle;
    // variables
    @Nullable
    protected app.dialog.TabVisibilitySource mViewModel;

    /**
     * Views are stored exactly as passed, with no null check. The two spaces share a type, so
     * swapping them in a subclass's call still compiles but puts each in the other's field.
     */
    public GenericErrorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView genericErrorIcon
        , android.widget.Space genericErrorSpace1
        , android.widget.Space genericErrorSpace2
        , android.widget.TextView genericErrorSubtitle
        , android.widget.TextView genericErrorTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genericErrorIcon = genericErrorIcon;
        this.genericErrorSpace1 = genericErrorSpace1;
        this.genericErrorSpace2 = genericErrorSpace2;
        this.genericErrorSubtitle = genericErrorSubtitle;
        this.genericErrorTitle = genericErrorTitle;
    }

    /**
     * getViewModel returns mViewModel, so an implementation must assign that field or the getter
     * keeps returning null.
     */
    public abstract void setViewModel(@Nullable app.dialog.TabVisibilitySource viewModel);

    @Nullable
    public app.dialog.TabVisibilitySource getViewModel() {
        return mViewModel;
    }
}
