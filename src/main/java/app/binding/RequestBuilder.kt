package app.binding

import android.content.Context
import app.api.ApiClient
import app.network.ApiCallback
import u7.i0_2

class RequestBuilder<Response>(
    private val context: Context,
    private val scope: i0_2
) {
    /**
     * Both lateinit fields must be set before execute, or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ApiCallback<Response>
    private lateinit var observable: retrofit2.a_2<Response>
    fun setListener(requestListener: ApiCallback<Response>): RequestBuilder<Response> {
        this.listener = requestListener
        return this
    }

    fun setObservable(observable: retrofit2.a_2<Response>): RequestBuilder<Response> {
        this.observable = observable
        return this
    }

    fun execute() {
        // listener.b() always runs before the request is handed to ApiClient.
        listener.b()
        ApiClient.getInstance().fetchRequest(context, observable, listener, scope)
    }
}
