package app.listener;

/**
 * Receives the outcome of one request run by DtapRetrofit: onSuccess for a response whose status
 * is OK, onResponse for a response with a status that DtapRetrofit does not handle itself, and
 * onError for a transport failure, a missing body or a status that DtapRetrofit handles. An
 * outcome reaches the listener only when the request was started from an Activity.
 *
 * @param <T> the response type of the call
 */
public interface ResponseListener<T> {

    /**
     * Called with a response whose status is ResultCode.OK.
     */
    void onSuccess(T response);

    /**
     * Called with a response whose status is not OK and that DtapRetrofit passes on unchanged, so
     * the caller decides what it means.
     */
    void onResponse(T response);

    /**
     * Called when no usable response arrived. The message of the throwable is the text to show,
     * and it is null when DtapRetrofit has already dealt with the status.
     */
    void onError(Throwable throwable);
}
