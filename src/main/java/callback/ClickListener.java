package callback;

/**
 * The click listener the binding classes create for each view with a click handler: it calls
 * back the binding's {@link ClickCallback#_internalCallbackOnClick} with the source id it was
 * created with, so one binding can tell its clickable views apart.
 */
public final class ClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    /**
     * Implemented by the binding that receives the clicks.
     */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
