/*
 * Base for an address list row. It holds the icon, title and subtitle views as the fields icon,
 * titleView and subtitleView, and keeps the current FavouriteItemViewModel in mViewModel.
 * setViewModel is left abstract for the subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecentAddressBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    // variables
    @Nullable
    public app.favourites.FavouriteItemViewModel mViewModel;

    public RecentAddressBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Space topSpace
        , android.widget.Space bottomSpace
        , android.widget.ImageView icon
        , android.widget.Space iconSpace
        , android.widget.TextView title
        , android.widget.Space startSpace
        , android.widget.TextView subtitle
        , android.widget.Space endSpace
    ) {
        // The parameter named title is stored as titleView and subtitle as subtitleView, so a
        // subclass must pass its text views in those parameter positions.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
    }
    public abstract void setViewModel(@Nullable app.favourites.FavouriteItemViewModel viewModel);
}
