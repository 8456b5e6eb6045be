/*
 * Chains a response listener and a Retrofit Call, then passes both, with the context and scope, to
 * DtapRetrofit to run.
 */
package app.binding

import android.content.Context
import app.api.DtapRetrofit
import callback.ApiCallback
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

class RequestBuilder<Response>(
    private val context: Context,
    private val scope: CoroutineScope
) {
    /**
     * Both fields are lateinit, so calling execute before setListener and setObservable throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ApiCallback<Response>
    private lateinit var observable: Call<Response>
    fun setListener(requestListener: ApiCallback<Response>): RequestBuilder<Response> {
        this.listener = requestListener
        return this
    }

    fun setObservable(observable: Call<Response>): RequestBuilder<Response> {
        this.observable = observable
        return this
    }

    fun execute() {
        // onStart always runs before the request is handed to DtapRetrofit.
        listener.onStart()
        DtapRetrofit.instance.fetchRequestWithOriginalResponse(context, observable, listener, scope)
    }
}
