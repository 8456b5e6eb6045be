package contract;

import android.content.Context;

/**
 * What every activity of the app offers besides its layout: a context to hand to helpers, and a
 * way to start over.
 */
public interface ActivityContract {

    /**
     * Starts the app's main screen afresh and finishes this activity.
     */
    void restart();

    /**
     * Returns the context of this activity, which is the activity itself.
     */
    Context getContext();
}
