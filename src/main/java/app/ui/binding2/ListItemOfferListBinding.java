/*
 * Declares the binding for one offer list row. It keeps the row's value-carrying views, handed in
 * by a subclass from the inflated layout, and the OfferListItemViewModel last set.
 * ListItemOfferListBindingImpl implements setItem and writes the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.booking.offer.OfferListItemViewModel;

public abstract class ListItemOfferListBinding extends ViewDataBinding {

    /**
     * Read at the start of each ListItemOfferListBindingImpl.executeBindings pass. A null item
     * shows the second icon and hides the title, the subtitle and the text-content space.
     */
    public OfferListItemViewModel mItem;

    /**
     * ListItemOfferListBindingImpl passes 0 as the local field count, so no LiveData is watched.
     * The views arrive in the order it casts them out of its 15-slot array.
     */
    public ListItemOfferListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView listItemOfferListImg, ImageView listItemOfferListImgIconOne,
        ImageView listItemOfferListImgIconTwo, Space listItemOfferListBottomSpace,
        TextView listItemOfferListOfferTitle, Space listItemOfferListEndSpace,
        TextView listItemOfferListSubtitle, Space listItemOfferListTextContentSpace,
        Space listItemOfferListImgContentSpace, TextView listItemOfferListText,
        Space listItemOfferListStartSpace, Space listItemOfferListTopSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemOfferListImg = listItemOfferListImg;
        this.listItemOfferListImgIconOne = listItemOfferListImgIconOne;
        this.listItemOfferListImgIconTwo = listItemOfferListImgIconTwo;
        this.listItemOfferListOfferTitle = listItemOfferListOfferTitle;
        this.listItemOfferListSubtitle = listItemOfferListSubtitle;
        this.listItemOfferListTextContentSpace = listItemOfferListTextContentSpace;
        this.listItemOfferListText = listItemOfferListText;
    }

    public final ImageView listItemOfferListImg;
    public final ImageView listItemOfferListImgIconOne;
    public final ImageView listItemOfferListImgIconTwo;
    public final TextView listItemOfferListOfferTitle;
    public final TextView listItemOfferListSubtitle;
    public final Space listItemOfferListTextContentSpace;
    public final TextView listItemOfferListText;

    /**
     * ListItemOfferListBindingImpl stores the item and schedules a rebind. The row changes only
     * when this is called again, not when fields inside the item change.
     */
    public abstract void setItem(OfferListItemViewModel item);
}
