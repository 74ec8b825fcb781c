/*
 * Holds the views of a recent address row and the address view model for subclasses that do the
 * binding. The constructor only stores the views it is given and passes the local field count on
 * to ViewDataBinding. getAddress returns mAddress, so it has a value only once a subclass's
 * setAddress has stored one there.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a recent address row: an icon, the title and a favourite icon between spaces.
 */
public abstract class RecentAddressItemBindingBase extends ViewDataBinding {
    /**
     * Six of the nine views are Space views. This class binds none of the views; it only exposes
     * them.
     */
    @NonNull
    public final android.widget.Space listItemRecentAddressBottomSpace;
    @NonNull
    public final android.widget.Space listItemRecentAddressEndSpace;
    @NonNull
    public final android.widget.ImageView listItemRecentAddressFavoriteIcon;
    @NonNull
    public final android.widget.Space listItemRecentAddressFavoriteSpace;
    @NonNull
    public final android.widget.ImageView listItemRecentAddressIcon;
    @NonNull
    public final android.widget.Space listItemRecentAddressIconSpace;
    @NonNull
    public final android.widget.Space listItemRecentAddressStartSpace;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.Space listItemRecentAddressTopSpace;
    // variables
    @Nullable
    protected app.favourites.RecentItemViewModel mAddress;

    /**
     * The views arrive already located and are stored in parameter order without checks.
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the
     * subclass.
     */
    public RecentAddressItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Space listItemRecentAddressBottomSpace
        , android.widget.Space listItemRecentAddressEndSpace
        , android.widget.ImageView listItemRecentAddressFavoriteIcon
        , android.widget.Space listItemRecentAddressFavoriteSpace
        , android.widget.ImageView listItemRecentAddressIcon
        , android.widget.Space listItemRecentAddressIconSpace
        , android.widget.Space listItemRecentAddressStartSpace
        , android.widget.TextView titleView
        , android.widget.Space listItemRecentAddressTopSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemRecentAddressBottomSpace = listItemRecentAddressBottomSpace;
        this.listItemRecentAddressEndSpace = listItemRecentAddressEndSpace;
        this.listItemRecentAddressFavoriteIcon = listItemRecentAddressFavoriteIcon;
        this.listItemRecentAddressFavoriteSpace = listItemRecentAddressFavoriteSpace;
        this.listItemRecentAddressIcon = listItemRecentAddressIcon;
        this.listItemRecentAddressIconSpace = listItemRecentAddressIconSpace;
        this.listItemRecentAddressStartSpace = listItemRecentAddressStartSpace;
        this.titleView = titleView;
        this.listItemRecentAddressTopSpace = listItemRecentAddressTopSpace;
    }

    /**
     * The implementation owns both storing the address in mAddress and writing it into the icons
     * and title; the base does neither.
     */
    public abstract void setAddress(@Nullable app.favourites.RecentItemViewModel address);

    /**
     * Returns null until a subclass assigns mAddress.
     */
    @Nullable
    public app.favourites.RecentItemViewModel getAddress() {
        return mAddress;
    }
}
