/*
 * Declares the offer list fragment's binding: it holds the RecyclerView a subclass finds in the
 * layout and the UserAddressesComponentViewModel last passed to setOffers, and a subclass
 * implements that setter.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.offer.favourites.UserAddressesComponentViewModel;

public abstract class FragmentOfferListBinding extends ViewDataBinding {

    public UserAddressesComponentViewModel mOffers;

    public FragmentOfferListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView fragmentOfferListRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentOfferListRecycler = fragmentOfferListRecycler;
    }

    public final RecyclerView fragmentOfferListRecycler;

    public abstract void setOffers(UserAddressesComponentViewModel offers);
}
