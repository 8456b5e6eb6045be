/*
 * Finds the data-binding object for an inflated layout. getDataBinder turns a layout resource id
 * into a dense index from 1 to 66 through layoutIdToIndex, uses that index to pick one of two
 * factory methods, and the factory's case checks the root view's tag before building the matching
 * binding. getLayoutId goes the other way, from a tag string back to a resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a numeric binding property id into its name
 * through InnerBrLookup. All three tables are static and filled once in static initializers, so
 * later calls only read them.
 */
package com.ir.dtap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

import app.databinding.BoldTextBindingImpl;
import app.databinding.ButtonFormBindingImpl;
import app.databinding.CameraPreviewBindingImpl;
import app.databinding.CardHeaderBindingImpl;
import app.databinding.CheckListDetailBindingImpl;
import app.databinding.CheckListDetailSheetBindingImpl;
import app.databinding.CheckListDetailsSheetBindingImpl;
import app.databinding.ListFormBindingImpl;
import app.databinding.CheckListItemBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.ChoosePicDialogBinding;
import app.databinding.ConversationItemBindingImpl;
import app.databinding.ConversationMessageBinding;
import app.databinding.DetailTextBindingImpl;
import app.databinding.DialogButtonsBinding;
import app.databinding.BottomSheetBindingImpl;
import app.databinding.DriverImagesBinding;
import app.databinding.DriverInfoDetailBindingImpl;
import app.databinding.EditFieldFrameBinding;
import app.databinding.EditTextFormBinding;
import app.databinding.EdtFormBindingImpl;
import app.databinding.FaqItemBindingImpl;
import app.databinding.FormFieldsBindingImpl;
import app.databinding.FormInputBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.FrameRecyclerBindingImpl;
import app.databinding.ImageCheckItemBinding;
import app.databinding.ImageCheckListBinding;
import app.databinding.ImageTextBinding;
import app.databinding.FullScreenImageBindingImpl;
import app.databinding.InputDialogBindingImpl;
import app.databinding.LinearContainerBindingImpl;
import app.databinding.LinearItemBinding;
import app.databinding.ListRefreshBindingImpl;
import app.databinding.VehicleListBindingImpl;
import app.databinding.LottieTextBinding;
import app.databinding.MainContentBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.ModelTextBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.OtpFormBindingImpl;
import app.databinding.OtpVerifyBinding;
import app.databinding.RegisterFormBindingImpl;
import app.databinding.ReportCheckItemBindingImpl;
import app.databinding.ReportDetailBindingImpl;
import app.databinding.ReportItemBindingImpl;
import app.databinding.ScrollFormBinding;
import app.databinding.ShimmerSwipeFormBindingImpl;
import app.databinding.ShimmerRefreshBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SnackbarFailBindingImpl;
import app.databinding.SnackbarNormalBindingImpl;
import app.databinding.SnackbarSuccessBindingImpl;
import app.databinding.SwipeListBinding;
import app.databinding.SwitchSettingsBindingImpl;
import app.databinding.TireInputBindingImpl;
import app.databinding.TitleTextBindingImpl;
import app.databinding.EditVehicleBindingImpl;
import app.databinding.UpdateAppScreenBinding;
import app.databinding.UserFormBindingImpl;
import app.databinding.UserInfoBindingImpl;
import app.databinding.UserProfileBindingImpl;
import app.databinding.VehicleDetailBinding;
import app.databinding.VehicleInfoBinding;
import app.databinding.VersionBinding;
import app.databinding.VersionLayoutBinding;

/**
 * Maps this module's 66 layouts from layout id or view tag to a binding class, and binding ids to
 * property names. Three tables must stay in step: layoutIdToIndex, the switch cases, and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense index starting at 1. That index chooses the factory
   * group and is also the case label inside it. Index 0 is never stored, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout
   * this mapper does not own.
   */
  private static final SparseIntArray layoutIdToIndex;
  static {
    // The initial capacity of 66 equals the number of entries put below. It only sizes the first
    // allocation: SparseIntArray grows if more entries are added.
    layoutIdToIndex = new SparseIntArray(66);
    // Indices follow the same order as the switch cases, so activity_main gets 1 and is handled by
    // case 1 of createBindingGroupOne.
    layoutIdToIndex.put(LayoutIds.activity_main, 1);
    layoutIdToIndex.put(LayoutIds.activity_splash, 2);
    layoutIdToIndex.put(LayoutIds.btm_change_password, 3);
    layoutIdToIndex.put(LayoutIds.btm_change_phone_number, 4);
    layoutIdToIndex.put(LayoutIds.btm_check_list_detail, 5);
    layoutIdToIndex.put(LayoutIds.btm_check_list_details, 6);
    layoutIdToIndex.put(LayoutIds.btm_check_update, 7);
    layoutIdToIndex.put(LayoutIds.btm_edit_vehicle, 8);
    layoutIdToIndex.put(LayoutIds.btm_root, 9);
    layoutIdToIndex.put(LayoutIds.btm_trailer_type, 10);
    layoutIdToIndex.put(LayoutIds.dialog_choose_pic, 11);
    layoutIdToIndex.put(LayoutIds.dl_camera, 12);
    layoutIdToIndex.put(LayoutIds.dl_full_screen_image, 13);
    layoutIdToIndex.put(LayoutIds.fr_aboutus, 14);
    layoutIdToIndex.put(LayoutIds.fr_add_vehicle, 15);
    layoutIdToIndex.put(LayoutIds.fr_change_password, 16);
    layoutIdToIndex.put(LayoutIds.fr_checklist, 17);
    layoutIdToIndex.put(LayoutIds.fr_conversation, 18);
    layoutIdToIndex.put(LayoutIds.fr_faq, 19);
    layoutIdToIndex.put(LayoutIds.fr_forgot_password, 20);
    // Worked example: fr_home maps to 21, and (21 - 1) / 50 = 0 sends it to createBindingGroupOne,
    // which matches it at case 21.
    layoutIdToIndex.put(LayoutIds.fr_home, 21);
    layoutIdToIndex.put(LayoutIds.fr_inquiry_driver, 22);
    layoutIdToIndex.put(LayoutIds.fr_inquiry_driver_result, 23);
    layoutIdToIndex.put(LayoutIds.fr_login, 24);
    layoutIdToIndex.put(LayoutIds.fr_mobile_verification, 25);
    layoutIdToIndex.put(LayoutIds.fr_mobile_verification_not_editable, 26);
    layoutIdToIndex.put(LayoutIds.fr_more, 27);
    layoutIdToIndex.put(LayoutIds.fr_notification, 28);
    layoutIdToIndex.put(LayoutIds.fr_operator, 29);
    layoutIdToIndex.put(LayoutIds.fr_profile, 30);
    layoutIdToIndex.put(LayoutIds.fr_register, 31);
    layoutIdToIndex.put(LayoutIds.fr_report, 32);
    layoutIdToIndex.put(LayoutIds.fr_report_detail, 33);
    layoutIdToIndex.put(LayoutIds.fr_setting, 34);
    layoutIdToIndex.put(LayoutIds.fr_terms, 35);
    layoutIdToIndex.put(LayoutIds.fr_vehicles, 36);
    layoutIdToIndex.put(LayoutIds.fr_welcome, 37);
    layoutIdToIndex.put(LayoutIds.get_image_btn, 38);
    layoutIdToIndex.put(LayoutIds.inc_error, 39);
    layoutIdToIndex.put(LayoutIds.li_check_list, 40);
    layoutIdToIndex.put(LayoutIds.li_check_list_details, 41);
    layoutIdToIndex.put(LayoutIds.li_checklist_image, 42);
    layoutIdToIndex.put(LayoutIds.li_conversation_response, 43);
    layoutIdToIndex.put(LayoutIds.li_conversation_user, 44);
    layoutIdToIndex.put(LayoutIds.li_drop_down, 45);
    layoutIdToIndex.put(LayoutIds.li_faq, 46);
    layoutIdToIndex.put(LayoutIds.li_feedback, 47);
    layoutIdToIndex.put(LayoutIds.li_menu, 48);
    layoutIdToIndex.put(LayoutIds.li_notification, 49);
    // li_report at 50 is the last index of the first group, since (50 - 1) / 50 = 0. If an entry
    // crosses this boundary, its case must move to the other factory method as well.
    layoutIdToIndex.put(LayoutIds.li_report, 50);
    // li_report_detail at 51 opens the second group: (51 - 1) / 50 = 1 selects
    // createBindingGroupTwo.
    layoutIdToIndex.put(LayoutIds.li_report_detail, 51);
    layoutIdToIndex.put(LayoutIds.li_report_detail_check_list_name, 52);
    layoutIdToIndex.put(LayoutIds.li_set_check_list_image, 53);
    layoutIdToIndex.put(LayoutIds.li_vehicle, 54);
    layoutIdToIndex.put(LayoutIds.list_item_checklist_image, 55);
    layoutIdToIndex.put(LayoutIds.list_item_company, 56);
    layoutIdToIndex.put(LayoutIds.list_item_dropdown, 57);
    layoutIdToIndex.put(LayoutIds.loading, 58);
    layoutIdToIndex.put(LayoutIds.search, 59);
    layoutIdToIndex.put(LayoutIds.sh_chat, 60);
    layoutIdToIndex.put(LayoutIds.sh_check_list_image, 61);
    layoutIdToIndex.put(LayoutIds.sh_li_vehicle, 62);
    layoutIdToIndex.put(LayoutIds.snackbar_fail, 63);
    layoutIdToIndex.put(LayoutIds.snackbar_normal, 64);
    layoutIdToIndex.put(LayoutIds.snackbar_success, 65);
    // view_tire_number at 66 is the highest index, and (66 - 1) / 50 = 1. New indices from 67 to
    // 100 would still go to group two. Index 101 would give methodIndex 2, for which getDataBinder
    // has no branch, so it would return null.
    layoutIdToIndex.put(LayoutIds.view_tire_number, 66);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the base adapters
   * mapper, so the data-binding runtime can consult that mapper alongside this one. The list's
   * initial size of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root variant. An unknown layout id reads as 0 from the sparse array and the method
   * returns null, leaving the lookup to other mappers. A known id requires a non-null tag on the
   * root view before the call is delegated by group. The tag is read once and passed down, so
   * every case compares the same object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The factory cases identify the layout only by its tag, so without one no case could match.
      // Throwing here keeps a null result reserved for layout ids this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // bindings are created by one factory method per group of 50 layouts
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Group one covers indices 1 through 50, and the call returns whatever that factory builds
      // or throws.
      if (methodIndex == 0) {
        return createBindingGroupOne(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for ids that are not in layoutIdToIndex, and for any methodIndex other than 0 or 1.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to the layout resource id. A null tag, or a tag that is
   * not a key in InnerLayoutIdLookup, gives 0. Keys must match exactly: "layout/fr_login_0" gives
   * LayoutIds.fr_login, while "layout/fr_login_1" or "fr_login_0" give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. Checking for null before unboxing turns a miss into 0 instead
    // of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup, so views[0] below is
   * never read out of range. For a layout this mapper owns, the first view must carry a non-null
   * tag or a RuntimeException is thrown. Every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A result of 0 skips the tag check and goes
    // straight to the null return.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds bindings for indices 1 to 50. Each case calls equals on the expected tag literal, so a
   * null or non-String tag simply fails to match and leads to the exception. A matching tag
   * creates a new binding over the given component and view. An index outside 1 to 50 matches no
   * case and falls through to null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Tags have the form layout/<name>_0 and must equal the keys in InnerLayoutIdLookup exactly.
      // Renaming a layout means updating the index entry, this string, the error message and the
      // lookup key together.
      case  1: {
        if ("layout/activity_main_0".equals(tag)) {
          // Which binding class is built for a layout is decided by this line alone, and it does
          // not follow the layout name: activity_main yields MainContentBinding.
          return new MainContentBinding(component, view);
        }
        // A layout this mapper owns but whose tag is wrong throws rather than returning null. The
        // message includes the received tag, so the mismatch can be seen.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new VersionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/btm_change_password_0".equals(tag)) {
          return new EdtFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_change_password is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/btm_change_phone_number_0".equals(tag)) {
          return new EditFieldFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_change_phone_number is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/btm_check_list_detail_0".equals(tag)) {
          return new CheckListDetailSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_check_list_detail is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/btm_check_list_details_0".equals(tag)) {
          return new CheckListDetailsSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_check_list_details is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/btm_check_update_0".equals(tag)) {
          return new UpdateAppScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_check_update is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/btm_edit_vehicle_0".equals(tag)) {
          return new EditVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_edit_vehicle is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/btm_root_0".equals(tag)) {
          return new BottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_root is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/btm_trailer_type_0".equals(tag)) {
          // The pairing here is also independent of the name: btm_trailer_type builds
          // EditTextFormBinding. Changing this line changes what every caller receives for that
          // layout.
          return new EditTextFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for btm_trailer_type is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_choose_pic_0".equals(tag)) {
          return new ChoosePicDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_pic is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dl_camera_0".equals(tag)) {
          return new CameraPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_camera is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dl_full_screen_image_0".equals(tag)) {
          return new FullScreenImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_full_screen_image is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fr_aboutus_0".equals(tag)) {
          return new VersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_aboutus is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fr_add_vehicle_0".equals(tag)) {
          return new UserFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_add_vehicle is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fr_change_password_0".equals(tag)) {
          return new ButtonFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_change_password is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fr_checklist_0".equals(tag)) {
          return new VehicleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_checklist is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fr_conversation_0".equals(tag)) {
          return new SwipeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_conversation is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fr_faq_0".equals(tag)) {
          return new ShimmerRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_faq is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fr_forgot_password_0".equals(tag)) {
          return new InputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_forgot_password is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fr_home_0".equals(tag)) {
          return new FrameRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_home is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fr_inquiry_driver_0".equals(tag)) {
          return new FormInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_inquiry_driver is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fr_inquiry_driver_result_0".equals(tag)) {
          return new DriverInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_inquiry_driver_result is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fr_login_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_login is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fr_mobile_verification_0".equals(tag)) {
          return new OtpFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mobile_verification is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fr_mobile_verification_not_editable_0".equals(tag)) {
          return new OtpVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mobile_verification_not_editable is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fr_more_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_more is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fr_notification_0".equals(tag)) {
          return new ListRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_notification is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fr_operator_0".equals(tag)) {
          return new ListFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_operator is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fr_profile_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_profile is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fr_register_0".equals(tag)) {
          return new RegisterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_register is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fr_report_0".equals(tag)) {
          return new ShimmerSwipeFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_report is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fr_report_detail_0".equals(tag)) {
          return new ReportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_report_detail is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fr_setting_0".equals(tag)) {
          return new SwitchSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_setting is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fr_terms_0".equals(tag)) {
          return new TitleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_terms is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fr_vehicles_0".equals(tag)) {
          return new VehicleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_vehicles is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fr_welcome_0".equals(tag)) {
          return new DialogButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_welcome is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/get_image_btn_0".equals(tag)) {
          return new CardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_image_btn is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/inc_error_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_error is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/li_check_list_0".equals(tag)) {
          return new CheckListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_check_list is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/li_check_list_details_0".equals(tag)) {
          return new CheckListDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_check_list_details is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/li_checklist_image_0".equals(tag)) {
          return new ImageCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_checklist_image is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/li_conversation_response_0".equals(tag)) {
          return new ConversationMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_conversation_response is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/li_conversation_user_0".equals(tag)) {
          return new ConversationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_conversation_user is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/li_drop_down_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_drop_down is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/li_faq_0".equals(tag)) {
          return new FaqItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_faq is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/li_feedback_0".equals(tag)) {
          return new DetailTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_feedback is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/li_menu_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_menu is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/li_notification_0".equals(tag)) {
          return new NotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_notification is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/li_report_0".equals(tag)) {
          return new ReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_report is invalid. Received: " + tag);
      }
    }
    // Reachable only when the index lies outside 1 to 50, because each case above either returns
    // or throws.
    return null;
  }

  /**
   * Same pattern as createBindingGroupOne, for indices 51 to 66. getDataBinder sends an index here
   * only when (index - 1) / 50 equals 1.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case labels continue the numbering of layoutIdToIndex instead of restarting at 1, because
      // the index is passed through unchanged.
      case  51: {
        if ("layout/li_report_detail_0".equals(tag)) {
          return new ReportCheckItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for li_report_detail is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/li_report_detail_check_list_name_0".equals(tag)) {
          return new ModelTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_report_detail_check_list_name is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/li_set_check_list_image_0".equals(tag)) {
          return new ImageCheckListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_set_check_list_image is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/li_vehicle_0".equals(tag)) {
          return new VehicleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_vehicle is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/list_item_checklist_image_0".equals(tag)) {
          return new DriverImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_checklist_image is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/list_item_company_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_company is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/list_item_dropdown_0".equals(tag)) {
          return new BoldTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dropdown is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/loading_0".equals(tag)) {
          return new LottieTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/search_0".equals(tag)) {
          return new FormFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/sh_chat_0".equals(tag)) {
          return new LinearContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sh_chat is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/sh_check_list_image_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sh_check_list_image is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/sh_li_vehicle_0".equals(tag)) {
          return new LinearItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sh_li_vehicle is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/snackbar_fail_0".equals(tag)) {
          return new SnackbarFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_fail is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/snackbar_normal_0".equals(tag)) {
          return new SnackbarNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_normal is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/snackbar_success_0".equals(tag)) {
          return new SnackbarSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_success is invalid. Received: " + tag);
      }
      // The last case. Its tag also ends in _0, and a view_tire_number view with any other tag
      // throws instead of falling through.
      case  66: {
        if ("layout/view_tire_number_0".equals(tag)) {
          return new TireInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tire_number is invalid. Received: " + tag);
      }
    }
    // Reached only for indices outside 51 to 66.
    return null;
  }

  /**
   * Returns the property name for a binding property id. For any id outside 0 to 33 it returns
   * null, because SparseArray.get returns null for a key it does not hold. For example, 8 gives
   * "data" and 34 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Placed in a nested class so the table is built the first time convertBrIdToString uses it, not
   * when the mapper is loaded. Java initializes a nested class only on first access.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 34 matches the ids 0 through 33 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(34);

    static {
      // Id 0 is the "_all" name, which data binding uses for a change that affects every property.
      sKeys.put(0, "_all");
      // Names are case-sensitive. "IsExpanded" at 1 and "isExpanded" at 20 are separate ids, and
      // so are "Message" at 4 and "message" at 24.
      sKeys.put(1, "IsExpanded");
      sKeys.put(2, "IsImage");
      sKeys.put(3, "IsRawLottie");
      sKeys.put(4, "Message");
      sKeys.put(5, "actionMessage");
      sKeys.put(6, "buildConfig");
      sKeys.put(7, "checkList");
      sKeys.put(8, "data");
      sKeys.put(9, "description");
      sKeys.put(10, "detailCheckList");
      sKeys.put(11, "drawable");
      sKeys.put(12, "error");
      sKeys.put(13, "errorMessage");
      sKeys.put(14, "errorTitle");
      sKeys.put(15, "foundVehicle");
      sKeys.put(16, "handler");
      sKeys.put(17, "hasFaq");
      sKeys.put(18, "holder");
      sKeys.put(19, "isActiveInCapp");
      sKeys.put(20, "isExpanded");
      sKeys.put(21, "isTimeOver");
      sKeys.put(22, "isVisible");
      sKeys.put(23, "loading");
      sKeys.put(24, "message");
      sKeys.put(25, "messageRight");
      sKeys.put(26, "negativeButtonText");
      sKeys.put(27, "position");
      sKeys.put(28, "positiveButtonText");
      sKeys.put(29, "time");
      sKeys.put(30, "title");
      sKeys.put(31, "updateAnim");
      sKeys.put(32, "user");
      sKeys.put(33, "withoutFaqText");
    }
  }

  /**
   * Inverse of the tag checks in the factory methods, mapping a tag string to a layout resource
   * id. Like InnerBrLookup, it is built only when getLayoutId first touches it. Each key must be
   * the exact string its factory case compares, or getLayoutId and getDataBinder would disagree
   * about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 66 entries below, so they all fit without rehashing under the default load
     * factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Values are resource ids, not the dense indices stored in layoutIdToIndex. Passing such an
      // id to getDataBinder goes through the second translation there before a factory case is
      // chosen.
      sKeys.put("layout/activity_main_0", LayoutIds.activity_main);
      sKeys.put("layout/activity_splash_0", LayoutIds.activity_splash);
      sKeys.put("layout/btm_change_password_0", LayoutIds.btm_change_password);
      sKeys.put("layout/btm_change_phone_number_0", LayoutIds.btm_change_phone_number);
      sKeys.put("layout/btm_check_list_detail_0", LayoutIds.btm_check_list_detail);
      sKeys.put("layout/btm_check_list_details_0", LayoutIds.btm_check_list_details);
      sKeys.put("layout/btm_check_update_0", LayoutIds.btm_check_update);
      sKeys.put("layout/btm_edit_vehicle_0", LayoutIds.btm_edit_vehicle);
      sKeys.put("layout/btm_root_0", LayoutIds.btm_root);
      sKeys.put("layout/btm_trailer_type_0", LayoutIds.btm_trailer_type);
      sKeys.put("layout/dialog_choose_pic_0", LayoutIds.dialog_choose_pic);
      sKeys.put("layout/dl_camera_0", LayoutIds.dl_camera);
      sKeys.put("layout/dl_full_screen_image_0", LayoutIds.dl_full_screen_image);
      sKeys.put("layout/fr_aboutus_0", LayoutIds.fr_aboutus);
      sKeys.put("layout/fr_add_vehicle_0", LayoutIds.fr_add_vehicle);
      sKeys.put("layout/fr_change_password_0", LayoutIds.fr_change_password);
      sKeys.put("layout/fr_checklist_0", LayoutIds.fr_checklist);
      sKeys.put("layout/fr_conversation_0", LayoutIds.fr_conversation);
      sKeys.put("layout/fr_faq_0", LayoutIds.fr_faq);
      sKeys.put("layout/fr_forgot_password_0", LayoutIds.fr_forgot_password);
      sKeys.put("layout/fr_home_0", LayoutIds.fr_home);
      sKeys.put("layout/fr_inquiry_driver_0", LayoutIds.fr_inquiry_driver);
      sKeys.put("layout/fr_inquiry_driver_result_0", LayoutIds.fr_inquiry_driver_result);
      sKeys.put("layout/fr_login_0", LayoutIds.fr_login);
      sKeys.put("layout/fr_mobile_verification_0", LayoutIds.fr_mobile_verification);
      sKeys.put("layout/fr_mobile_verification_not_editable_0", LayoutIds.fr_mobile_verification_not_editable);
      sKeys.put("layout/fr_more_0", LayoutIds.fr_more);
      sKeys.put("layout/fr_notification_0", LayoutIds.fr_notification);
      sKeys.put("layout/fr_operator_0", LayoutIds.fr_operator);
      sKeys.put("layout/fr_profile_0", LayoutIds.fr_profile);
      sKeys.put("layout/fr_register_0", LayoutIds.fr_register);
      sKeys.put("layout/fr_report_0", LayoutIds.fr_report);
      sKeys.put("layout/fr_report_detail_0", LayoutIds.fr_report_detail);
      sKeys.put("layout/fr_setting_0", LayoutIds.fr_setting);
      sKeys.put("layout/fr_terms_0", LayoutIds.fr_terms);
      sKeys.put("layout/fr_vehicles_0", LayoutIds.fr_vehicles);
      sKeys.put("layout/fr_welcome_0", LayoutIds.fr_welcome);
      sKeys.put("layout/get_image_btn_0", LayoutIds.get_image_btn);
      sKeys.put("layout/inc_error_0", LayoutIds.inc_error);
      sKeys.put("layout/li_check_list_0", LayoutIds.li_check_list);
      sKeys.put("layout/li_check_list_details_0", LayoutIds.li_check_list_details);
      sKeys.put("layout/li_checklist_image_0", LayoutIds.li_checklist_image);
      sKeys.put("layout/li_conversation_response_0", LayoutIds.li_conversation_response);
      sKeys.put("layout/li_conversation_user_0", LayoutIds.li_conversation_user);
      sKeys.put("layout/li_drop_down_0", LayoutIds.li_drop_down);
      sKeys.put("layout/li_faq_0", LayoutIds.li_faq);
      sKeys.put("layout/li_feedback_0", LayoutIds.li_feedback);
      sKeys.put("layout/li_menu_0", LayoutIds.li_menu);
      sKeys.put("layout/li_notification_0", LayoutIds.li_notification);
      sKeys.put("layout/li_report_0", LayoutIds.li_report);
      sKeys.put("layout/li_report_detail_0", LayoutIds.li_report_detail);
      // Long names follow the same rule: only the "layout/" prefix and the trailing _0 are added,
      // with nothing shortened.
      sKeys.put("layout/li_report_detail_check_list_name_0", LayoutIds.li_report_detail_check_list_name);
      sKeys.put("layout/li_set_check_list_image_0", LayoutIds.li_set_check_list_image);
      sKeys.put("layout/li_vehicle_0", LayoutIds.li_vehicle);
      sKeys.put("layout/list_item_checklist_image_0", LayoutIds.list_item_checklist_image);
      sKeys.put("layout/list_item_company_0", LayoutIds.list_item_company);
      sKeys.put("layout/list_item_dropdown_0", LayoutIds.list_item_dropdown);
      sKeys.put("layout/loading_0", LayoutIds.loading);
      sKeys.put("layout/search_0", LayoutIds.search);
      sKeys.put("layout/sh_chat_0", LayoutIds.sh_chat);
      sKeys.put("layout/sh_check_list_image_0", LayoutIds.sh_check_list_image);
      sKeys.put("layout/sh_li_vehicle_0", LayoutIds.sh_li_vehicle);
      sKeys.put("layout/snackbar_fail_0", LayoutIds.snackbar_fail);
      sKeys.put("layout/snackbar_normal_0", LayoutIds.snackbar_normal);
      sKeys.put("layout/snackbar_success_0", LayoutIds.snackbar_success);
      // A new layout added after this one needs a key here, index 67 in layoutIdToIndex, and case
      // 67 in createBindingGroupTwo, since (67 - 1) / 50 = 1.
      sKeys.put("layout/view_tire_number_0", LayoutIds.view_tire_number);
    }
  }
}
