package res;

import com.ir.dtap.R;

/**
 * Drawable resource ids for icons and backgrounds that the code sets at run time. Two bindings
 * name the expand and collapse arrows differently (expandedIcon and iconExpanded, collapsedIcon and
 * iconCollapsed); each pair is one drawable, and the vehicle icons are the trailer drawables the
 * add-vehicle screen uses.
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int ic_chevron_left = R.drawable.ic_chevron_left;
    public static final int BACK_ICON = R.drawable.ic_back;
    public static final int CALENDAR_MENU_ICON = R.drawable.ic_calendar_menu;
    public static final int OPTIONS_MENU_ICON = R.drawable.ic_options_menu;
    public static final int bariVehicleIcon = R.drawable.ic_trailer_bari;
    public static final int defaultVehicleIcon = R.drawable.ic_trailer;
    public static final int checked = R.drawable.ic_checked;
    public static final int unchecked = R.drawable.ic_unchecked;
    public static final int expandedIcon = R.drawable.ic_expanded;
    public static final int iconExpanded = R.drawable.ic_expanded;
    public static final int collapsedIcon = R.drawable.ic_collapsed;
    public static final int iconCollapsed = R.drawable.ic_collapsed;
    public static final int defaultBackground = R.drawable.bg_default;
    public static final int imageLessBackground = R.drawable.bg_image_less;
    public static final int flashOnIcon = R.drawable.ic_flash_on;
    public static final int flashOffIcon = R.drawable.ic_flash_off;
    public static final int selfieGuide = R.drawable.guide_selfie;
    public static final int tireGuide = R.drawable.guide_tire;
    public static final int vehicleGuide = R.drawable.guide_vehicle;
    public static final int o = R.drawable.o;
    public static final int p = R.drawable.p;
}
