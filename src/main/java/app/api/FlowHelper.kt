/*
 * Turns a Retrofit Call into a StateFlow of ApiResult. responseAsFlow returns at once a flow that
 * holds Loading and enqueues the call. ResponseCallback later replaces that value with
 * SuccessState, FailState(null) or ErrorState, so a collector sees Loading and then one final
 * result.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FlowHelper {

    private class ResponseCallback<T>(private val emitter: MutableStateFlow<ApiResult<T>>) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A response without a body becomes FailState(null). An error HTTP status arrives in
            // onFailure as an HttpException, from ResponseCallAdapterFactory.
            if (response.body() == null)
              emitter.tryEmit(ApiResult.FailState<T>(null))
            else
              emitter.tryEmit(ApiResult.SuccessState(response.body()!!))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            emitter.tryEmit(ApiResult.ErrorState(t))
        }
    }

    companion object {
        suspend fun <T> responseAsFlow(call: Call<T>): Flow<ApiResult<T>> {
            val flow = MutableStateFlow<ApiResult<T>>(ApiResult.Loading)

            flow.emit(ApiResult.Loading)
            // A Retrofit Call can run only once, so a clone is enqueued and the caller's Call
            // stays usable for later calls to responseAsFlow.
            call.clone().enqueue(ResponseCallback(flow))

            return flow
        }
    }
}
