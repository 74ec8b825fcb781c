/*
 * Turns an inflated view and an Android layout resource id into the matching data-binding object
 * for this module's layouts, and answers the reverse lookups the data binding library asks of a
 * mapper. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * internal number from 1 to 58. That number picks one of two switch methods, and the chosen case
 * checks the view's tag string before it constructs the binding class. LayoutIdMap holds the
 * tag-to-resource table behind getLayoutId, and BrIdNames holds the id-to-name table behind
 * convertBrIdToString. All tables are static and filled once in static initialisers, so every
 * instance shares them and they are only read afterwards.
 */
package com.belronex.passengerapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityAboutBinding;
import app.ui.binding.ActivityAddFavouriteFlowBinding;
import app.ui.binding.ActivityAddPaymentMethodFlowBinding;
import app.ui.binding.ActivityHistoryBinding;
import app.ui.binding.ActivityManageCouponsFlowBinding;
import app.ui.binding.ActivityManageFavouritesFlowBinding;
import app.ui.binding.ActivityManagePaymentMethodsFlowBinding;
import app.ui.binding.ActivityMenuBaseBinding;
import app.ui.binding.ActivityOnboardingBindingImpl;
import app.ui.binding.ActivityProfileBinding;
import app.ui.binding.SimpleFrameBindingImpl;
import app.ui.binding.FrameBindingImpl;
import app.ui.binding.CancellationReasonItemCellLayoutBinding;
import app.ui.binding.FragmentAccountSwitchBottomSheetBinding;
import app.ui.binding.FragmentAddPaymentMethodBinding;
import app.ui.binding.FragmentCancellationReasonListBottomSheetBinding;
import app.ui.binding.FragmentConfirmFavouriteBinding;
import app.ui.binding.FragmentConfirmationBindingImpl;
import app.ui.binding.FragmentEditFavouriteBinding;
import app.ui.binding.FragmentEditNamesBinding;
import app.ui.binding.FragmentEmailBinding;
import app.ui.binding.FragmentEmailOnboardingBindingImpl;
import app.ui.binding.FragmentFavouriteAddressBinding;
import app.ui.binding.FragmentHistoryDetailsBindingImpl;
import app.ui.binding.HistoryListBindingImpl;
import app.ui.binding.FragmentHistoryListPageBinding;
import app.ui.binding.FragmentMapSummaryBindingImpl;
import app.ui.binding.FragmentNamesBindingImpl;
import app.ui.binding.FragmentPaymentMethodListBottomSheetBinding;
import app.ui.binding.FragmentPaymentMethodsBinding;
import app.ui.binding.FragmentSearchAddressBinding;
import app.ui.binding.FragmentSetTipBindingImpl;
import app.ui.binding.FragmentUserCommunicationLanguageBinding;
import app.ui.binding.FragmentUserCouponListBinding;
import app.ui.binding.FragmentUserProfileBinding;
import app.ui.binding.FragmentUserSettingsBinding;
import app.ui.binding.GenericErrorBindingImpl;
import app.ui.binding.ButtonBindingImpl;
import app.ui.binding.LayoutAddressListEmptyBinding;
import app.ui.binding.LayoutBottomSheetConfirmBinding;
import app.ui.binding.LayoutHistoryListEmptyBinding;
import app.ui.binding.ListItemAddressSuggestionBinding;
import app.ui.binding.ListItemAddressSuggestionSectionHeaderBinding;
import app.ui.binding.ListItemCommunicationLanguageCellLayoutBinding;
import app.ui.binding.ListItemCouponAddBottomSheetBinding;
import app.ui.binding.ListItemCouponBottomSheetBinding;
import app.ui.binding.ListItemFavouriteActionBinding;
import app.ui.binding.ListItemFavouriteItemBinding;
import app.ui.binding.ListItemHistoryListBinding;
import app.ui.binding.RecentAddressItemBindingImpl;
import app.ui.binding.ProgressButtonBindingImpl;
import app.ui.binding.ListItemUserAddressComponentBinding;
import app.ui.binding.ListItemUserAddressComponentSectionHeaderBinding;
import app.ui.binding.ListItemUserCouponBinding;
import app.ui.binding.ListItemUserCouponHeaderBinding;
import app.ui.binding.PaymentMethodAddActionCellBinding;
import app.ui.binding.PaymentMethodItemCellBinding;
import app.ui.binding.ViewMapDisplayMarkerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the lookup methods of the library's DataBinderMapper and keeps no instance fields, so
 * any two instances answer every call identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense and start at 1 rather than 0 because SparseIntArray.get returns 0 for a
   * resource id that was never put, and getDataBinder treats a value not above 0 as a layout this
   * mapper does not know. Renumbering must keep the range gap-free, or the block arithmetic in
   * getDataBinder and the case lists of the two switch methods fall out of step.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDFAVOURITEFLOW = 2;

  private static final int LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW = 3;

  private static final int LAYOUT_ACTIVITYHISTORY = 4;

  private static final int LAYOUT_ACTIVITYMANAGECOUPONSFLOW = 5;

  private static final int LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW = 6;

  private static final int LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW = 7;

  private static final int LAYOUT_ACTIVITYMENUBASE = 8;

  private static final int LAYOUT_ACTIVITYONBOARDING = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  /**
   * The case for this id builds SimpleFrameBindingImpl, whose class name does not follow the
   * layout name.
   */
  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  /**
   * The case for this id builds FrameBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYTIPS = 12;

  private static final int LAYOUT_CANCELLATIONREASONITEMCELLLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTACCOUNTSWITCHBOTTOMSHEET = 14;

  private static final int LAYOUT_FRAGMENTADDPAYMENTMETHOD = 15;

  private static final int LAYOUT_FRAGMENTCANCELLATIONREASONLISTBOTTOMSHEET = 16;

  private static final int LAYOUT_FRAGMENTCONFIRMFAVOURITE = 17;

  private static final int LAYOUT_FRAGMENTCONFIRMATION = 18;

  private static final int LAYOUT_FRAGMENTEDITFAVOURITE = 19;

  private static final int LAYOUT_FRAGMENTEDITNAMES = 20;

  private static final int LAYOUT_FRAGMENTEMAIL = 21;

  private static final int LAYOUT_FRAGMENTEMAILONBOARDING = 22;

  private static final int LAYOUT_FRAGMENTFAVOURITEADDRESS = 23;

  private static final int LAYOUT_FRAGMENTHISTORYDETAILS = 24;

  /**
   * The case for this id builds HistoryListBindingImpl, so the constant's name and the binding
   * class differ.
   */
  private static final int LAYOUT_FRAGMENTHISTORYLIST = 25;

  private static final int LAYOUT_FRAGMENTHISTORYLISTPAGE = 26;

  private static final int LAYOUT_FRAGMENTMAPSUMMARY = 27;

  private static final int LAYOUT_FRAGMENTNAMES = 28;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHODLISTBOTTOMSHEET = 29;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHODS = 30;

  private static final int LAYOUT_FRAGMENTSEARCHADDRESS = 31;

  private static final int LAYOUT_FRAGMENTSETTIP = 32;

  private static final int LAYOUT_FRAGMENTUSERCOMMUNICATIONLANGUAGE = 33;

  private static final int LAYOUT_FRAGMENTUSERCOUPONLIST = 34;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 35;

  private static final int LAYOUT_FRAGMENTUSERSETTINGS = 36;

  private static final int LAYOUT_GENERICERROR = 37;

  private static final int LAYOUT_LAYOUTABOUTLISTITEM = 38;

  private static final int LAYOUT_LAYOUTADDRESSLISTEMPTY = 39;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETCONFIRM = 40;

  private static final int LAYOUT_LAYOUTHISTORYLISTEMPTY = 41;

  private static final int LAYOUT_LISTITEMADDRESSSUGGESTION = 42;

  private static final int LAYOUT_LISTITEMADDRESSSUGGESTIONSECTIONHEADER = 43;

  private static final int LAYOUT_LISTITEMCOMMUNICATIONLANGUAGECELLLAYOUT = 44;

  private static final int LAYOUT_LISTITEMCOUPONADDBOTTOMSHEET = 45;

  private static final int LAYOUT_LISTITEMCOUPONBOTTOMSHEET = 46;

  private static final int LAYOUT_LISTITEMFAVOURITEACTION = 47;

  private static final int LAYOUT_LISTITEMFAVOURITEITEM = 48;

  private static final int LAYOUT_LISTITEMHISTORYLIST = 49;

  /**
   * 50 is the last id served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LISTITEMRECENTADDRESS = 50;

  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1
   * builds its binding. Moving a layout across the 50/51 boundary means moving its case between
   * the two methods.
   */
  private static final int LAYOUT_LISTITEMTIPS = 51;

  private static final int LAYOUT_LISTITEMUSERADDRESSCOMPONENT = 52;

  private static final int LAYOUT_LISTITEMUSERADDRESSCOMPONENTSECTIONHEADER = 53;

  private static final int LAYOUT_LISTITEMUSERCOUPON = 54;

  private static final int LAYOUT_LISTITEMUSERCOUPONHEADER = 55;

  private static final int LAYOUT_PAYMENTMETHODADDACTIONCELLLAYOUT = 56;

  private static final int LAYOUT_PAYMENTMETHODITEMCELLLAYOUT = 57;

  /**
   * 58 is the highest internal id and equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to LayoutIdMap.layoutIdsByTag.
   */
  private static final int LAYOUT_VIEWMAPDISPLAYMARKER = 58;

  /**
   * Maps R.layout resource ids to internal ids. Resource ids are large, scattered integers, which
   * is why a SparseIntArray keyed by them is used instead of an array indexed by them. Its
   * capacity of 58 equals the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each layout resource is registered once. If two puts used the same resource id, the later
    // would overwrite the earlier and one internal id could never be reached. The order of the
    // puts follows the internal ids but does not affect lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_add_favourite_flow, LAYOUT_ACTIVITYADDFAVOURITEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_add_payment_method_flow, LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_manage_coupons_flow, LAYOUT_ACTIVITYMANAGECOUPONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_manage_favourites_flow, LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_manage_payment_methods_flow, LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_menu_base, LAYOUT_ACTIVITYMENUBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.cancellation_reason_item_cell_layout, LAYOUT_CANCELLATIONREASONITEMCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_account_switch_bottom_sheet, LAYOUT_FRAGMENTACCOUNTSWITCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_add_payment_method, LAYOUT_FRAGMENTADDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_cancellation_reason_list_bottom_sheet, LAYOUT_FRAGMENTCANCELLATIONREASONLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_confirm_favourite, LAYOUT_FRAGMENTCONFIRMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_confirmation, LAYOUT_FRAGMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_edit_favourite, LAYOUT_FRAGMENTEDITFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_edit_names, LAYOUT_FRAGMENTEDITNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_email_onboarding, LAYOUT_FRAGMENTEMAILONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_favourite_address, LAYOUT_FRAGMENTFAVOURITEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_history_details, LAYOUT_FRAGMENTHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_history_list, LAYOUT_FRAGMENTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_history_list_page, LAYOUT_FRAGMENTHISTORYLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_map_summary, LAYOUT_FRAGMENTMAPSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_names, LAYOUT_FRAGMENTNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_payment_method_list_bottom_sheet, LAYOUT_FRAGMENTPAYMENTMETHODLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_payment_methods, LAYOUT_FRAGMENTPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_search_address, LAYOUT_FRAGMENTSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_set_tip, LAYOUT_FRAGMENTSETTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_user_communication_language, LAYOUT_FRAGMENTUSERCOMMUNICATIONLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_user_coupon_list, LAYOUT_FRAGMENTUSERCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.fragment_user_settings, LAYOUT_FRAGMENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.generic_error, LAYOUT_GENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.layout_about_list_item, LAYOUT_LAYOUTABOUTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.layout_address_list_empty, LAYOUT_LAYOUTADDRESSLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.layout_bottom_sheet_confirm, LAYOUT_LAYOUTBOTTOMSHEETCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.layout_history_list_empty, LAYOUT_LAYOUTHISTORYLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_address_suggestion, LAYOUT_LISTITEMADDRESSSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_address_suggestion_section_header, LAYOUT_LISTITEMADDRESSSUGGESTIONSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_communication_language_cell_layout, LAYOUT_LISTITEMCOMMUNICATIONLANGUAGECELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_coupon_add_bottom_sheet, LAYOUT_LISTITEMCOUPONADDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_coupon_bottom_sheet, LAYOUT_LISTITEMCOUPONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_favourite_action, LAYOUT_LISTITEMFAVOURITEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_favourite_item, LAYOUT_LISTITEMFAVOURITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_history_list, LAYOUT_LISTITEMHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_recent_address, LAYOUT_LISTITEMRECENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_tips, LAYOUT_LISTITEMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_user_address_component, LAYOUT_LISTITEMUSERADDRESSCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_user_address_component_section_header, LAYOUT_LISTITEMUSERADDRESSCOMPONENTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_user_coupon, LAYOUT_LISTITEMUSERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.list_item_user_coupon_header, LAYOUT_LISTITEMUSERCOUPONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.payment_method_add_action_cell_layout, LAYOUT_PAYMENTMETHODADDACTIONCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.payment_method_item_cell_layout, LAYOUT_PAYMENTMETHODITEMCELLLAYOUT);
    // After this last put the table is only read, by both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.crossstreetcars.passengerapp.R.layout.view_map_display_marker, LAYOUT_VIEWMAPDISPLAYMARKER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the one
   * string expected for its layout, "layout/<layout name>_0", and constructs the binding class
   * from the component and view only on an exact match. Any other tag, including one that is valid
   * for a different layout, ends in IllegalArgumentException. Calling equals on the literal keeps
   * the test valid for any tag type: a tag that is not a String simply fails to match.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every id from 1 to 50 has its own case here, and each case either returns or throws, so no
    // case falls through into the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // Example: a view inflated from activity_about carries "layout/activity_about_0" and
        // yields an ActivityAboutBinding. The same view tagged "layout/activity_history_0" is
        // rejected here, even though that tag passes case 4.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBinding(component, view);
        }
        // The message concatenates the tag through its toString, so a non-String tag appears as
        // that object's text.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFAVOURITEFLOW: {
        if ("layout/activity_add_favourite_flow_0".equals(tag)) {
          // Every case repeats the same three steps: compare the tag, construct on a match, throw
          // otherwise. Only the literal, the class and the layout named in the message change.
          return new ActivityAddFavouriteFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_favourite_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPAYMENTMETHODFLOW: {
        if ("layout/activity_add_payment_method_flow_0".equals(tag)) {
          return new ActivityAddPaymentMethodFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_payment_method_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGECOUPONSFLOW: {
        if ("layout/activity_manage_coupons_flow_0".equals(tag)) {
          return new ActivityManageCouponsFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_coupons_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW: {
        if ("layout/activity_manage_favourites_flow_0".equals(tag)) {
          return new ActivityManageFavouritesFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_favourites_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW: {
        if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) {
          return new ActivityManagePaymentMethodsFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_payment_methods_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENUBASE: {
        if ("layout/activity_menu_base_0".equals(tag)) {
          return new ActivityMenuBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          // activity_onboarding is bound by a class ending in Impl, unlike most cases in this
          // method. The concrete class is chosen per case, so it must be read from the case rather
          // than derived from the layout name.
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          // activity_settings is built as SimpleFrameBindingImpl. Changing the class a layout uses
          // means editing only this constructor call, because the tag and resource tables refer to
          // the layout and not to the class.
          return new SimpleFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIPS: {
        if ("layout/activity_tips_0".equals(tag)) {
          // activity_tips is likewise built as FrameBindingImpl, not as a class named after the
          // layout.
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELLATIONREASONITEMCELLLAYOUT: {
        if ("layout/cancellation_reason_item_cell_layout_0".equals(tag)) {
          return new CancellationReasonItemCellLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cancellation_reason_item_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSWITCHBOTTOMSHEET: {
        if ("layout/fragment_account_switch_bottom_sheet_0".equals(tag)) {
          return new FragmentAccountSwitchBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_switch_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPAYMENTMETHOD: {
        if ("layout/fragment_add_payment_method_0".equals(tag)) {
          return new FragmentAddPaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANCELLATIONREASONLISTBOTTOMSHEET: {
        if ("layout/fragment_cancellation_reason_list_bottom_sheet_0".equals(tag)) {
          return new FragmentCancellationReasonListBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancellation_reason_list_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMFAVOURITE: {
        if ("layout/fragment_confirm_favourite_0".equals(tag)) {
          return new FragmentConfirmFavouriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMATION: {
        if ("layout/fragment_confirmation_0".equals(tag)) {
          // fragment_confirmation is bound by an Impl class. The tag literal still names the
          // layout, so the tag check does not depend on the class chosen.
          return new FragmentConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITFAVOURITE: {
        if ("layout/fragment_edit_favourite_0".equals(tag)) {
          return new FragmentEditFavouriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNAMES: {
        if ("layout/fragment_edit_names_0".equals(tag)) {
          return new FragmentEditNamesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_names is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAIL: {
        if ("layout/fragment_email_0".equals(tag)) {
          return new FragmentEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILONBOARDING: {
        if ("layout/fragment_email_onboarding_0".equals(tag)) {
          return new FragmentEmailOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITEADDRESS: {
        if ("layout/fragment_favourite_address_0".equals(tag)) {
          return new FragmentFavouriteAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourite_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYDETAILS: {
        if ("layout/fragment_history_details_0".equals(tag)) {
          return new FragmentHistoryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYLIST: {
        if ("layout/fragment_history_list_0".equals(tag)) {
          // fragment_history_list, internal id 25, is built as HistoryListBindingImpl. The tag
          // literal and the exception text still use the layout name fragment_history_list.
          return new HistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYLISTPAGE: {
        if ("layout/fragment_history_list_page_0".equals(tag)) {
          return new FragmentHistoryListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_list_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSUMMARY: {
        if ("layout/fragment_map_summary_0".equals(tag)) {
          // fragment_map_summary, internal id 27, is served by this method because (27 - 1) / 50 =
          // 0.
          return new FragmentMapSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAMES: {
        if ("layout/fragment_names_0".equals(tag)) {
          return new FragmentNamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_names is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTMETHODLISTBOTTOMSHEET: {
        if ("layout/fragment_payment_method_list_bottom_sheet_0".equals(tag)) {
          return new FragmentPaymentMethodListBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_method_list_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTMETHODS: {
        if ("layout/fragment_payment_methods_0".equals(tag)) {
          return new FragmentPaymentMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_methods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHADDRESS: {
        if ("layout/fragment_search_address_0".equals(tag)) {
          return new FragmentSearchAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTIP: {
        if ("layout/fragment_set_tip_0".equals(tag)) {
          return new FragmentSetTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCOMMUNICATIONLANGUAGE: {
        if ("layout/fragment_user_communication_language_0".equals(tag)) {
          return new FragmentUserCommunicationLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_communication_language is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCOUPONLIST: {
        if ("layout/fragment_user_coupon_list_0".equals(tag)) {
          return new FragmentUserCouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_coupon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSETTINGS: {
        if ("layout/fragment_user_settings_0".equals(tag)) {
          return new FragmentUserSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICERROR: {
        if ("layout/generic_error_0".equals(tag)) {
          return new GenericErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTABOUTLISTITEM: {
        if ("layout/layout_about_list_item_0".equals(tag)) {
          // layout_about_list_item is built as ButtonBindingImpl, another case where layout name
          // and class name differ.
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_about_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDRESSLISTEMPTY: {
        if ("layout/layout_address_list_empty_0".equals(tag)) {
          // layout_address_list_empty and the neighbouring empty-list and bottom-sheet layouts
          // follow the plain pattern: the class name matches the layout name.
          return new LayoutAddressListEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_address_list_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMSHEETCONFIRM: {
        if ("layout/layout_bottom_sheet_confirm_0".equals(tag)) {
          return new LayoutBottomSheetConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHISTORYLISTEMPTY: {
        if ("layout/layout_history_list_empty_0".equals(tag)) {
          return new LayoutHistoryListEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_list_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDRESSSUGGESTION: {
        if ("layout/list_item_address_suggestion_0".equals(tag)) {
          return new ListItemAddressSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_address_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDRESSSUGGESTIONSECTIONHEADER: {
        if ("layout/list_item_address_suggestion_section_header_0".equals(tag)) {
          return new ListItemAddressSuggestionSectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_address_suggestion_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOMMUNICATIONLANGUAGECELLLAYOUT: {
        if ("layout/list_item_communication_language_cell_layout_0".equals(tag)) {
          return new ListItemCommunicationLanguageCellLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_communication_language_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUPONADDBOTTOMSHEET: {
        if ("layout/list_item_coupon_add_bottom_sheet_0".equals(tag)) {
          return new ListItemCouponAddBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_add_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUPONBOTTOMSHEET: {
        if ("layout/list_item_coupon_bottom_sheet_0".equals(tag)) {
          return new ListItemCouponBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFAVOURITEACTION: {
        if ("layout/list_item_favourite_action_0".equals(tag)) {
          return new ListItemFavouriteActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_favourite_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFAVOURITEITEM: {
        if ("layout/list_item_favourite_item_0".equals(tag)) {
          return new ListItemFavouriteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_favourite_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHISTORYLIST: {
        if ("layout/list_item_history_list_0".equals(tag)) {
          return new ListItemHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRECENTADDRESS: {
        if ("layout/list_item_recent_address_0".equals(tag)) {
          // list_item_recent_address, internal id 50, is built as RecentAddressItemBindingImpl. It
          // is the last case of this method and sits just below the block boundary.
          return new RecentAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recent_address is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only ids 1 to 50 here, and each of those has a case above that returns
    // or throws. So this null is returned only for an id outside that range.
    return null;
  }

  /**
   * Serves internal ids 51 to 58 with the same tag check and construction pattern as
   * internalGetViewDataBinding0. A new layout numbered 59 would also land here, because (59 - 1) /
   * 50 = 1, so its case would be added to this switch.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LISTITEMTIPS: {
        if ("layout/list_item_tips_0".equals(tag)) {
          // list_item_tips is constructed as ProgressButtonBindingImpl, while its tag check and
          // message still use the layout name.
          return new ProgressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUSERADDRESSCOMPONENT: {
        if ("layout/list_item_user_address_component_0".equals(tag)) {
          return new ListItemUserAddressComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_address_component is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUSERADDRESSCOMPONENTSECTIONHEADER: {
        if ("layout/list_item_user_address_component_section_header_0".equals(tag)) {
          return new ListItemUserAddressComponentSectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_address_component_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUSERCOUPON: {
        if ("layout/list_item_user_coupon_0".equals(tag)) {
          return new ListItemUserCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUSERCOUPONHEADER: {
        if ("layout/list_item_user_coupon_header_0".equals(tag)) {
          return new ListItemUserCouponHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_coupon_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADDACTIONCELLLAYOUT: {
        if ("layout/payment_method_add_action_cell_layout_0".equals(tag)) {
          return new PaymentMethodAddActionCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_add_action_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODITEMCELLLAYOUT: {
        if ("layout/payment_method_item_cell_layout_0".equals(tag)) {
          return new PaymentMethodItemCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_item_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAPDISPLAYMARKER: {
        if ("layout/view_map_display_marker_0".equals(tag)) {
          // view_map_display_marker has the highest internal id, 58, and is the last case of
          // either method.
          return new ViewMapDisplayMarkerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_map_display_marker is invalid. Received: " + tag);
      }
    }
    // Only ids 51 to 58 arrive here from getDataBinder, and all of them have cases, so this null
    // is reached only for an id outside that range.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It translates the resource id, reads the
   * view's tag, picks the block and builds the binding. For a resource id absent from the lookup
   * it returns null rather than throwing. For a known layout it throws when the tag is missing or
   * does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key never put, so a resource id belonging to another
    // module or to no layout gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go further, and for them the tag must exist before any case runs.
    if(localizedLayoutId > 0) {
      // The tag is read from the view itself and later compared in the case with the
      // layout-specific literal.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is reported here, before dispatch, which is why the
        // switch methods never receive a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across the lookup methods in blocks of 50
      switch((localizedLayoutId-1)/50) {
        // Example: internal id 27 gives (27 - 1) / 50 = 0 and goes to the first method, while id
        // 55 gives (55 - 1) / 50 = 1 and goes to the second.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // The view, component, internal id and tag are passed on unchanged; the resource id
          // itself is no longer needed after translation.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts. It would also be reached for an internal id of 101 or more,
    // since the switch has no third case, but with ids capped at 58 that cannot occur.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. It checks its input like the
   * single-view overload, but every path ends in null, because neither block constructs a binding
   * from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null; the other views in the array are
      // not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Uses the same block arithmetic as the single-view overload, but both cases return null.
      // For a known layout the only effect is therefore the exception when the first view has no
      // tag.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout resource id, through LayoutIdMap. It returns 0
   * for anything it cannot resolve, the same value INTERNAL_LAYOUT_ID_LOOKUP uses for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; none of the stored keys is null.
    if (tag == null) {
      return 0;
    }
    // The map yields an Integer, or null for any tag not stored, such as one without the "_0"
    // suffix.
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so null is turned into 0 first.
    // Example: "layout/fragment_email_0" returns R.layout.fragment_email, while
    // "layout/fragment_email" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered in BrIdNames for an id, or null for an id not registered, since
   * SparseArray.get returns null for a missing key. Unknown ids raise no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: the library's base-adapters mapper and the
   * DataBinderMapperImpl of a second module. No layouts of those modules appear in this class's
   * tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds. Every call builds a new list and new mapper instances, so
    // changes a caller makes to the result do not reach later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belronex.booking.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-resource-id table behind getLayoutId. Each key is the same string that the matching
   * switch case checks, so a view whose tag resolves here also passes the tag check for that
   * layout in getDataBinder. Renaming a layout means changing the key here, the literal in its
   * case and the R.layout reference together.
   */
  public static class LayoutIdMap {
    /**
     * Public, static and a mutable HashMap, readable from any code; its capacity of 58 equals the
     * number of entries put below.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(58);
    static {
      // Every key has the form "layout/<layout name>_0", matching the literals compared in the two
      // switch methods.
      layoutIdsByTag.put("layout/activity_about_0", com.crossstreetcars.passengerapp.R.layout.activity_about);
      layoutIdsByTag.put("layout/activity_add_favourite_flow_0", com.crossstreetcars.passengerapp.R.layout.activity_add_favourite_flow);
      layoutIdsByTag.put("layout/activity_add_payment_method_flow_0", com.crossstreetcars.passengerapp.R.layout.activity_add_payment_method_flow);
      layoutIdsByTag.put("layout/activity_history_0", com.crossstreetcars.passengerapp.R.layout.activity_history);
      layoutIdsByTag.put("layout/activity_manage_coupons_flow_0", com.crossstreetcars.passengerapp.R.layout.activity_manage_coupons_flow);
      layoutIdsByTag.put("layout/activity_manage_favourites_flow_0", com.crossstreetcars.passengerapp.R.layout.activity_manage_favourites_flow);
      layoutIdsByTag.put("layout/activity_manage_payment_methods_flow_0", com.crossstreetcars.passengerapp.R.layout.activity_manage_payment_methods_flow);
      layoutIdsByTag.put("layout/activity_menu_base_0", com.crossstreetcars.passengerapp.R.layout.activity_menu_base);
      layoutIdsByTag.put("layout/activity_onboarding_0", com.crossstreetcars.passengerapp.R.layout.activity_onboarding);
      layoutIdsByTag.put("layout/activity_profile_0", com.crossstreetcars.passengerapp.R.layout.activity_profile);
      layoutIdsByTag.put("layout/activity_settings_0", com.crossstreetcars.passengerapp.R.layout.activity_settings);
      layoutIdsByTag.put("layout/activity_tips_0", com.crossstreetcars.passengerapp.R.layout.activity_tips);
      layoutIdsByTag.put("layout/cancellation_reason_item_cell_layout_0", com.crossstreetcars.passengerapp.R.layout.cancellation_reason_item_cell_layout);
      layoutIdsByTag.put("layout/fragment_account_switch_bottom_sheet_0", com.crossstreetcars.passengerapp.R.layout.fragment_account_switch_bottom_sheet);
      layoutIdsByTag.put("layout/fragment_add_payment_method_0", com.crossstreetcars.passengerapp.R.layout.fragment_add_payment_method);
      layoutIdsByTag.put("layout/fragment_cancellation_reason_list_bottom_sheet_0", com.crossstreetcars.passengerapp.R.layout.fragment_cancellation_reason_list_bottom_sheet);
      layoutIdsByTag.put("layout/fragment_confirm_favourite_0", com.crossstreetcars.passengerapp.R.layout.fragment_confirm_favourite);
      layoutIdsByTag.put("layout/fragment_confirmation_0", com.crossstreetcars.passengerapp.R.layout.fragment_confirmation);
      layoutIdsByTag.put("layout/fragment_edit_favourite_0", com.crossstreetcars.passengerapp.R.layout.fragment_edit_favourite);
      layoutIdsByTag.put("layout/fragment_edit_names_0", com.crossstreetcars.passengerapp.R.layout.fragment_edit_names);
      layoutIdsByTag.put("layout/fragment_email_0", com.crossstreetcars.passengerapp.R.layout.fragment_email);
      layoutIdsByTag.put("layout/fragment_email_onboarding_0", com.crossstreetcars.passengerapp.R.layout.fragment_email_onboarding);
      layoutIdsByTag.put("layout/fragment_favourite_address_0", com.crossstreetcars.passengerapp.R.layout.fragment_favourite_address);
      layoutIdsByTag.put("layout/fragment_history_details_0", com.crossstreetcars.passengerapp.R.layout.fragment_history_details);
      layoutIdsByTag.put("layout/fragment_history_list_0", com.crossstreetcars.passengerapp.R.layout.fragment_history_list);
      layoutIdsByTag.put("layout/fragment_history_list_page_0", com.crossstreetcars.passengerapp.R.layout.fragment_history_list_page);
      layoutIdsByTag.put("layout/fragment_map_summary_0", com.crossstreetcars.passengerapp.R.layout.fragment_map_summary);
      layoutIdsByTag.put("layout/fragment_names_0", com.crossstreetcars.passengerapp.R.layout.fragment_names);
      layoutIdsByTag.put("layout/fragment_payment_method_list_bottom_sheet_0", com.crossstreetcars.passengerapp.R.layout.fragment_payment_method_list_bottom_sheet);
      layoutIdsByTag.put("layout/fragment_payment_methods_0", com.crossstreetcars.passengerapp.R.layout.fragment_payment_methods);
      layoutIdsByTag.put("layout/fragment_search_address_0", com.crossstreetcars.passengerapp.R.layout.fragment_search_address);
      layoutIdsByTag.put("layout/fragment_set_tip_0", com.crossstreetcars.passengerapp.R.layout.fragment_set_tip);
      layoutIdsByTag.put("layout/fragment_user_communication_language_0", com.crossstreetcars.passengerapp.R.layout.fragment_user_communication_language);
      layoutIdsByTag.put("layout/fragment_user_coupon_list_0", com.crossstreetcars.passengerapp.R.layout.fragment_user_coupon_list);
      layoutIdsByTag.put("layout/fragment_user_profile_0", com.crossstreetcars.passengerapp.R.layout.fragment_user_profile);
      layoutIdsByTag.put("layout/fragment_user_settings_0", com.crossstreetcars.passengerapp.R.layout.fragment_user_settings);
      layoutIdsByTag.put("layout/generic_error_0", com.crossstreetcars.passengerapp.R.layout.generic_error);
      layoutIdsByTag.put("layout/layout_about_list_item_0", com.crossstreetcars.passengerapp.R.layout.layout_about_list_item);
      layoutIdsByTag.put("layout/layout_address_list_empty_0", com.crossstreetcars.passengerapp.R.layout.layout_address_list_empty);
      layoutIdsByTag.put("layout/layout_bottom_sheet_confirm_0", com.crossstreetcars.passengerapp.R.layout.layout_bottom_sheet_confirm);
      layoutIdsByTag.put("layout/layout_history_list_empty_0", com.crossstreetcars.passengerapp.R.layout.layout_history_list_empty);
      layoutIdsByTag.put("layout/list_item_address_suggestion_0", com.crossstreetcars.passengerapp.R.layout.list_item_address_suggestion);
      layoutIdsByTag.put("layout/list_item_address_suggestion_section_header_0", com.crossstreetcars.passengerapp.R.layout.list_item_address_suggestion_section_header);
      layoutIdsByTag.put("layout/list_item_communication_language_cell_layout_0", com.crossstreetcars.passengerapp.R.layout.list_item_communication_language_cell_layout);
      layoutIdsByTag.put("layout/list_item_coupon_add_bottom_sheet_0", com.crossstreetcars.passengerapp.R.layout.list_item_coupon_add_bottom_sheet);
      layoutIdsByTag.put("layout/list_item_coupon_bottom_sheet_0", com.crossstreetcars.passengerapp.R.layout.list_item_coupon_bottom_sheet);
      layoutIdsByTag.put("layout/list_item_favourite_action_0", com.crossstreetcars.passengerapp.R.layout.list_item_favourite_action);
      layoutIdsByTag.put("layout/list_item_favourite_item_0", com.crossstreetcars.passengerapp.R.layout.list_item_favourite_item);
      layoutIdsByTag.put("layout/list_item_history_list_0", com.crossstreetcars.passengerapp.R.layout.list_item_history_list);
      layoutIdsByTag.put("layout/list_item_recent_address_0", com.crossstreetcars.passengerapp.R.layout.list_item_recent_address);
      layoutIdsByTag.put("layout/list_item_tips_0", com.crossstreetcars.passengerapp.R.layout.list_item_tips);
      layoutIdsByTag.put("layout/list_item_user_address_component_0", com.crossstreetcars.passengerapp.R.layout.list_item_user_address_component);
      layoutIdsByTag.put("layout/list_item_user_address_component_section_header_0", com.crossstreetcars.passengerapp.R.layout.list_item_user_address_component_section_header);
      layoutIdsByTag.put("layout/list_item_user_coupon_0", com.crossstreetcars.passengerapp.R.layout.list_item_user_coupon);
      layoutIdsByTag.put("layout/list_item_user_coupon_header_0", com.crossstreetcars.passengerapp.R.layout.list_item_user_coupon_header);
      layoutIdsByTag.put("layout/payment_method_add_action_cell_layout_0", com.crossstreetcars.passengerapp.R.layout.payment_method_add_action_cell_layout);
      layoutIdsByTag.put("layout/payment_method_item_cell_layout_0", com.crossstreetcars.passengerapp.R.layout.payment_method_item_cell_layout);
      // Last of the 58 entries; the keys and the INTERNAL_LAYOUT_ID_LOOKUP puts cover the same set
      // of layouts.
      layoutIdsByTag.put("layout/view_map_display_marker_0", com.crossstreetcars.passengerapp.R.layout.view_map_display_marker);
    }
  }

  /**
   * Id-to-name table used by convertBrIdToString. Ids run densely from 0 to 7; the names of 1 to 4
   * are in alphabetical order, then presenter (HistoryListBindingImpl), option
   * (LayoutBottomSheetConfirmBinding) and item (list rows).
   */
  public static class BrIdNames {
    /**
     * The capacity of 8 equals the number of entries below. A ninth entry would make the
     * SparseArray grow.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(8);
    static {
      // Id 0 is registered under the name "_all", alongside the named ids 1 to 7.
      brIdNames.put(0, "_all");
      // The put order does not affect lookup, because SparseArray keeps its keys sorted itself.
      brIdNames.put(1, "sharedViewModel");
      brIdNames.put(2, "state");
      brIdNames.put(3, "text");
      brIdNames.put(4, "viewModel");
      brIdNames.put(5, "presenter");
      brIdNames.put(6, "option");
      // Id 7 is the highest registered, so convertBrIdToString(8) or any larger id returns null.
      brIdNames.put(7, "item");
    }
  }
}
