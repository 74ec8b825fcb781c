/*
 * Declares the binding for a payment list row. It keeps the row's image, payment id and its
 * subtitle, price and its subtitle, waypoints text and waypoints space, all handed in by a
 * subclass, plus the OfferListItemModel last set. setItem and the writing of views are left to
 * that subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.booking.offer.OfferListItemModel;

public abstract class ListItemPaymentBinding extends ViewDataBinding {

    /**
     * Public and not final, so a subclass's setItem can replace it and outside code can read the
     * current model.
     */
    public OfferListItemModel mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses. The
     * views come in the order the subclass supplies them.
     */
    public ListItemPaymentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Space listItemPaymentBottomSpace, ImageView listItemPaymentImg,
        Space listItemPaymentImgContentSpace, TextView listItemPaymentPaymentId, Space listItemPaymentPaymentIdSubtitleSpace,
        TextView listItemPaymentPaymentSubtitle, TextView listItemPaymentPrice, TextView listItemPaymentPriceSubtitle,
        LinearLayout listItemPaymentRoot, Space listItemPaymentStartSpace, Space listItemPaymentTopSpace,
        TextView listItemPaymentWaypoints, Space listItemPaymentWaypointsSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemPaymentImg = listItemPaymentImg;
        this.listItemPaymentPaymentId = listItemPaymentPaymentId;
        this.listItemPaymentPaymentSubtitle = listItemPaymentPaymentSubtitle;
        this.listItemPaymentPrice = listItemPaymentPrice;
        this.listItemPaymentPriceSubtitle = listItemPaymentPriceSubtitle;
        this.listItemPaymentWaypoints = listItemPaymentWaypoints;
        this.listItemPaymentWaypointsSpace = listItemPaymentWaypointsSpace;
    }

    public final ImageView listItemPaymentImg;
    public final TextView listItemPaymentPaymentId;
    public final TextView listItemPaymentPaymentSubtitle;
    public final TextView listItemPaymentPrice;
    public final TextView listItemPaymentPriceSubtitle;
    public final TextView listItemPaymentWaypoints;
    public final Space listItemPaymentWaypointsSpace;

    /**
     * A subclass decides how the model is stored and when the row is refreshed.
     */
    public abstract void setItem(OfferListItemModel item);
}
