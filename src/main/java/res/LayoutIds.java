/*
 * Collects layout ids from R.layout, which Android generates from the file names under res/layout,
 * so code can name a layout without reaching into R. Every second-block field but buttonPair
 * repeats a first-block layout, and both fields hold the same int. Either name therefore inflates
 * the same file, and an id read back at run time cannot tell which name was used.
 */
package res;

import com.ir.dtap.R;

/**
 * Layout resource ids. The first block names each layout the data-binding mapper lists by its own
 * name; the second gives the names the screens and bindings use for the same layouts.
 */
public final class LayoutIds {

    /**
     * Only static ids live here, so the private constructor stops anything from creating an
     * instance.
     */
    private LayoutIds() {
    }

    /**
     * This block is sorted alphabetically by file name, and a new layout added at its sorted place
     * stays easy to match against the res/layout folder.
     */
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int btm_change_password = R.layout.btm_change_password;
    public static final int btm_change_phone_number = R.layout.btm_change_phone_number;
    /**
     * btm_check_list_detail and the next field, btm_check_list_details, are two separate files
     * whose names differ only by the final s.
     */
    public static final int btm_check_list_detail = R.layout.btm_check_list_detail;
    public static final int btm_check_list_details = R.layout.btm_check_list_details;
    public static final int btm_check_update = R.layout.btm_check_update;
    public static final int btm_edit_vehicle = R.layout.btm_edit_vehicle;
    public static final int btm_root = R.layout.btm_root;
    public static final int btm_trailer_type = R.layout.btm_trailer_type;
    public static final int dialog_choose_pic = R.layout.dialog_choose_pic;
    public static final int dl_camera = R.layout.dl_camera;
    public static final int dl_full_screen_image = R.layout.dl_full_screen_image;
    public static final int fr_aboutus = R.layout.fr_aboutus;
    public static final int fr_add_vehicle = R.layout.fr_add_vehicle;
    public static final int fr_change_password = R.layout.fr_change_password;
    public static final int fr_checklist = R.layout.fr_checklist;
    public static final int fr_conversation = R.layout.fr_conversation;
    public static final int fr_faq = R.layout.fr_faq;
    public static final int fr_forgot_password = R.layout.fr_forgot_password;
    public static final int fr_home = R.layout.fr_home;
    public static final int fr_inquiry_driver = R.layout.fr_inquiry_driver;
    public static final int fr_inquiry_driver_result = R.layout.fr_inquiry_driver_result;
    public static final int fr_login = R.layout.fr_login;
    public static final int fr_mobile_verification = R.layout.fr_mobile_verification;
    public static final int fr_mobile_verification_not_editable = R.layout.fr_mobile_verification_not_editable;
    public static final int fr_more = R.layout.fr_more;
    public static final int fr_notification = R.layout.fr_notification;
    public static final int fr_operator = R.layout.fr_operator;
    public static final int fr_profile = R.layout.fr_profile;
    public static final int fr_register = R.layout.fr_register;
    public static final int fr_report = R.layout.fr_report;
    public static final int fr_report_detail = R.layout.fr_report_detail;
    public static final int fr_setting = R.layout.fr_setting;
    public static final int fr_terms = R.layout.fr_terms;
    public static final int fr_vehicles = R.layout.fr_vehicles;
    public static final int fr_welcome = R.layout.fr_welcome;
    public static final int get_image_btn = R.layout.get_image_btn;
    public static final int inc_error = R.layout.inc_error;
    public static final int li_check_list = R.layout.li_check_list;
    public static final int li_check_list_details = R.layout.li_check_list_details;
    /**
     * li_checklist_image and list_item_checklist_image, further down, are distinct layouts despite
     * their similar names; the alias imageCheck points to this one.
     */
    public static final int li_checklist_image = R.layout.li_checklist_image;
    public static final int li_conversation_response = R.layout.li_conversation_response;
    public static final int li_conversation_user = R.layout.li_conversation_user;
    /**
     * li_drop_down is what the alias textItem points to; list_item_dropdown below is another file,
     * and no alias names it.
     */
    public static final int li_drop_down = R.layout.li_drop_down;
    public static final int li_faq = R.layout.li_faq;
    public static final int li_feedback = R.layout.li_feedback;
    public static final int li_menu = R.layout.li_menu;
    public static final int li_notification = R.layout.li_notification;
    public static final int li_report = R.layout.li_report;
    public static final int li_report_detail = R.layout.li_report_detail;
    public static final int li_report_detail_check_list_name = R.layout.li_report_detail_check_list_name;
    public static final int li_set_check_list_image = R.layout.li_set_check_list_image;
    public static final int li_vehicle = R.layout.li_vehicle;
    public static final int list_item_checklist_image = R.layout.list_item_checklist_image;
    public static final int list_item_company = R.layout.list_item_company;
    public static final int list_item_dropdown = R.layout.list_item_dropdown;
    public static final int loading = R.layout.loading;
    public static final int search = R.layout.search;
    public static final int sh_chat = R.layout.sh_chat;
    public static final int sh_check_list_image = R.layout.sh_check_list_image;
    public static final int sh_li_vehicle = R.layout.sh_li_vehicle;
    public static final int snackbar_fail = R.layout.snackbar_fail;
    public static final int snackbar_normal = R.layout.snackbar_normal;
    public static final int snackbar_success = R.layout.snackbar_success;
    public static final int view_tire_number = R.layout.view_tire_number;

    /**
     * From here each field is a second name for a layout. Renaming or removing a file under
     * res/layout breaks both its entry above and every alias below that refers to it.
     */
    public static final int MAIN = R.layout.activity_main;
    public static final int SPLASH = R.layout.activity_splash;
    /**
     * EDIT_FORM holds btm_trailer_type, not btm_edit_vehicle, despite its name.
     */
    public static final int EDIT_FORM = R.layout.btm_trailer_type;
    public static final int NOTIFICATION_ITEM = R.layout.li_notification;
    /**
     * baseForm is the login layout and buttonForm the change-password layout, so these alias names
     * do not tell which layout they hold.
     */
    public static final int baseForm = R.layout.fr_login;
    public static final int buttonForm = R.layout.fr_change_password;
    /**
     * buttonPair is the only alias whose file, button_pair, has no field in the first block, so
     * code can reach it only by this name.
     */
    public static final int buttonPair = R.layout.button_pair;
    public static final int cameraScanLayout = R.layout.dl_camera;
    /**
     * check_list_detail points to the list item li_check_list_details, not to
     * btm_check_list_detail or btm_check_list_details.
     */
    public static final int check_list_detail = R.layout.li_check_list_details;
    public static final int check_list_item = R.layout.li_check_list;
    /**
     * conversation is the response row li_conversation_response, and conversation_item is the user
     * row li_conversation_user.
     */
    public static final int conversation = R.layout.li_conversation_response;
    public static final int conversation_item = R.layout.li_conversation_user;
    public static final int driverInfo = R.layout.fr_inquiry_driver_result;
    /**
     * dualButton is the welcome layout, fr_welcome.
     */
    public static final int dualButton = R.layout.fr_welcome;
    public static final int edit_field = R.layout.btm_change_phone_number;
    /**
     * edtForm holds btm_change_password, a different file from the fr_change_password behind
     * buttonForm.
     */
    public static final int edtForm = R.layout.btm_change_password;
    public static final int faq_item = R.layout.li_faq;
    public static final int feedbackItem = R.layout.li_feedback;
    public static final int formInput = R.layout.fr_inquiry_driver;
    public static final int imageCheck = R.layout.li_checklist_image;
    public static final int image_check_list_item = R.layout.li_set_check_list_image;
    public static final int incError = R.layout.inc_error;
    public static final int inputDialog = R.layout.fr_forgot_password;
    /**
     * lottie_view holds the same id as loading above.
     */
    public static final int lottie_view = R.layout.loading;
    public static final int menuItem = R.layout.li_menu;
    /**
     * otpEntry is the not-editable verification layout, and otpForm is the plain one,
     * fr_mobile_verification.
     */
    public static final int otpEntry = R.layout.fr_mobile_verification_not_editable;
    public static final int otpForm = R.layout.fr_mobile_verification;
    /**
     * progressFrame holds the same id as li_report_detail_check_list_name.
     */
    public static final int progressFrame = R.layout.li_report_detail_check_list_name;
    public static final int registerForm = R.layout.fr_register;
    public static final int reportItem = R.layout.li_report;
    public static final int textItem = R.layout.li_drop_down;
    public static final int tire_input_item = R.layout.view_tire_number;
    public static final int update_app = R.layout.btm_check_update;
    /**
     * userInfo is the profile layout, fr_profile.
     */
    public static final int userInfo = R.layout.fr_profile;
    /**
     * vehicle and the first-block li_vehicle are one id, while sh_li_vehicle is a separate file.
     */
    public static final int vehicle = R.layout.li_vehicle;
}
