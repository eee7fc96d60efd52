/*
 * Resolves data-binding lookups for this app's layouts in both directions. getDataBinder turns an
 * R.layout id into a small private switch key through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag by exact string equality, and constructs the matching *BindingImpl over the given
 * component and view. getLayoutId goes the other way, from a tag string back to the R.layout id,
 * through InnerLayoutIdLookup. convertBrIdToString maps binding-variable ids to their names
 * through InnerBrLookup. All three tables are static, filled once by static initialisers and only
 * read afterwards, so a layout must appear consistently in the constants, both layout tables and
 * the switch.
 */
package com.evroto.primestreet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.databinding.*;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their Binding implementations. A view is accepted only
 * when its root tag is "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Switch keys start at 1, not 0. SparseIntArray.get returns 0 for an id it does not hold, and
   * getDataBinder treats any result that is not above 0 as a layout it does not handle. A key of 0
   * would make add_note indistinguishable from an unknown layout, so every key must stay positive
   * and distinct.
   */
  private static final int LAYOUT_ADDNOTE = 1;

  /**
   * Keys rise by one in alphabetical order of layout name. The switch needs them only to be
   * distinct and positive, so their order and spacing carry no meaning of their own.
   */
  private static final int LAYOUT_AGENTAVAILABILITYDIALOGITEM = 2;

  private static final int LAYOUT_AGENTMLSITEM = 3;

  private static final int LAYOUT_AGENTSETTINGSSWITCHITEM = 4;

  private static final int LAYOUT_AGENTSTATEITEM = 5;

  private static final int LAYOUT_AGENTSTATESEARCHRESULTITEM = 6;

  private static final int LAYOUT_ALERTSOUNDDIALOGITEM = 7;

  private static final int LAYOUT_ANNOUNCEMENTHEADERITEM = 8;

  private static final int LAYOUT_ANNOUNCEMENTITEM = 9;

  private static final int LAYOUT_AREAOFINTERESTENTRYITEM = 10;

  private static final int LAYOUT_AREAOFINTERESTSEARCHRESULTITEM = 11;

  private static final int LAYOUT_CLIENTTYPESITEM = 12;

  private static final int LAYOUT_CLOSEREFERRALADDRESS = 13;

  private static final int LAYOUT_CLOSEREFERRALDATE = 14;

  private static final int LAYOUT_CLOSEREFERRALGROSSCOMMISSION = 15;

  private static final int LAYOUT_CLOSEREFERRALPRICE = 16;

  private static final int LAYOUT_CLOSEREFERRALREVIEW = 17;

  private static final int LAYOUT_CONTACTEMAILDIALOGITEM = 18;

  private static final int LAYOUT_CONTACTPHONEDIALOGITEM = 19;

  private static final int LAYOUT_COVERAGEENTRYITEM = 20;

  private static final int LAYOUT_EDITADDRESSITEM = 21;

  private static final int LAYOUT_EDITDATEITEM = 22;

  private static final int LAYOUT_EDITPRICERANGEITEM = 23;

  private static final int LAYOUT_EDITPROPERTYADDRESSITEM = 24;

  private static final int LAYOUT_EDITREFERRALNAMEITEM = 25;

  private static final int LAYOUT_EDITREFERRALPROPERTYITEM = 26;

  private static final int LAYOUT_EDITREFERRALTYPEITEM = 27;

  private static final int LAYOUT_EDITSWITCHITEM = 28;

  private static final int LAYOUT_EDITTEXTDIALOGITEM = 29;

  private static final int LAYOUT_EDITTEXTITEM = 30;

  private static final int LAYOUT_EMAILENTRYITEM = 31;

  private static final int LAYOUT_EMPTYLISTITEM = 32;

  private static final int LAYOUT_ERRORLISTITEM = 33;

  private static final int LAYOUT_EXCLUDEDAREAITEM = 34;

  private static final int LAYOUT_FUNNELGROUPHEADERITEM = 35;

  private static final int LAYOUT_FUNNELLISTITEM = 36;

  private static final int LAYOUT_FUNNELMOTOFOOTERITEM = 37;

  private static final int LAYOUT_FUNNELTOTALREVENUEITEM = 38;

  private static final int LAYOUT_ICONTEXTLISTITEM = 39;

  private static final int LAYOUT_INBOXNOTIFICATIONITEM = 40;

  private static final int LAYOUT_INVITESTATSITEM = 41;

  private static final int LAYOUT_LABELTEXTBUTTONITEM = 42;

  private static final int LAYOUT_LABELEDVALUELISTITEM = 43;

  /**
   * login_password (44) and login_phone (45) are separate keys with separate tags and binding
   * classes. A view inflated from one is never accepted as the other, because each case compares
   * the full tag.
   */
  private static final int LAYOUT_LOGINPASSWORD = 44;

  private static final int LAYOUT_LOGINPHONE = 45;

  private static final int LAYOUT_LONGTERMHOLD = 46;

  private static final int LAYOUT_METRICSDATELISTITEM = 47;

  private static final int LAYOUT_NEWENTRYITEM = 48;

  private static final int LAYOUT_NEWSELLERADDRESS = 49;

  private static final int LAYOUT_NEWSELLERPRICE = 50;

  private static final int LAYOUT_NORESULTSLISTITEM = 51;

  private static final int LAYOUT_NOTELISTITEM = 52;

  private static final int LAYOUT_ONBOARDCONFIRMNAME = 53;

  private static final int LAYOUT_ONBOARDSCHEDULEITEM = 54;

  private static final int LAYOUT_ONBOARDSETPASSWORD = 55;

  private static final int LAYOUT_ONBOARDSETSCHEDULE = 56;

  /**
   * opportunity_main_fragment gets a key like every item layout. It goes through the same
   * single-root path in getDataBinder, with no special handling for its name.
   */
  private static final int LAYOUT_OPPORTUNITYMAINFRAGMENT = 57;

  private static final int LAYOUT_PHONEENTRYITEM = 58;

  private static final int LAYOUT_PLACEHOLDERITEM = 59;

  private static final int LAYOUT_PREBOARDINVITECODE = 60;

  private static final int LAYOUT_PREBOARDMEMBERLOGIN = 61;

  private static final int LAYOUT_PREBOARDRESENDCODE = 62;

  private static final int LAYOUT_PREBOARDRESETPASSWORD = 63;

  private static final int LAYOUT_PREBOARDUPDATEPASSWORD = 64;

  private static final int LAYOUT_PRICERANGEDIALOGITEM = 65;

  private static final int LAYOUT_PRICERANGEITEM = 66;

  private static final int LAYOUT_PROFILEDETAILCONTACTITEM = 67;

  private static final int LAYOUT_PROFILEDETAILHEADERITEM = 68;

  private static final int LAYOUT_PROFILEDETAILSCHEDULEITEM = 69;

  private static final int LAYOUT_PROFILENAMEITEM = 70;

  private static final int LAYOUT_PROPERTYTYPESITEM = 71;

  private static final int LAYOUT_REFERRALDETAILCONTACTEMAILITEM = 72;

  private static final int LAYOUT_REFERRALDETAILCONTACTPHONEITEM = 73;

  /**
   * The plural "items" in this layout name is kept everywhere it appears: in the constant, in the
   * tag "layout/referral_detail_details_items_0" and in the binding class name.
   */
  private static final int LAYOUT_REFERRALDETAILDETAILSITEMS = 74;

  private static final int LAYOUT_REFERRALDETAILHEADERITEM = 75;

  private static final int LAYOUT_REFERRALGROUPHEADERITEM = 76;

  private static final int LAYOUT_REFERRALLISTITEM = 77;

  private static final int LAYOUT_REFERRALPRICERANGEITEM = 78;

  private static final int LAYOUT_REFERRALSEARCHRESULTITEM = 79;

  private static final int LAYOUT_REFERRALSTAGEDIALOGITEM = 80;

  private static final int LAYOUT_REFERRALUPDATEDIALOGITEM = 81;

  private static final int LAYOUT_REMOVEREFERRALFEEDBACK = 82;

  private static final int LAYOUT_SENDFEEDBACK = 83;

  private static final int LAYOUT_TECHSUPPORT = 84;

  private static final int LAYOUT_TEXTBUTTONCENTERITEM = 85;

  private static final int LAYOUT_TEXTHEADERITEM = 86;

  private static final int LAYOUT_TEXTLABELVALUEITEM = 87;

  private static final int LAYOUT_TEXTLISTITEM = 88;

  private static final int LAYOUT_TOOLTIPHEADERITEM = 89;

  /**
   * The highest key is 90, equal to the number of layouts. A new layout takes 91 and needs a put
   * in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a put in InnerLayoutIdLookup. If the
   * case is missing, getDataBinder returns null for that layout. If the InnerLayoutIdLookup put is
   * missing, getLayoutId returns 0 for its tag.
   */
  private static final int LAYOUT_TUTORIALOPPORTUNITY = 90;

  /**
   * Maps R.layout resource ids to the keys above. The initial capacity of 90 matches the number of
   * puts in the static block, so the array need not grow while it is filled; it is only an initial
   * size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. If two puts used the same resource id, the later one would
    // overwrite the earlier and one layout would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.add_note, LAYOUT_ADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.agent_availability_dialog_item, LAYOUT_AGENTAVAILABILITYDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.agent_mls_item, LAYOUT_AGENTMLSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.agent_settings_switch_item, LAYOUT_AGENTSETTINGSSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.agent_state_item, LAYOUT_AGENTSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.agent_state_search_result_item, LAYOUT_AGENTSTATESEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.alert_sound_dialog_item, LAYOUT_ALERTSOUNDDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.announcement_header_item, LAYOUT_ANNOUNCEMENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.announcement_item, LAYOUT_ANNOUNCEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.area_of_interest_entry_item, LAYOUT_AREAOFINTERESTENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.area_of_interest_search_result_item, LAYOUT_AREAOFINTERESTSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.client_types_item, LAYOUT_CLIENTTYPESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.close_referral_address, LAYOUT_CLOSEREFERRALADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.close_referral_date, LAYOUT_CLOSEREFERRALDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.close_referral_gross_commission, LAYOUT_CLOSEREFERRALGROSSCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.close_referral_price, LAYOUT_CLOSEREFERRALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.close_referral_review, LAYOUT_CLOSEREFERRALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.contact_email_dialog_item, LAYOUT_CONTACTEMAILDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.contact_phone_dialog_item, LAYOUT_CONTACTPHONEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.coverage_entry_item, LAYOUT_COVERAGEENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_address_item, LAYOUT_EDITADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_date_item, LAYOUT_EDITDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_price_range_item, LAYOUT_EDITPRICERANGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_property_address_item, LAYOUT_EDITPROPERTYADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_referral_name_item, LAYOUT_EDITREFERRALNAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_referral_property_item, LAYOUT_EDITREFERRALPROPERTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_referral_type_item, LAYOUT_EDITREFERRALTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_switch_item, LAYOUT_EDITSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_text_dialog_item, LAYOUT_EDITTEXTDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.edit_text_item, LAYOUT_EDITTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.email_entry_item, LAYOUT_EMAILENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.empty_list_item, LAYOUT_EMPTYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.error_list_item, LAYOUT_ERRORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.excluded_area_item, LAYOUT_EXCLUDEDAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.funnel_group_header_item, LAYOUT_FUNNELGROUPHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.funnel_list_item, LAYOUT_FUNNELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.funnel_moto_footer_item, LAYOUT_FUNNELMOTOFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.funnel_total_revenue_item, LAYOUT_FUNNELTOTALREVENUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.icon_text_list_item, LAYOUT_ICONTEXTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.inbox_notification_item, LAYOUT_INBOXNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.invite_stats_item, LAYOUT_INVITESTATSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.label_text_button_item, LAYOUT_LABELTEXTBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.labeled_value_list_item, LAYOUT_LABELEDVALUELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.login_password, LAYOUT_LOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.login_phone, LAYOUT_LOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.long_term_hold, LAYOUT_LONGTERMHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.metrics_date_list_item, LAYOUT_METRICSDATELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.new_entry_item, LAYOUT_NEWENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.new_seller_address, LAYOUT_NEWSELLERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.new_seller_price, LAYOUT_NEWSELLERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.no_results_list_item, LAYOUT_NORESULTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.note_list_item, LAYOUT_NOTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.on_board_confirm_name, LAYOUT_ONBOARDCONFIRMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.on_board_schedule_item, LAYOUT_ONBOARDSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.on_board_set_password, LAYOUT_ONBOARDSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.on_board_set_schedule, LAYOUT_ONBOARDSETSCHEDULE);
    // Registered exactly like the item layouts, so a binding for opportunity_main_fragment is
    // created only through the single-view getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.opportunity_main_fragment, LAYOUT_OPPORTUNITYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.phone_entry_item, LAYOUT_PHONEENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.placeholder_item, LAYOUT_PLACEHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.pre_board_invite_code, LAYOUT_PREBOARDINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.pre_board_member_login, LAYOUT_PREBOARDMEMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.pre_board_resend_code, LAYOUT_PREBOARDRESENDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.pre_board_reset_password, LAYOUT_PREBOARDRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.pre_board_update_password, LAYOUT_PREBOARDUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.price_range_dialog_item, LAYOUT_PRICERANGEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.price_range_item, LAYOUT_PRICERANGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.profile_detail_contact_item, LAYOUT_PROFILEDETAILCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.profile_detail_header_item, LAYOUT_PROFILEDETAILHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.profile_detail_schedule_item, LAYOUT_PROFILEDETAILSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.profile_name_item, LAYOUT_PROFILENAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.property_types_item, LAYOUT_PROPERTYTYPESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_detail_contact_email_item, LAYOUT_REFERRALDETAILCONTACTEMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_detail_contact_phone_item, LAYOUT_REFERRALDETAILCONTACTPHONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_detail_details_items, LAYOUT_REFERRALDETAILDETAILSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_detail_header_item, LAYOUT_REFERRALDETAILHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_group_header_item, LAYOUT_REFERRALGROUPHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_list_item, LAYOUT_REFERRALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_price_range_item, LAYOUT_REFERRALPRICERANGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_search_result_item, LAYOUT_REFERRALSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_stage_dialog_item, LAYOUT_REFERRALSTAGEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.referral_update_dialog_item, LAYOUT_REFERRALUPDATEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.remove_referral_feedback, LAYOUT_REMOVEREFERRALFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.send_feedback, LAYOUT_SENDFEEDBACK);
    // techsupport's resource name has no underscores. Its tag is therefore "layout/techsupport_0",
    // built by the same "layout/<name>_0" rule as the others.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.techsupport, LAYOUT_TECHSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.text_button_center_item, LAYOUT_TEXTBUTTONCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.text_header_item, LAYOUT_TEXTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.text_label_value_item, LAYOUT_TEXTLABELVALUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.text_list_item, LAYOUT_TEXTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.tooltip_header_item, LAYOUT_TOOLTIPHEADERITEM);
    // After this put the table holds 90 entries, one per constant. A layout missing from this
    // table is never instantiated by getDataBinder, even if it has a case, because its lookup
    // yields 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evroto.primestreet.R.layout.tutorial_opportunity, LAYOUT_TUTORIALOPPORTUNITY);
  }

  /**
   * Returns a new binding for a single-root layout, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout, a missing tag or a wrong tag throws instead of
   * returning null. Example: layoutId = R.layout.login_phone gives key 45, the tag
   * "layout/login_phone_0" matches, and a LoginPhoneBindingImpl is built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get without a default returns 0 for an unknown id. The next test turns that 0 into the null
    // return at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored keys lie in 1..90, so this test is true for exactly the 90 resource ids put in
    // the static block and false for every other id.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's. A view from an
      // unknown layout is never inspected, and yields null even if it has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout's root throws a plain RuntimeException. That keeps it
        // apart from the IllegalArgumentException thrown below for a tag that is present but
        // wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its layout's name in the form "layout/<name>_0". equals is
      // called on the string literal, so a non-String tag, such as an Integer, simply fails the
      // match and reaches the throw rather than causing a ClassCastException.
      switch(localizedLayoutId) {
        // Example trace: R.layout.add_note looks up to key 1 and lands here. A tag of
        // "layout/add_note_0" builds AddNoteBindingImpl. A tag of "layout/add_note_1" or
        // "layout/note_list_item_0" fails equals and falls through to the throw, whose message
        // includes the received tag.
        case  LAYOUT_ADDNOTE: {
          if ("layout/add_note_0".equals(tag)) {
            return new AddNoteBindingImpl(component, view);
          }
          // The exception propagates out of getDataBinder. A recognised layout whose tag does not
          // match therefore never produces null, so the mismatch reaches the caller instead of
          // looking like an unhandled layout.
          throw new IllegalArgumentException("The tag for add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTAVAILABILITYDIALOGITEM: {
          if ("layout/agent_availability_dialog_item_0".equals(tag)) {
            return new AgentAvailabilityDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_availability_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTMLSITEM: {
          if ("layout/agent_mls_item_0".equals(tag)) {
            return new AgentMlsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_mls_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTSETTINGSSWITCHITEM: {
          if ("layout/agent_settings_switch_item_0".equals(tag)) {
            return new AgentSettingsSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_settings_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTSTATEITEM: {
          if ("layout/agent_state_item_0".equals(tag)) {
            return new AgentStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_state_item is invalid. Received: " + tag);
        }
        // agent_state_search_result_item's tag starts like agent_state_item's, but the test is
        // full equality, not a prefix check. Neither tag is accepted for the other layout.
        case  LAYOUT_AGENTSTATESEARCHRESULTITEM: {
          if ("layout/agent_state_search_result_item_0".equals(tag)) {
            return new AgentStateSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_state_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSOUNDDIALOGITEM: {
          if ("layout/alert_sound_dialog_item_0".equals(tag)) {
            return new AlertSoundDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_sound_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTHEADERITEM: {
          if ("layout/announcement_header_item_0".equals(tag)) {
            return new AnnouncementHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_header_item is invalid. Received: " + tag);
        }
        // announcement_item and announcement_header_item (keys 9 and 8) are independent cases. A
        // header tag reaching this case is rejected with IllegalArgumentException, even though
        // both names begin with "announcement".
        case  LAYOUT_ANNOUNCEMENTITEM: {
          if ("layout/announcement_item_0".equals(tag)) {
            return new AnnouncementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AREAOFINTERESTENTRYITEM: {
          if ("layout/area_of_interest_entry_item_0".equals(tag)) {
            return new AreaOfInterestEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for area_of_interest_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AREAOFINTERESTSEARCHRESULTITEM: {
          if ("layout/area_of_interest_search_result_item_0".equals(tag)) {
            return new AreaOfInterestSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for area_of_interest_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTTYPESITEM: {
          if ("layout/client_types_item_0".equals(tag)) {
            return new ClientTypesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for client_types_item is invalid. Received: " + tag);
        }
        // The five close_referral_ layouts, keys 13 to 17, each check their own tag. The tag
        // embeds the layout name, so a view inflated from one of them cannot be bound as another.
        case  LAYOUT_CLOSEREFERRALADDRESS: {
          if ("layout/close_referral_address_0".equals(tag)) {
            return new CloseReferralAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_referral_address is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEREFERRALDATE: {
          if ("layout/close_referral_date_0".equals(tag)) {
            return new CloseReferralDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_referral_date is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEREFERRALGROSSCOMMISSION: {
          if ("layout/close_referral_gross_commission_0".equals(tag)) {
            return new CloseReferralGrossCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_referral_gross_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEREFERRALPRICE: {
          if ("layout/close_referral_price_0".equals(tag)) {
            return new CloseReferralPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_referral_price is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSEREFERRALREVIEW: {
          if ("layout/close_referral_review_0".equals(tag)) {
            return new CloseReferralReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_referral_review is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTEMAILDIALOGITEM: {
          if ("layout/contact_email_dialog_item_0".equals(tag)) {
            return new ContactEmailDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_email_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTPHONEDIALOGITEM: {
          if ("layout/contact_phone_dialog_item_0".equals(tag)) {
            return new ContactPhoneDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_phone_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COVERAGEENTRYITEM: {
          if ("layout/coverage_entry_item_0".equals(tag)) {
            return new CoverageEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coverage_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITADDRESSITEM: {
          if ("layout/edit_address_item_0".equals(tag)) {
            return new EditAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITDATEITEM: {
          if ("layout/edit_date_item_0".equals(tag)) {
            return new EditDateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPRICERANGEITEM: {
          if ("layout/edit_price_range_item_0".equals(tag)) {
            return new EditPriceRangeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_price_range_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROPERTYADDRESSITEM: {
          if ("layout/edit_property_address_item_0".equals(tag)) {
            return new EditPropertyAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_property_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITREFERRALNAMEITEM: {
          if ("layout/edit_referral_name_item_0".equals(tag)) {
            return new EditReferralNameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_referral_name_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITREFERRALPROPERTYITEM: {
          if ("layout/edit_referral_property_item_0".equals(tag)) {
            return new EditReferralPropertyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_referral_property_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITREFERRALTYPEITEM: {
          if ("layout/edit_referral_type_item_0".equals(tag)) {
            return new EditReferralTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_referral_type_item is invalid. Received: " + tag);
        }
        // edit_switch_item and agent_settings_switch_item are separate layouts with separate keys
        // (28 and 4) and binding classes. A similar name does not let one tag satisfy the other
        // case.
        case  LAYOUT_EDITSWITCHITEM: {
          if ("layout/edit_switch_item_0".equals(tag)) {
            return new EditSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTDIALOGITEM: {
          if ("layout/edit_text_dialog_item_0".equals(tag)) {
            return new EditTextDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTITEM: {
          if ("layout/edit_text_item_0".equals(tag)) {
            return new EditTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILENTRYITEM: {
          if ("layout/email_entry_item_0".equals(tag)) {
            return new EmailEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLISTITEM: {
          if ("layout/empty_list_item_0".equals(tag)) {
            return new EmptyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLISTITEM: {
          if ("layout/error_list_item_0".equals(tag)) {
            return new ErrorListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCLUDEDAREAITEM: {
          if ("layout/excluded_area_item_0".equals(tag)) {
            return new ExcludedAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for excluded_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FUNNELGROUPHEADERITEM: {
          if ("layout/funnel_group_header_item_0".equals(tag)) {
            return new FunnelGroupHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for funnel_group_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FUNNELLISTITEM: {
          if ("layout/funnel_list_item_0".equals(tag)) {
            return new FunnelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for funnel_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FUNNELMOTOFOOTERITEM: {
          if ("layout/funnel_moto_footer_item_0".equals(tag)) {
            return new FunnelMotoFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for funnel_moto_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FUNNELTOTALREVENUEITEM: {
          if ("layout/funnel_total_revenue_item_0".equals(tag)) {
            return new FunnelTotalRevenueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for funnel_total_revenue_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXTLISTITEM: {
          if ("layout/icon_text_list_item_0".equals(tag)) {
            return new IconTextListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXNOTIFICATIONITEM: {
          if ("layout/inbox_notification_item_0".equals(tag)) {
            return new InboxNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inbox_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITESTATSITEM: {
          if ("layout/invite_stats_item_0".equals(tag)) {
            return new InviteStatsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_stats_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LABELTEXTBUTTONITEM: {
          if ("layout/label_text_button_item_0".equals(tag)) {
            return new LabelTextButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for label_text_button_item is invalid. Received: " + tag);
        }
        // The tag must use the exact resource spelling "labeled_value_list_item". The neighbouring
        // label_text_button_item uses "label", so the two spellings are not interchangeable in
        // either direction.
        case  LAYOUT_LABELEDVALUELISTITEM: {
          if ("layout/labeled_value_list_item_0".equals(tag)) {
            return new LabeledValueListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for labeled_value_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPASSWORD: {
          if ("layout/login_password_0".equals(tag)) {
            return new LoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPHONE: {
          if ("layout/login_phone_0".equals(tag)) {
            return new LoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGTERMHOLD: {
          if ("layout/long_term_hold_0".equals(tag)) {
            return new LongTermHoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for long_term_hold is invalid. Received: " + tag);
        }
        case  LAYOUT_METRICSDATELISTITEM: {
          if ("layout/metrics_date_list_item_0".equals(tag)) {
            return new MetricsDateListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for metrics_date_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWENTRYITEM: {
          if ("layout/new_entry_item_0".equals(tag)) {
            return new NewEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSELLERADDRESS: {
          if ("layout/new_seller_address_0".equals(tag)) {
            return new NewSellerAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_seller_address is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSELLERPRICE: {
          if ("layout/new_seller_price_0".equals(tag)) {
            return new NewSellerPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_seller_price is invalid. Received: " + tag);
        }
        case  LAYOUT_NORESULTSLISTITEM: {
          if ("layout/no_results_list_item_0".equals(tag)) {
            return new NoResultsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_results_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTELISTITEM: {
          if ("layout/note_list_item_0".equals(tag)) {
            return new NoteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_list_item is invalid. Received: " + tag);
        }
        // Binding class names follow the layout name with each underscore-separated part
        // capitalised and the underscores removed. For example, on_board_confirm_name gives
        // OnBoardConfirmNameBindingImpl, while the key constant simply drops the underscores as
        // ONBOARDCONFIRMNAME.
        case  LAYOUT_ONBOARDCONFIRMNAME: {
          if ("layout/on_board_confirm_name_0".equals(tag)) {
            return new OnBoardConfirmNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_board_confirm_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDSCHEDULEITEM: {
          if ("layout/on_board_schedule_item_0".equals(tag)) {
            return new OnBoardScheduleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_board_schedule_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDSETPASSWORD: {
          if ("layout/on_board_set_password_0".equals(tag)) {
            return new OnBoardSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_board_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDSETSCHEDULE: {
          if ("layout/on_board_set_schedule_0".equals(tag)) {
            return new OnBoardSetScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_board_set_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_OPPORTUNITYMAINFRAGMENT: {
          if ("layout/opportunity_main_fragment_0".equals(tag)) {
            return new OpportunityMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opportunity_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEENTRYITEM: {
          if ("layout/phone_entry_item_0".equals(tag)) {
            return new PhoneEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDERITEM: {
          if ("layout/placeholder_item_0".equals(tag)) {
            return new PlaceholderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREBOARDINVITECODE: {
          if ("layout/pre_board_invite_code_0".equals(tag)) {
            return new PreBoardInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_board_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_PREBOARDMEMBERLOGIN: {
          if ("layout/pre_board_member_login_0".equals(tag)) {
            return new PreBoardMemberLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_board_member_login is invalid. Received: " + tag);
        }
        case  LAYOUT_PREBOARDRESENDCODE: {
          if ("layout/pre_board_resend_code_0".equals(tag)) {
            return new PreBoardResendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_board_resend_code is invalid. Received: " + tag);
        }
        case  LAYOUT_PREBOARDRESETPASSWORD: {
          if ("layout/pre_board_reset_password_0".equals(tag)) {
            return new PreBoardResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_board_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_PREBOARDUPDATEPASSWORD: {
          if ("layout/pre_board_update_password_0".equals(tag)) {
            return new PreBoardUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_board_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICERANGEDIALOGITEM: {
          if ("layout/price_range_dialog_item_0".equals(tag)) {
            return new PriceRangeDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_range_dialog_item is invalid. Received: " + tag);
        }
        // Four layouts contain price_range: price_range_item, price_range_dialog_item,
        // edit_price_range_item and referral_price_range_item. Each case accepts only its own full
        // tag, so shared fragments of the name never match across them.
        case  LAYOUT_PRICERANGEITEM: {
          if ("layout/price_range_item_0".equals(tag)) {
            return new PriceRangeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_range_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEDETAILCONTACTITEM: {
          if ("layout/profile_detail_contact_item_0".equals(tag)) {
            return new ProfileDetailContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_detail_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEDETAILHEADERITEM: {
          if ("layout/profile_detail_header_item_0".equals(tag)) {
            return new ProfileDetailHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_detail_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEDETAILSCHEDULEITEM: {
          if ("layout/profile_detail_schedule_item_0".equals(tag)) {
            return new ProfileDetailScheduleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_detail_schedule_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILENAMEITEM: {
          if ("layout/profile_name_item_0".equals(tag)) {
            return new ProfileNameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_name_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYTYPESITEM: {
          if ("layout/property_types_item_0".equals(tag)) {
            return new PropertyTypesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_types_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALDETAILCONTACTEMAILITEM: {
          if ("layout/referral_detail_contact_email_item_0".equals(tag)) {
            return new ReferralDetailContactEmailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_detail_contact_email_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALDETAILCONTACTPHONEITEM: {
          if ("layout/referral_detail_contact_phone_item_0".equals(tag)) {
            return new ReferralDetailContactPhoneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_detail_contact_phone_item is invalid. Received: " + tag);
        }
        // The plural name carries through to the class, giving
        // ReferralDetailDetailsItemsBindingImpl. A singular tag such as
        // "layout/referral_detail_details_item_0" is rejected here.
        case  LAYOUT_REFERRALDETAILDETAILSITEMS: {
          if ("layout/referral_detail_details_items_0".equals(tag)) {
            return new ReferralDetailDetailsItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_detail_details_items is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALDETAILHEADERITEM: {
          if ("layout/referral_detail_header_item_0".equals(tag)) {
            return new ReferralDetailHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_detail_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALGROUPHEADERITEM: {
          if ("layout/referral_group_header_item_0".equals(tag)) {
            return new ReferralGroupHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_group_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALLISTITEM: {
          if ("layout/referral_list_item_0".equals(tag)) {
            return new ReferralListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALPRICERANGEITEM: {
          if ("layout/referral_price_range_item_0".equals(tag)) {
            return new ReferralPriceRangeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_price_range_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALSEARCHRESULTITEM: {
          if ("layout/referral_search_result_item_0".equals(tag)) {
            return new ReferralSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALSTAGEDIALOGITEM: {
          if ("layout/referral_stage_dialog_item_0".equals(tag)) {
            return new ReferralStageDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_stage_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALUPDATEDIALOGITEM: {
          if ("layout/referral_update_dialog_item_0".equals(tag)) {
            return new ReferralUpdateDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for referral_update_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEREFERRALFEEDBACK: {
          if ("layout/remove_referral_feedback_0".equals(tag)) {
            return new RemoveReferralFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_referral_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDFEEDBACK: {
          if ("layout/send_feedback_0".equals(tag)) {
            return new SendFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_feedback is invalid. Received: " + tag);
        }
        // With no underscores in the name, only the first letter is capitalised, so the class is
        // TechsupportBindingImpl and the tag is "layout/techsupport_0".
        case  LAYOUT_TECHSUPPORT: {
          if ("layout/techsupport_0".equals(tag)) {
            return new TechsupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for techsupport is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTBUTTONCENTERITEM: {
          if ("layout/text_button_center_item_0".equals(tag)) {
            return new TextButtonCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_button_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTHEADERITEM: {
          if ("layout/text_header_item_0".equals(tag)) {
            return new TextHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLABELVALUEITEM: {
          if ("layout/text_label_value_item_0".equals(tag)) {
            return new TextLabelValueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_label_value_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLISTITEM: {
          if ("layout/text_list_item_0".equals(tag)) {
            return new TextListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLTIPHEADERITEM: {
          if ("layout/tooltip_header_item_0".equals(tag)) {
            return new TooltipHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_header_item is invalid. Received: " + tag);
        }
        // Last case, key 90. A key that the lookup returned but that had no case here would leave
        // the switch without a return or throw and reach the final null.
        case  LAYOUT_TUTORIALOPPORTUNITY: {
          if ("layout/tutorial_opportunity_0".equals(tag)) {
            return new TutorialOpportunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_opportunity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Every key that table holds has a
    // case that either returns a binding or throws.
    return null;
  }

  /**
   * Overload for bindings that span several root views. Null or empty input returns null before
   * any lookup. For any of this mapper's 90 layouts it still requires a tag on views[0], but the
   * switch has no cases, so it then returns null. No layout here is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below cannot be out of range. A null array and an empty array
    // both give the same null result.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for a known layout even though the empty switch below would return null anyway. A
        // tagless first view of one of these layouts therefore fails with an exception rather than
        // a null.
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control always leaves this switch without returning and reaches the
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: given "layout/<name>_0" it returns
   * R.layout.<name>. Null, and any string not in the table, give 0; that includes a tag with a
   * different suffix such as "_1". Example: "layout/send_feedback_0" returns
   * R.layout.send_feedback.
   */
  @Override
  public int getLayoutId(String tag) {
    // The map would also give 0 for null, since no null key is stored. Returning here avoids
    // touching InnerLayoutIdLookup, and with it that class's initialisation, for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initialiser, which fills the map
    // once; later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an absent tag is turned into 0
    // before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id from InnerBrLookup. For example, 0 gives
   * "_all", 60 gives "name" and 108 gives "wed". Ids outside 0..108 return null, because
   * SparseArray.get yields null for missing keys and the result is passed back with no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and builds its 109-entry table. Later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a new list holding one new instance of the data-binding
   * library's base-adapters mapper. A new list and a new mapper instance are created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its table is built the first time sKeys is read, not when the outer class loads,
   * so the cost falls on the first convertBrIdToString call. Java runs a class's static
   * initialiser once, even when several threads reach it together.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 109 matches the ids 0 through 108 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(109);

    static {
      // Id 0 is "_all". The rest are variable names in alphabetical order from 1, so inserting a
      // name mid-list shifts every later id. Each id here must equal the id it is queried with for
      // the returned name to be right.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptToken");
      sKeys.put(2, "active");
      sKeys.put(3, "address");
      sKeys.put(4, "agentAdminHoldReason");
      sKeys.put(5, "agentAppLastAccessed");
      sKeys.put(6, "agentCommissionDollar");
      sKeys.put(7, "agentDisplayScore");
      sKeys.put(8, "agentStates");
      sKeys.put(9, "alertSound");
      sKeys.put(10, "announcement");
      sKeys.put(11, "area");
      sKeys.put(12, "areaOfInterest");
      sKeys.put(13, "availability");
      sKeys.put(14, "begin");
      sKeys.put(15, "bestTimeToMeetDate");
      sKeys.put(16, "broker");
      sKeys.put(17, "buttonText");
      sKeys.put(18, "checked");
      sKeys.put(19, "clientType");
      sKeys.put(20, "clientTypes");
      sKeys.put(21, "code");
      sKeys.put(22, "contact");
      sKeys.put(23, "contactEmail");
      sKeys.put(24, "contactPhone");
      sKeys.put(25, "count");
      sKeys.put(26, "coverageAreas");
      sKeys.put(27, "coverageEntry");
      sKeys.put(28, "currency");
      sKeys.put(29, "current");
      sKeys.put(30, "dateValue");
      sKeys.put(31, "dayOfTheWeek");
      // dayOfTheWeek (31) and dayOfWeek (32) are distinct names with distinct ids. Both are kept,
      // and neither lookup returns the other.
      sKeys.put(32, "dayOfWeek");
      sKeys.put(33, "details");
      sKeys.put(34, "display");
      sKeys.put(35, "dndReminders");
      sKeys.put(36, "emailEntry");
      sKeys.put(37, "end");
      sKeys.put(38, "excluded");
      sKeys.put(39, "excludedAreas");
      sKeys.put(40, "feedback");
      sKeys.put(41, "first");
      sKeys.put(42, "firstTimeBuyer");
      sKeys.put(43, "flag");
      sKeys.put(44, "fri");
      sKeys.put(45, "header");
      sKeys.put(46, "hint");
      sKeys.put(47, "iconRes");
      sKeys.put(48, "inputType");
      sKeys.put(49, "inviteCode");
      sKeys.put(50, "label");
      sKeys.put(51, "labelText");
      sKeys.put(52, "last");
      sKeys.put(53, "lat");
      sKeys.put(54, "loginData");
      sKeys.put(55, "lon");
      sKeys.put(56, "max");
      sKeys.put(57, "mlsId");
      sKeys.put(58, "mlsIds");
      sKeys.put(59, "mon");
      sKeys.put(60, "name");
      sKeys.put(61, "newAgentBonus");
      sKeys.put(62, "newFeatureNotifications");
      sKeys.put(63, "note");
      sKeys.put(64, "notification");
      sKeys.put(65, "notificationSound");
      sKeys.put(66, "notificationType");
      sKeys.put(67, "option");
      sKeys.put(68, "otherText");
      sKeys.put(69, "password");
      sKeys.put(70, "phoneEntry");
      sKeys.put(71, "phoneNumber");
      sKeys.put(72, "preferences");
      sKeys.put(73, "prequalified");
      sKeys.put(74, "price");
      sKeys.put(75, "priceRange");
      sKeys.put(76, "property");
      sKeys.put(77, "propertyAddress");
      sKeys.put(78, "propertyTypes");
      sKeys.put(79, "referral");
      sKeys.put(80, "referralData");
      sKeys.put(81, "referralSale");
      sKeys.put(82, "reminderNotifications");
      sKeys.put(83, "removed");
      sKeys.put(84, "revenueText");
      sKeys.put(85, "risingStar");
      sKeys.put(86, "sat");
      sKeys.put(87, "schedule");
      sKeys.put(88, "score");
      sKeys.put(89, "settings");
      sKeys.put(90, "snooze");
      sKeys.put(91, "speaksSpanish");
      sKeys.put(92, "stage");
      sKeys.put(93, "state");
      sKeys.put(94, "status");
      sKeys.put(95, "sun");
      sKeys.put(96, "text");
      sKeys.put(97, "thu");
      sKeys.put(98, "timeLine");
      sKeys.put(99, "timeSpan");
      sKeys.put(100, "timeZone");
      sKeys.put(101, "title");
      sKeys.put(102, "titleText");
      sKeys.put(103, "tue");
      sKeys.put(104, "type");
      sKeys.put(105, "typeText");
      sKeys.put(106, "userName");
      sKeys.put(107, "value");
      // Last entry, 108. Any higher id, and any negative id, returns null from
      // convertBrIdToString.
      sKeys.put(108, "wed");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialised on first access like
   * InnerBrLookup. Its keys are the exact tag strings getDataBinder accepts, and its values are
   * the ids INTERNAL_LAYOUT_ID_LOOKUP is keyed by. Together they form a round trip: passing
   * getLayoutId(tag) to getDataBinder, with a view carrying that tag, builds the binding.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 90, HashMap sizes its table to 128 buckets. At the default load
     * factor of 0.75 it resizes only above 96 entries, so the 90 puts below never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // Each key must match the literal in the corresponding getDataBinder case character for
      // character. Otherwise one direction of the mapping would work while the other returns 0 or
      // throws.
      sKeys.put("layout/add_note_0", com.evroto.primestreet.R.layout.add_note);
      sKeys.put("layout/agent_availability_dialog_item_0", com.evroto.primestreet.R.layout.agent_availability_dialog_item);
      sKeys.put("layout/agent_mls_item_0", com.evroto.primestreet.R.layout.agent_mls_item);
      sKeys.put("layout/agent_settings_switch_item_0", com.evroto.primestreet.R.layout.agent_settings_switch_item);
      sKeys.put("layout/agent_state_item_0", com.evroto.primestreet.R.layout.agent_state_item);
      sKeys.put("layout/agent_state_search_result_item_0", com.evroto.primestreet.R.layout.agent_state_search_result_item);
      sKeys.put("layout/alert_sound_dialog_item_0", com.evroto.primestreet.R.layout.alert_sound_dialog_item);
      sKeys.put("layout/announcement_header_item_0", com.evroto.primestreet.R.layout.announcement_header_item);
      sKeys.put("layout/announcement_item_0", com.evroto.primestreet.R.layout.announcement_item);
      sKeys.put("layout/area_of_interest_entry_item_0", com.evroto.primestreet.R.layout.area_of_interest_entry_item);
      sKeys.put("layout/area_of_interest_search_result_item_0", com.evroto.primestreet.R.layout.area_of_interest_search_result_item);
      sKeys.put("layout/client_types_item_0", com.evroto.primestreet.R.layout.client_types_item);
      sKeys.put("layout/close_referral_address_0", com.evroto.primestreet.R.layout.close_referral_address);
      sKeys.put("layout/close_referral_date_0", com.evroto.primestreet.R.layout.close_referral_date);
      sKeys.put("layout/close_referral_gross_commission_0", com.evroto.primestreet.R.layout.close_referral_gross_commission);
      sKeys.put("layout/close_referral_price_0", com.evroto.primestreet.R.layout.close_referral_price);
      sKeys.put("layout/close_referral_review_0", com.evroto.primestreet.R.layout.close_referral_review);
      sKeys.put("layout/contact_email_dialog_item_0", com.evroto.primestreet.R.layout.contact_email_dialog_item);
      sKeys.put("layout/contact_phone_dialog_item_0", com.evroto.primestreet.R.layout.contact_phone_dialog_item);
      sKeys.put("layout/coverage_entry_item_0", com.evroto.primestreet.R.layout.coverage_entry_item);
      sKeys.put("layout/edit_address_item_0", com.evroto.primestreet.R.layout.edit_address_item);
      sKeys.put("layout/edit_date_item_0", com.evroto.primestreet.R.layout.edit_date_item);
      sKeys.put("layout/edit_price_range_item_0", com.evroto.primestreet.R.layout.edit_price_range_item);
      sKeys.put("layout/edit_property_address_item_0", com.evroto.primestreet.R.layout.edit_property_address_item);
      sKeys.put("layout/edit_referral_name_item_0", com.evroto.primestreet.R.layout.edit_referral_name_item);
      sKeys.put("layout/edit_referral_property_item_0", com.evroto.primestreet.R.layout.edit_referral_property_item);
      sKeys.put("layout/edit_referral_type_item_0", com.evroto.primestreet.R.layout.edit_referral_type_item);
      sKeys.put("layout/edit_switch_item_0", com.evroto.primestreet.R.layout.edit_switch_item);
      sKeys.put("layout/edit_text_dialog_item_0", com.evroto.primestreet.R.layout.edit_text_dialog_item);
      sKeys.put("layout/edit_text_item_0", com.evroto.primestreet.R.layout.edit_text_item);
      sKeys.put("layout/email_entry_item_0", com.evroto.primestreet.R.layout.email_entry_item);
      sKeys.put("layout/empty_list_item_0", com.evroto.primestreet.R.layout.empty_list_item);
      sKeys.put("layout/error_list_item_0", com.evroto.primestreet.R.layout.error_list_item);
      sKeys.put("layout/excluded_area_item_0", com.evroto.primestreet.R.layout.excluded_area_item);
      sKeys.put("layout/funnel_group_header_item_0", com.evroto.primestreet.R.layout.funnel_group_header_item);
      sKeys.put("layout/funnel_list_item_0", com.evroto.primestreet.R.layout.funnel_list_item);
      sKeys.put("layout/funnel_moto_footer_item_0", com.evroto.primestreet.R.layout.funnel_moto_footer_item);
      sKeys.put("layout/funnel_total_revenue_item_0", com.evroto.primestreet.R.layout.funnel_total_revenue_item);
      sKeys.put("layout/icon_text_list_item_0", com.evroto.primestreet.R.layout.icon_text_list_item);
      sKeys.put("layout/inbox_notification_item_0", com.evroto.primestreet.R.layout.inbox_notification_item);
      sKeys.put("layout/invite_stats_item_0", com.evroto.primestreet.R.layout.invite_stats_item);
      sKeys.put("layout/label_text_button_item_0", com.evroto.primestreet.R.layout.label_text_button_item);
      sKeys.put("layout/labeled_value_list_item_0", com.evroto.primestreet.R.layout.labeled_value_list_item);
      sKeys.put("layout/login_password_0", com.evroto.primestreet.R.layout.login_password);
      sKeys.put("layout/login_phone_0", com.evroto.primestreet.R.layout.login_phone);
      // "layout/long_term_hold_0" maps back to R.layout.long_term_hold, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP turns into key 46 for the forward lookup.
      sKeys.put("layout/long_term_hold_0", com.evroto.primestreet.R.layout.long_term_hold);
      sKeys.put("layout/metrics_date_list_item_0", com.evroto.primestreet.R.layout.metrics_date_list_item);
      sKeys.put("layout/new_entry_item_0", com.evroto.primestreet.R.layout.new_entry_item);
      sKeys.put("layout/new_seller_address_0", com.evroto.primestreet.R.layout.new_seller_address);
      sKeys.put("layout/new_seller_price_0", com.evroto.primestreet.R.layout.new_seller_price);
      sKeys.put("layout/no_results_list_item_0", com.evroto.primestreet.R.layout.no_results_list_item);
      sKeys.put("layout/note_list_item_0", com.evroto.primestreet.R.layout.note_list_item);
      sKeys.put("layout/on_board_confirm_name_0", com.evroto.primestreet.R.layout.on_board_confirm_name);
      sKeys.put("layout/on_board_schedule_item_0", com.evroto.primestreet.R.layout.on_board_schedule_item);
      sKeys.put("layout/on_board_set_password_0", com.evroto.primestreet.R.layout.on_board_set_password);
      sKeys.put("layout/on_board_set_schedule_0", com.evroto.primestreet.R.layout.on_board_set_schedule);
      sKeys.put("layout/opportunity_main_fragment_0", com.evroto.primestreet.R.layout.opportunity_main_fragment);
      sKeys.put("layout/phone_entry_item_0", com.evroto.primestreet.R.layout.phone_entry_item);
      sKeys.put("layout/placeholder_item_0", com.evroto.primestreet.R.layout.placeholder_item);
      sKeys.put("layout/pre_board_invite_code_0", com.evroto.primestreet.R.layout.pre_board_invite_code);
      sKeys.put("layout/pre_board_member_login_0", com.evroto.primestreet.R.layout.pre_board_member_login);
      sKeys.put("layout/pre_board_resend_code_0", com.evroto.primestreet.R.layout.pre_board_resend_code);
      sKeys.put("layout/pre_board_reset_password_0", com.evroto.primestreet.R.layout.pre_board_reset_password);
      sKeys.put("layout/pre_board_update_password_0", com.evroto.primestreet.R.layout.pre_board_update_password);
      sKeys.put("layout/price_range_dialog_item_0", com.evroto.primestreet.R.layout.price_range_dialog_item);
      sKeys.put("layout/price_range_item_0", com.evroto.primestreet.R.layout.price_range_item);
      sKeys.put("layout/profile_detail_contact_item_0", com.evroto.primestreet.R.layout.profile_detail_contact_item);
      sKeys.put("layout/profile_detail_header_item_0", com.evroto.primestreet.R.layout.profile_detail_header_item);
      sKeys.put("layout/profile_detail_schedule_item_0", com.evroto.primestreet.R.layout.profile_detail_schedule_item);
      sKeys.put("layout/profile_name_item_0", com.evroto.primestreet.R.layout.profile_name_item);
      sKeys.put("layout/property_types_item_0", com.evroto.primestreet.R.layout.property_types_item);
      sKeys.put("layout/referral_detail_contact_email_item_0", com.evroto.primestreet.R.layout.referral_detail_contact_email_item);
      sKeys.put("layout/referral_detail_contact_phone_item_0", com.evroto.primestreet.R.layout.referral_detail_contact_phone_item);
      sKeys.put("layout/referral_detail_details_items_0", com.evroto.primestreet.R.layout.referral_detail_details_items);
      sKeys.put("layout/referral_detail_header_item_0", com.evroto.primestreet.R.layout.referral_detail_header_item);
      sKeys.put("layout/referral_group_header_item_0", com.evroto.primestreet.R.layout.referral_group_header_item);
      sKeys.put("layout/referral_list_item_0", com.evroto.primestreet.R.layout.referral_list_item);
      sKeys.put("layout/referral_price_range_item_0", com.evroto.primestreet.R.layout.referral_price_range_item);
      sKeys.put("layout/referral_search_result_item_0", com.evroto.primestreet.R.layout.referral_search_result_item);
      sKeys.put("layout/referral_stage_dialog_item_0", com.evroto.primestreet.R.layout.referral_stage_dialog_item);
      sKeys.put("layout/referral_update_dialog_item_0", com.evroto.primestreet.R.layout.referral_update_dialog_item);
      sKeys.put("layout/remove_referral_feedback_0", com.evroto.primestreet.R.layout.remove_referral_feedback);
      sKeys.put("layout/send_feedback_0", com.evroto.primestreet.R.layout.send_feedback);
      sKeys.put("layout/techsupport_0", com.evroto.primestreet.R.layout.techsupport);
      sKeys.put("layout/text_button_center_item_0", com.evroto.primestreet.R.layout.text_button_center_item);
      sKeys.put("layout/text_header_item_0", com.evroto.primestreet.R.layout.text_header_item);
      sKeys.put("layout/text_label_value_item_0", com.evroto.primestreet.R.layout.text_label_value_item);
      sKeys.put("layout/text_list_item_0", com.evroto.primestreet.R.layout.text_list_item);
      sKeys.put("layout/tooltip_header_item_0", com.evroto.primestreet.R.layout.tooltip_header_item);
      // 90th entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a line here can be bound
      // by id, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/tutorial_opportunity_0", com.evroto.primestreet.R.layout.tutorial_opportunity);
    }
  }
}
