/*
 * Fills one offer list row from an OfferListItemViewModel: the car drawable, seats, name and cost
 * text, one of two accessibility icons, a coupon title, an extra-info subtitle and a spacer
 * between them. Nothing observable is watched, so the row only refreshes through setItem or
 * invalidateAll, which set bit 0x1 or 0x2. executeBindings reads the item once per pass and writes
 * every view when either bit is set. Higher bits exist only on the pass's local copy, and 0x800
 * among them decides whether the extra info's canShowProperty is read.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.booking.offer.OfferListItemViewModel;
import app.dialog.PropertyViewModel;

import com.crossstreetcars.passengerapp.booking.R;

public class ListItemOfferListBindingImpl extends ListItemOfferListBinding  {

    /**
     * Spaces found by id: top in slot 10, bottom 11, start 12, end 13 and image-content 14.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_offer_list_top_space, 10);
        sViewsWithIds.put(R.id.list_item_offer_list_bottom_space, 11);
        sViewsWithIds.put(R.id.list_item_offer_list_start_space, 12);
        sViewsWithIds.put(R.id.list_item_offer_list_end_space, 13);
        sViewsWithIds.put(R.id.list_item_offer_list_img_content_space, 14);
    }
    // views
    public final CardView mboundView0;
    public final TextView mboundView5;
    public final TextView mboundView6;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ListItemOfferListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ListItemOfferListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the car image, 3 and 4 the two icons, 7 the coupon title, 9 the subtitle, 8
        // the text-content space and 2 the seats text; 5 and 6 hold the name and cost.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (Space) bindings[11]
            , (TextView) bindings[7]
            , (Space) bindings[13]
            , (TextView) bindings[9]
            , (Space) bindings[8]
            , (Space) bindings[14]
            , (TextView) bindings[2]
            , (Space) bindings[12]
            , (Space) bindings[10]
            );
        this.listItemOfferListImg.setTag(null);
        this.listItemOfferListImgIconOne.setTag(null);
        this.listItemOfferListImgIconTwo.setTag(null);
        this.listItemOfferListOfferTitle.setTag(null);
        this.listItemOfferListSubtitle.setTag(null);
        this.listItemOfferListTextContentSpace.setTag(null);
        this.listItemOfferListText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Schedules the first pass with bit 0x2, which falls inside the mask 0x3 that every write
        // tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only variable id 8257537 is taken as the item; any other id returns false and changes
        // nothing.
        if (8257537 == variableId) {

            setItem((OfferListItemViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(OfferListItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 lies inside mask 0x3, the same as invalidateAll's 0x2, so a new item and a full
            // refresh do the same work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no callback can mark the row dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfferListItemViewModel item = mItem;
        int itemAccessibleViewGONEViewVISIBLE = 0;
        int itemAccessibleViewVISIBLEViewGONE = 0;
        int propertyExtraInfoViewVISIBLEViewGONE = 0;
        int propertyCouponCanShowPropertyViewVISIBLEViewGONE = 0;
        int propertyCouponAndExtraInfoCanShowPropertyViewVISIBLEViewGONE = 0;
        String propertyCouponProperty = null;
        String propertyExtraInfoProperty = null;
        boolean propertyCouponCanShowProperty = false;
        boolean propertyExtraInfoCanShowProperty = false;
        PropertyViewModel propertyExtraInfo = null;
        Drawable itemCar = null;
        String itemSeats = null;
        String itemCost = null;
        String itemName = null;

        // With a null item every value keeps its default: null text and drawable, false flags, and
        // no coupon or extra info.
        if ((dirtyFlags & 0x3L) != 0) {
            PropertyViewModel propertyCoupon = null;
            boolean itemAccessible = false;

            if (item != null) {
                // read item.coupon
                propertyCoupon = item.getCoupon();
                // read item.extraInfo
                propertyExtraInfo = item.getExtraInfo();
                // read item.accessible
                itemAccessible = item.isAccessible();
                // read item.car
                itemCar = item.getCar();
                // read item.seats
                itemSeats = item.getSeats();
                // read item.cost
                itemCost = item.getCost();
                // read item.name
                itemName = item.getName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAccessible) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // The coupon's property is cast to String, so it must hold a String or null.
                if (propertyCoupon != null) {
                    // read item.coupon.canShowProperty
                    propertyCouponCanShowProperty = propertyCoupon.getCanShowProperty();
                    // read item.coupon.property
                    propertyCouponProperty = (String) propertyCoupon.getProperty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // A coupon that can be shown sets 0x800, which lets the extra info's
                // canShowProperty be fetched further down. A hidden or missing coupon sets 0x400
                // instead.
                if(propertyCouponCanShowProperty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                }
            }

                // Only the extra info text is read here; its canShowProperty waits for the 0x800
                // check below.
                if (propertyExtraInfo != null) {
                    // read item.extraInfo.property
                    propertyExtraInfoProperty = (String) propertyExtraInfo.getProperty();
                }
            // read item.accessible ? View.VISIBLE : View.GONE
            itemAccessibleViewVISIBLEViewGONE = ((itemAccessible) ? (View.VISIBLE) : (View.GONE));
            // read item.accessible ? View.GONE : View.VISIBLE
            itemAccessibleViewGONEViewVISIBLE = ((itemAccessible) ? (View.GONE) : (View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                // The subtitle's visibility depends on the extra info being present, not on its
                // canShowProperty. Present extra info whose canShowProperty is false still shows
                // the subtitle.
                if(propertyExtraInfo != null) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read item.extraInfo != null ? View.VISIBLE : View.GONE
            propertyExtraInfoViewVISIBLEViewGONE = ((propertyExtraInfo != null) ? (View.VISIBLE) : (View.GONE));
            // read item.coupon.canShowProperty ? View.VISIBLE : View.GONE
            propertyCouponCanShowPropertyViewVISIBLEViewGONE = ((propertyCouponCanShowProperty) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs only when the coupon branch set 0x800, that is, when the coupon can be shown.
        if((dirtyFlags & 0x800L) != 0) {

                if (propertyExtraInfo != null) {
                    // read item.extraInfo.canShowProperty
                    propertyExtraInfoCanShowProperty = propertyExtraInfo.getCanShowProperty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the space is only shown when both the coupon and the extra info can be shown
            if (!propertyCouponCanShowProperty) {
                // For example, a coupon that shows plus extra info with canShowProperty false
                // gives a visible title, a visible subtitle and a GONE space. Any hidden coupon
                // gives a GONE space.
                propertyExtraInfoCanShowProperty = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(propertyExtraInfoCanShowProperty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            propertyCouponAndExtraInfoCanShowPropertyViewVISIBLEViewGONE = ((propertyExtraInfoCanShowProperty) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten when bit 0x1 or 0x2 is set; with a null item the image gets
            // a null drawable and the texts get null.
            this.listItemOfferListImg.setImageDrawable(itemCar);
            // The two icons take opposite values, so exactly one of them is visible: the first for
            // an accessible item and the second otherwise.
            this.listItemOfferListImgIconOne.setVisibility(itemAccessibleViewVISIBLEViewGONE);
            this.listItemOfferListImgIconTwo.setVisibility(itemAccessibleViewGONEViewVISIBLE);
            this.listItemOfferListOfferTitle.setVisibility(propertyCouponCanShowPropertyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemOfferListOfferTitle, propertyCouponProperty);
            this.listItemOfferListSubtitle.setVisibility(propertyExtraInfoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemOfferListSubtitle, propertyExtraInfoProperty);
            this.listItemOfferListTextContentSpace.setVisibility(propertyCouponAndExtraInfoCanShowPropertyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemOfferListText, itemSeats);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemCost);
        }
    }
}
