package app.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts every service method that returns Call<T>. The returned Call reports an HTTP status
 * outside 200..299 as a failure carrying an HttpException, so DtapRetrofit maps it to its own
 * message, instead of as a response without a body. Other return types are left to the next
 * factory.
 */
class ResponseCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        // A raw Call has no response type to convert to.
        if (returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): Call<Any> = ResponseCall(call)
        }
    }

    /**
     * Delegates to the Call Retrofit built, turning an unsuccessful HTTP status into an
     * HttpException. clone() wraps the clone, so a retried call keeps this behaviour.
     */
    private class ResponseCall<T>(private val delegate: Call<T>) : Call<T> {

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        callback.onResponse(this@ResponseCall, response)
                    } else {
                        callback.onFailure(this@ResponseCall, HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onFailure(this@ResponseCall, t)
                }
            })
        }

        /**
         * Throws HttpException for an unsuccessful HTTP status, as enqueue reports it.
         */
        override fun execute(): Response<T> {
            val response = delegate.execute()
            if (!response.isSuccessful) throw HttpException(response)
            return response
        }

        override fun clone(): Call<T> = ResponseCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        fun create(): ResponseCallAdapterFactory = ResponseCallAdapterFactory()
    }
}
