package res;

import com.ir.dtap.R;

/**
 * Drawable resource ids named through this holder.
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int ic_chevron_left = R.drawable.ic_chevron_left;
}
