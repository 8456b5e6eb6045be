/*
 * Gathers colour ids from R.color into one class that cannot be instantiated. Each field keeps the
 * name of the R.color entry it copies, except trailerTypeText, which maps to trailer_type_text.
 */
package res;

import com.ir.dtap.R;

/**
 * Colour resource ids. trailerTypeText is the trailer_type_text colour that the add-vehicle screen
 * names directly.
 */
public final class Colors {

    /**
     * The class holds only static ids, and the private constructor keeps other code from creating
     * an instance.
     */
    private Colors() {
    }

    public static final int checkbox_checked_text = R.color.checkbox_checked_text;
    public static final int checkbox_unchecked_text = R.color.checkbox_unchecked_text;
    public static final int checkbox_tint = R.color.checkbox_tint;
    public static final int finalStatusOne = R.color.finalStatusOne;
    public static final int finalStatusOther = R.color.finalStatusOther;
    /**
     * Every value comes straight from R.color, so changing a colour means editing the colour
     * resource, not this field.
     */
    public static final int healthyColor = R.color.healthyColor;
    public static final int unhealthyColor = R.color.unhealthyColor;
    public static final int imageError = R.color.imageError;
    public static final int info = R.color.info;
    public static final int success = R.color.success;
    public static final int warning = R.color.warning;
    public static final int j = R.color.j;
    public static final int readNotification = R.color.readNotification;
    public static final int unreadNotification = R.color.unreadNotification;
    public static final int spanColor = R.color.spanColor;
    public static final int stateNegativeColor = R.color.stateNegativeColor;
    public static final int trailerTypeText = R.color.trailer_type_text;
}
