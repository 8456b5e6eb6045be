/*
 * Keeps the feedbackOptions array id in one holder that cannot be instantiated.
 */
package res;

import com.ir.dtap.R;

/**
 * String-array resource ids.
 */
public final class ArrayRes {

    private ArrayRes() {
    }

    public static final int feedbackOptions = R.array.feedbackOptions;
}
