package callback;

import app.listener.ResponseListener;

/**
 * The listener a RequestBuilder runs its call with. onStart is called before the call is handed
 * to DtapRetrofit; then at most one of onSuccess, onFailure or onError follows. onFailure
 * receives a response whose status is not OK and was not handled by DtapRetrofit, which reaches
 * this listener through ResponseListener.onResponse.
 *
 * @param <T> the response type of the call
 */
public interface ApiCallback<T> extends ResponseListener<T> {

    /**
     * Called once, before the request is sent.
     */
    void onStart();

    /**
     * Called with a response that arrived but carries a status other than OK.
     */
    void onFailure(T response);

    /**
     * Hands a response with an unhandled status to onFailure.
     */
    @Override
    default void onResponse(T response) {
        onFailure(response);
    }
}
