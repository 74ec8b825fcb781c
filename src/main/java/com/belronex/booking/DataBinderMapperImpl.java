/*
 * Turns Android layout resource ids and layout root tags into the matching generated data-binding
 * objects for the booking screens. A static SparseIntArray first reduces each R.layout id to a
 * small local number, and getDataBinder switches on that number. It then checks the view's root
 * tag string of the form "layout/<name>_0" before building the binding class for that layout.
 * getLayoutId runs the other way, from a tag string back to the resource id, through
 * InnerLayoutIdLookup. convertBrIdToString maps binding variable ids to their names through
 * InnerBrLookup. All tables are filled once in static initialisers and only read afterwards.
 */
package com.belronex.booking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.booking.R;

import app.ui.binding2.BookingBindingImpl;
// import app.ui.binding2.CouponListBindingImpl;
import app.booking.databinding.FragmentAddressBinding;
import app.ui.binding2.AssigningDriverStatusBinding;
import app.ui.binding2.BookingRatingBinding;
// import app.ui.binding2.CustomFieldDialogBinding;
// import app.ui.binding2.FragmentDateBottomSheetBinding;
import app.ui.binding2.FragmentDeliveryOrderBinding;
import app.ui.binding2.RadioItemBindingImpl;
// import app.ui.binding2.FragmentOfferListBottomSheetBinding;
import com.app.booking.databinding.FragmentPaymentAuthorizationBinding;
import app.ui.binding2.PendingElnoViaBinding;
import app.ui.binding2.PickupAddressBinding;
// import app.ui.binding2.FragmentElnoViaCallBottomSheetBinding;
import app.ui.binding2.TipsStripBinding;
// import app.ui.binding2.ListItemCustomFieldSelectBinding;
// import app.ui.binding2.ListItemCustomFieldTextBinding;
import app.ui.binding2.ListItemOfferListBindingImpl;
// import app.ui.binding2.ListItemOfferListCurrentBottomSheetBinding;
// import app.ui.binding2.ListItemOfferListItemBottomSheetBinding;
import app.ui.binding2.DeliveryTypeListBindingImpl;
import app.ui.binding2.FragmentDriverDetailsBindingImpl;
import app.passenger.booking.databinding.FragmentFavouritesComponentBinding;
// import app.ui.binding2.FragmentNotesDialogBinding;
import app.ui.binding2.FragmentOfferBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supporting one more layout means keeping four places in step: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. If
 * one of them is left out, the lookups return 0 or null for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 on purpose, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads any value above 0 as a layout this mapper handles.
   */
  private static final int LAYOUT_ACTIVITYBOOKING = 1;

  private static final int LAYOUT_DELIVERYTYPEITEMCELLLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTADDRESS = 3;

  private static final int LAYOUT_FRAGMENTASSIGNINGDRIVER = 4;

  private static final int LAYOUT_FRAGMENTBOOKINGRATING = 5;

  private static final int LAYOUT_FRAGMENTCUSTOMFIELDDIALOG = 6;

  private static final int LAYOUT_FRAGMENTDATEBOTTOMSHEET = 7;

  private static final int LAYOUT_FRAGMENTDELIVERYORDER = 8;

  private static final int LAYOUT_FRAGMENTDELIVERYTYPELISTBOTTOMSHEET = 9;

  private static final int LAYOUT_FRAGMENTDRIVERDETAILS = 10;

  private static final int LAYOUT_FRAGMENTFAVOURITESCOMPONENT = 11;

  private static final int LAYOUT_FRAGMENTNOTESDIALOG = 12;

  private static final int LAYOUT_FRAGMENTOFFER = 13;

  private static final int LAYOUT_FRAGMENTOFFERCOUPONLISTBOTTOMSHEET = 14;

  private static final int LAYOUT_FRAGMENTOFFERLISTBOTTOMSHEET = 15;

  private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZATION = 16;

  private static final int LAYOUT_FRAGMENTPENDINGRIDETRACKING = 17;

  private static final int LAYOUT_FRAGMENTPICKUPADDRESS = 18;

  private static final int LAYOUT_FRAGMENTRIDETRACKINGCALLBOTTOMSHEET = 19;

  private static final int LAYOUT_FRAGMENTTIPSSTRIP = 20;

  private static final int LAYOUT_LISTITEMCUSTOMFIELDSELECT = 21;

  private static final int LAYOUT_LISTITEMCUSTOMFIELDTEXT = 22;

  private static final int LAYOUT_LISTITEMOFFERLIST = 23;

  private static final int LAYOUT_LISTITEMOFFERLISTCURRENTBOTTOMSHEET = 24;

  private static final int LAYOUT_LISTITEMOFFERLISTITEMBOTTOMSHEET = 25;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the initial
   * capacity of 25 is only a sizing hint, since the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs a generated resource id with its switch number. For example,
    // R.layout.activity_booking maps to 1, so getDataBinder reaches the LAYOUT_ACTIVITYBOOKING
    // case for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking, LAYOUT_ACTIVITYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_type_item_cell_layout, LAYOUT_DELIVERYTYPEITEMCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address, LAYOUT_FRAGMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assigning_driver, LAYOUT_FRAGMENTASSIGNINGDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_rating, LAYOUT_FRAGMENTBOOKINGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_field_dialog, LAYOUT_FRAGMENTCUSTOMFIELDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_bottom_sheet, LAYOUT_FRAGMENTDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_order, LAYOUT_FRAGMENTDELIVERYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_type_list_bottom_sheet, LAYOUT_FRAGMENTDELIVERYTYPELISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_details, LAYOUT_FRAGMENTDRIVERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites_component, LAYOUT_FRAGMENTFAVOURITESCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notes_dialog, LAYOUT_FRAGMENTNOTESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer_coupon_list_bottom_sheet, LAYOUT_FRAGMENTOFFERCOUPONLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer_list_bottom_sheet, LAYOUT_FRAGMENTOFFERLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_authorization, LAYOUT_FRAGMENTPAYMENTAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_ride_tracking, LAYOUT_FRAGMENTPENDINGRIDETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_address, LAYOUT_FRAGMENTPICKUPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ride_tracking_call_bottom_sheet, LAYOUT_FRAGMENTRIDETRACKINGCALLBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips_strip, LAYOUT_FRAGMENTTIPSSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_custom_field_select, LAYOUT_LISTITEMCUSTOMFIELDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_custom_field_text, LAYOUT_LISTITEMCUSTOMFIELDTEXT);
    // The last registered entry is list_item_offer_list as 23; no key in this table maps to 24 or
    // 25.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offer_list, LAYOUT_LISTITEMOFFERLIST);
    // (not in the build yet) INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offer_list_current_bottom_sheet, LAYOUT_LISTITEMOFFERLISTCURRENTBOTTOMSHEET);
    // (not in the build yet) INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offer_list_item_bottom_sheet, LAYOUT_LISTITEMOFFERLISTITEMBOTTOMSHEET);
  }

  /**
   * Returns a new empty list every time, so this mapper names no other mappers for the
   * data-binding runtime to consult.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Looks up the layout id, requires a tag on the root view, and builds the binding whose expected
   * tag matches. It returns null when the layout id is not in the table and throws when the tag is
   * absent or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the table yields 0 here rather than an exception, for
    // example an id from another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of other
      // layouts may have any tag or none.
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is treated as a hard error rather than a miss,
      // so the caller gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape: compare the tag with one fixed string, construct on a
      // match, otherwise throw IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKING: {
          // The constant string is the receiver of equals, so a tag that is not a String, or
          // differs in any character, fails the test without a ClassCastException. For example,
          // the tag "layout/activity_booking_1" would reach the throw below.
          if("layout/activity_booking_0".equals(tag)) {
            return new BookingBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which variant of the layout
          // actually reached this point.
          throw new IllegalArgumentException("The tag for activity_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYTYPEITEMCELLLAYOUT: {
          if("layout/delivery_type_item_cell_layout_0".equals(tag)) {
            // The binding class is chosen by this case and does not have to share the layout's
            // name; delivery_type_item_cell_layout is bound with RadioItemBindingImpl.
            return new RadioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_type_item_cell_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESS: {
          if("layout/fragment_address_0".equals(tag)) {
            return new FragmentAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNINGDRIVER: {
          if("layout/fragment_assigning_driver_0".equals(tag)) {
            return new AssigningDriverStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assigning_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGRATING: {
          if("layout/fragment_booking_rating_0".equals(tag)) {
            return new BookingRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMFIELDDIALOG: {
          if("layout/fragment_custom_field_dialog_0".equals(tag)) {
            // This binding class is written with its full package name instead of an import, so it
            // resolves from that package even though no import line names it.
            return new app.ui.binding2.CustomFieldDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_field_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEBOTTOMSHEET: {
          if("layout/fragment_date_bottom_sheet_0".equals(tag)) {
            return new app.ui.binding2.DateBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYORDER: {
          if("layout/fragment_delivery_order_0".equals(tag)) {
            return new FragmentDeliveryOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYTYPELISTBOTTOMSHEET: {
          if("layout/fragment_delivery_type_list_bottom_sheet_0".equals(tag)) {
            return new DeliveryTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_type_list_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERDETAILS: {
          if("layout/fragment_driver_details_0".equals(tag)) {
            return new FragmentDriverDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITESCOMPONENT: {
          if("layout/fragment_favourites_component_0".equals(tag)) {
            return new FragmentFavouritesComponentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourites_component is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTESDIALOG: {
          if("layout/fragment_notes_dialog_0".equals(tag)) {
            return new app.core.booking.databinding.FragmentNotesDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notes_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFER: {
          if("layout/fragment_offer_0".equals(tag)) {
            return new FragmentOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERCOUPONLISTBOTTOMSHEET: {
          if("layout/fragment_offer_coupon_list_bottom_sheet_0".equals(tag)) {
            return new app.ui.binding2.CouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_coupon_list_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERLISTBOTTOMSHEET: {
          if("layout/fragment_offer_list_bottom_sheet_0".equals(tag)) {
            return new app.ui.binding2.FragmentOfferListBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_list_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTAUTHORIZATION: {
          if("layout/fragment_payment_authorization_0".equals(tag)) {
            return new FragmentPaymentAuthorizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENDINGRIDETRACKING: {
          if("layout/fragment_pending_ride_tracking_0".equals(tag)) {
            // The pending ride tracking layout is bound with PendingElnoViaBinding; the tag check
            // still uses the layout's own file name.
            return new PendingElnoViaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_ride_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPADDRESS: {
          if("layout/fragment_pickup_address_0".equals(tag)) {
            return new PickupAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pickup_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDETRACKINGCALLBOTTOMSHEET: {
          if("layout/fragment_ride_tracking_call_bottom_sheet_0".equals(tag)) {
            return new app.client.booking.databinding.FragmentRideTrackingCallBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ride_tracking_call_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPSSTRIP: {
          if("layout/fragment_tips_strip_0".equals(tag)) {
            return new TipsStripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tips_strip is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMFIELDSELECT: {
          if("layout/list_item_custom_field_select_0".equals(tag)) {
            return new app.ui.binding2.CustomFieldSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_field_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMFIELDTEXT: {
          if("layout/list_item_custom_field_text_0".equals(tag)) {
            return new app.ui.binding2.CustomFieldTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOFFERLIST: {
          if("layout/list_item_offer_list_0".equals(tag)) {
            // This is the highest local number handled by the switch. A local number with no case
            // falls out of the switch and reaches the final return null.
            return new ListItemOfferListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_offer_list is invalid. Received: " + tag);
        }
        // case  LAYOUT_LISTITEMOFFERLISTCURRENTBOTTOMSHEET: {
        //   if("layout/list_item_offer_list_current_bottom_sheet_0".equals(tag)) {
        //     return new ListItemOfferListCurrentBottomSheetBinding(component, view);
        //   }
        //   throw new IllegalArgumentException("The tag for list_item_offer_list_current_bottom_sheet is invalid. Received: " + tag);
        // }
        // case  LAYOUT_LISTITEMOFFERLISTITEMBOTTOMSHEET: {
        //   if("layout/list_item_offer_list_item_bottom_sheet_0".equals(tag)) {
        //     return new ListItemOfferListItemBottomSheetBinding(component, view);
        //   }
        //   throw new IllegalArgumentException("The tag for list_item_offer_list_item_bottom_sheet is invalid. Received: " + tag);
        // }
      }
    }
    // Null here means this mapper produced no binding for the id: either the layout is not in the
    // table, or the switch had no case for its local number.
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id, returning 0 when nothing matches. For example,
   * "layout/fragment_offer_0" yields R.layout.fragment_offer, while "layout/fragment_offer_1"
   * yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, so the HashMap is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer first, so an unknown tag gives null and can be turned into
    // 0 without an unboxing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for the id, or null for any id not in InnerBrLookup,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The array form takes the root views of a layout and reads the tag only from the first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read, so an empty array never causes an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view form, so the tag on the first view is required only
    // for layouts listed in INTERNAL_LAYOUT_ID_LOOKUP.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString, with three entries filled when the
   * class is first loaded.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is registered under the name "_all"; the other two entries map fixed ids to the names
      // "menuViewModel" and "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(8257536, "menuViewModel");
      sKeys.put(8257537, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table used by getLayoutId. Its keys must match, character for
   * character, the strings compared in getDataBinder, or a tag accepted there would map to 0 here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The map is public, static and mutable, and getLayoutId reads it directly; the capacity of 25
     * only sets its initial size.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Every key follows the pattern "layout/" plus the layout file name plus "_0", and its value
      // is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key.
      sKeys.put("layout/activity_booking_0", R.layout.activity_booking);
      sKeys.put("layout/delivery_type_item_cell_layout_0", R.layout.delivery_type_item_cell_layout);
      sKeys.put("layout/fragment_address_0", R.layout.fragment_address);
      sKeys.put("layout/fragment_assigning_driver_0", R.layout.fragment_assigning_driver);
      sKeys.put("layout/fragment_booking_rating_0", R.layout.fragment_booking_rating);
      sKeys.put("layout/fragment_custom_field_dialog_0", R.layout.fragment_custom_field_dialog);
      sKeys.put("layout/fragment_date_bottom_sheet_0", R.layout.fragment_date_bottom_sheet);
    sKeys.put("layout/fragment_delivery_order_0", R.layout.fragment_delivery_order);
      sKeys.put("layout/fragment_delivery_type_list_bottom_sheet_0", R.layout.fragment_delivery_type_list_bottom_sheet);
      sKeys.put("layout/fragment_driver_details_0", R.layout.fragment_driver_details);
      sKeys.put("layout/fragment_favourites_component_0", R.layout.fragment_favourites_component);
      sKeys.put("layout/fragment_notes_dialog_0", R.layout.fragment_notes_dialog);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_offer_coupon_list_bottom_sheet_0", R.layout.fragment_offer_coupon_list_bottom_sheet);
      sKeys.put("layout/fragment_offer_list_bottom_sheet_0", R.layout.fragment_offer_list_bottom_sheet);
    sKeys.put("layout/fragment_payment_authorization_0", R.layout.fragment_payment_authorization);
      sKeys.put("layout/fragment_pending_ride_tracking_0", R.layout.fragment_pending_ride_tracking);
      sKeys.put("layout/fragment_pickup_address_0", R.layout.fragment_pickup_address);
      sKeys.put("layout/fragment_ride_tracking_call_bottom_sheet_0", R.layout.fragment_ride_tracking_call_bottom_sheet);
      sKeys.put("layout/fragment_tips_strip_0", R.layout.fragment_tips_strip);
      sKeys.put("layout/list_item_custom_field_select_0", R.layout.list_item_custom_field_select);
      sKeys.put("layout/list_item_custom_field_text_0", R.layout.list_item_custom_field_text);
      sKeys.put("layout/list_item_offer_list_0", R.layout.list_item_offer_list);
    // (not in the build yet) sKeys.put("layout/list_item_offer_list_current_bottom_sheet_0", R.layout.list_item_offer_list_current_bottom_sheet);
    // (not in the build yet) sKeys.put("layout/list_item_offer_list_item_bottom_sheet_0", R.layout.list_item_offer_list_item_bottom_sheet);
    }
  }
}
