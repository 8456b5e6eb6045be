package res;

import com.ir.dtap.R;

/**
 * Animation resource ids: the fragment enter and exit slides and the message fade-in.
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int fadeIn = R.anim.fade_in;
}
