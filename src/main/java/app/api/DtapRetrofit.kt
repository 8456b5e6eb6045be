/*
 * Builds the Retrofit client with the session's bearer token and fixed app headers, and runs calls
 * through it, routing each result to a ResponseListener. fetchRequestWithOriginalResponse checks
 * connectivity, collects the call's ApiResult flow on the IO dispatcher, and hands errors to
 * dispatchError and responses to handleResponse on the main thread. handleResponse maps the body's
 * status code to success, error, token refresh, logout or an update check. The shared instance
 * holds one retrofit, the last launched job and the no-connection dialog, so each new request
 * overwrites what an earlier one stored.
 */
package app.api

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import app.adapter.ResponseCallAdapterFactory
import app.binding.CustomBottomSheetDialog
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import app.binding.UpdateDialog
import app.listener.ResponseListener
import app.network.NetworkUtils
import callback.ApiCallback
import app.session.ResendSessionStore
import com.ir.dtap.R
import com.ir.dtap.app.App
import com.ir.dtap.bridge.FragmentTransactionable
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ReqRefreshToken
import com.ir.dtap.model.RefreshToken
import com.ir.dtap.model.UpdateApp
import com.ir.dtap.view.activity.MainActivity
import com.ir.dtap.view.activity.SplashActivity
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Used through the companion's instance, so its fields are shared by every caller.
 */
class DtapRetrofit {
    /**
     * Built once when the instance is created, so the Authorization header keeps the token
     * ResendSessionStore held at that moment until rebuildRetrofit replaces it. Connect, read and
     * write timeouts are all set to 30.
     */
    var retrofit: Retrofit = Retrofit
        .Builder()
        .baseUrl(ServerUrl.of("https://backend.example/service/api/"))
        .addCallAdapterFactory(ResponseCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            HttpClientBuilder()
                .addHeader("Authorization", "Bearer " + ResendSessionStore.getInstance().getToken())
                .addHeader("version-app", "0.0.3")
                .addHeader("apptype", "1")
                .enableBodyLogging()
                .setConnectTimeout(30).setReadTimeout(30).setWriteTimeout(30)
                .build()
        )
        .build()
        /**
         * Only this class can replace the value, and it does so only in rebuildRetrofit.
         */
        private set

    /**
     * Rebuilds the client so the header carries the token now in ResendSessionStore. Retrofit
     * objects read earlier from retrofit keep the header they were built with.
     */
    fun rebuildRetrofit() {
        // Same configuration as the initial value. Keep the two builders in step when changing
        // headers, timeouts or the base URL.
        retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://backend.example/service/api/"))
            .addCallAdapterFactory(ResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                HttpClientBuilder()
                    .addHeader("Authorization", "Bearer " + ResendSessionStore.getInstance().getToken())
                    .addHeader("version-app", "0.0.3")
                    .addHeader("apptype", "1")
                    .enableBodyLogging()
                    .setConnectTimeout(30).setReadTimeout(30).setWriteTimeout(30)
                    .build()
            )
            .build()
    }

    /**
     * Holds the last no-connection dialog. Its close button reads this field, so a newer dialog
     * replaces what an older button checks.
     */
    private var dialog: CustomBottomSheetDialog? = null
    /**
     * Only the most recently launched request is tracked. cancelRequest cancels that one, and
     * earlier jobs keep running.
     */
    private var job: Job? = null
    /**
     * Reports whether the network is a VPN. From API 23 only the active network is checked. Below
     * that, any network with VPN transport counts.
     */
    private fun hasVpnTransport(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            return connectivityManager.allNetworks.any { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)!!
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        }
    }
    /**
     * Sends the app-update request and shows the update dialog only when the body carries data.
     * The start, failure and error callbacks do nothing, so a failed check gives no sign to the
     * user.
     */
    private fun checkForUpdate(context: Context, scope: CoroutineScope) {
        RequestBuilder<BaseResponse<UpdateApp>>(context, scope)
            .setListener(object : ApiCallback<BaseResponse<UpdateApp>> {
                override fun onStart() {

                }

                override fun onFailure(baseResponse: BaseResponse<UpdateApp>) {

                }

                override fun onSuccess(response: BaseResponse<UpdateApp>?) {
                    response?.let {
                        response.data?.let {data ->
                            showUpdateDialog(context,data)
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
            .setObservable(DtapApi.getAppUpdate())
            .execute()
    }
    /**
     * Runs on the main thread. A null body becomes a server_error. Response must be a BaseResponse
     * type, because the body is cast to it. Non-OK statuses get special handling only with an
     * Activity context. With any other context they reach onError with the body's message.
     */
    private fun <Response> handleResponse(
        context: Context,
        response: Response?,
        listener: ResponseListener<Response>,
        observable: Call<Response>,
        scope: CoroutineScope
    ) {
        if (context is Activity) MessageHelper.hideLoading(context)
        if (response == null) {
            listener.onError(Throwable(context.getString(R.string.server_error)))
            return
        }
        val res = response as BaseResponse<*>
        // Example: with an Activity, TokenExpire reports an error and then starts refreshToken.
        // With an application context, the same status goes to onError with res.message.
        if (res.status != ResultCode.OK.code && context is Activity) {
            when (res.status) {
                ResultCode.PACKAGE_EXPIRED.code -> {
                    listener.onError(Throwable())
                }

                ResultCode.NOT_CASHED.code -> {
                    listener.onError(Throwable())
                }

                ResultCode.TokenExpire.code -> {
                    listener.onError(Throwable())
                    refreshToken(context, observable, listener, scope)
                }

                ResultCode.RefreshTokenExpire.code -> {
                    listener.onError(Throwable())
                    // The cast requires a FragmentActivity, and logOut also casts the activity to
                    // FragmentTransactionable.
                    logOut(context as FragmentActivity, scope)
                }

                // The listener gets no callback for this status. Only the update check runs.
                ResultCode.HAS_UPDATE_VERSION.code -> {
                    checkForUpdate(context,scope)
                }

                ResultCode.InvalidToke.code -> {
                    listener.onError(Throwable())
                    logOut(context as FragmentActivity, scope)
                }

                else -> {
                    // Unlisted non-OK statuses go to onResponse rather than onError, leaving the
                    // listener to interpret them.
                    listener.onResponse(response)
                }
            }
        } else if (res.status == ResultCode.OK.code) {
            listener.onSuccess(response)
        } else {
            listener.onError(Throwable(res.message))
        }


    }
    /**
     * Maps a transport exception to a localized message on the listener. Order matters:
     * ConnectException is a SocketException, so the second branch excludes it. That way it gets
     * connectionError, the same as UnknownHostException.
     */
    private fun dispatchError(context: Context, e: Throwable, listener: ResponseListener<*>) {
        if (context is Activity) MessageHelper.hideLoading(context)
        if (e is SocketTimeoutException) {
            listener.onError(SocketTimeoutException(context.getString(R.string.timeOut)))
        } else if (e is java.net.SocketException && e !is java.net.ConnectException) {
            listener.onError(SocketException(context.getString(R.string.social_error)))
        } else if (e is java.net.ConnectException) {
            listener.onError(ConnectException(context.getString(R.string.connectionError)))
        } else if (e is java.net.UnknownHostException) {
            listener.onError(ConnectException(context.getString(R.string.connectionError)))
        } else if (e is com.google.gson.JsonSyntaxException) {
            // Malformed JSON is reported as a ConnectException carrying timeOutData.
            listener.onError(ConnectException(context.getString(R.string.timeOutData)))
        } else if (e is HttpException) {
            val res = e.response()!!
            // Any other HTTP code, such as 401 or 404, falls to error1.
            if (res.code() == 500) {
                listener.onError(Throwable(context.getString(R.string.error500)))
            } else if (res.code() == 504) {
                listener.onError(Throwable(context.getString(R.string.error504)))
            } else if (res.code() == 400) {
                listener.onError(Throwable(context.getString(R.string.error400)))
            } else {
                listener.onError(Throwable(context.getString(R.string.error1)))
            }
        } else {
            listener.onError(Throwable(context.getString(R.string.unknownError)))
        }
    }
    /**
     * LOG OUT FROM SYSTEM
     * THEN RESET LOCAL DATABASE
     */
    private fun logOut(activity: FragmentActivity, scope: CoroutineScope) {
        // The table clear and user reset run on IO and are not awaited, so MainActivity may start
        // while they are still running.
        scope.launch(Dispatchers.IO) {
            App.database.clearAllTables()
            ResendSessionStore.getInstance().setUser(null)
        }
        // Starts MainActivity and finishes this one. The activity must also implement
        // FragmentTransactionable for the cast that follows.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        (activity as FragmentTransactionable).clearBackStack()

    }
    /**
     * ASK FROM USER FOR  RETRY
     */
    private fun <Response : Any?> showNoConnectionDialog(
        context: Context,
        observable: Call<Response>,
        responseListener: ResponseListener<Response>,
        scope: CoroutineScope
    ) {
        if (context is Activity) MessageHelper.hideLoading(context)
        // The listener gets an empty Throwable before the dialog appears, and it hears again
        // through the retry if that attempt fails.
        responseListener.onError(Throwable())
        // Without an Activity there is no window to show the dialog in.
        if (context !is Activity) return
        // Stored in the field so the close button can check whether it is still showing.
        dialog = CustomBottomSheetDialog
            .Builder(context)
            .setPositiveButton(
                context.getString(R.string.settings_retry),
                DialogInterface.OnClickListener { dt, which ->
                    dt.dismiss()
                    if (context is MainActivity) MessageHelper.showLoading(context)
                    // Retry reruns the whole fetch, including the connectivity check, so another
                    // failure shows a fresh dialog.
                    fetchRequestWithOriginalResponse(context, observable, responseListener, scope)
                }

            )
            .setAnimation("no_connection", 10)
            .setTitle(context.getString(R.string.title_no_connection))
            .setMessage(context.getString(R.string.content_no_connection))
            .setNegativeButton(context.getString(R.string.settings_close)) { dt, which ->
                if (context is MainActivity) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                        (context.getContext() as Activity).finish()
                    } else {
                        (context.getContext() as Activity).finish()
                    }
                }
            }
            .setCancelable(false).build()
        // Not shown over a finishing activity, or when the stored dialog is already visible.
        if (!dialog!!.isShowing && !context.isFinishing) {
            dialog!!.show()
        }
    }
    /**
     * ASK FROM USER FOR RETRY OR LEAVE APP WHILE A VPN IS ACTIVE.
     */
    private fun <Response : Any?> toggleRetryDialog(
        context: Context,
        observable: Call<Response>,
        responseListener: ResponseListener<Response>,
        scope: CoroutineScope
    ) {
        // Built fresh on each call, and the close button requires an Activity context.
        val dialog = CustomBottomSheetDialog.Builder(context)
            .setTitle(context.getString(R.string.title_no_connection))
            .setNegativeButton(context.getString(R.string.settings_close)) { dt, _ ->
                dt.dismiss()
                (context as Activity).finish()
            }.setPositiveButton(context.getString(R.string.settings_retry)) { dt, _ ->
                MessageHelper.showLoading(context as Activity)
                // Retry starts a new fetch, which checks for a VPN again and may show this dialog
                // once more.
                dt.dismiss()
                fetchRequestWithOriginalResponse(context, observable, responseListener,scope)
            }
            .setAnimation("no_connection", 5)
            .setMessage(context.getString(R.string.retry_request))
            .build()
        // A newly built dialog is not showing yet, so in practice show runs here.
        if (!dialog.isShowing) {
            dialog.show()
        } else {
            dialog.dismiss()
        }

    }

    /**
     * Does nothing when no job is tracked. hideLoading runs only after a cancellation.
     */
    @SuppressLint("CheckResult")
    fun cancelRequest(fragmentActivity: FragmentActivity) {
        if (job != null) {
            job?.cancel()
            job = null
            MessageHelper.hideLoading(fragmentActivity)
        }

    }

    /**
     * Entry point for requests. With a network, the call is launched on IO even when the VPN
     * dialog is shown, so pressing that dialog's retry starts a second request alongside the
     * first. Without a network, showNoConnectionDialog reports an error and offers a retry.
     */
    fun <Response> fetchRequestWithOriginalResponse(
        context: Context,
        observable: Call<Response>,
        responseListener: ResponseListener<Response>,
        scope: CoroutineScope
    ) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (hasVpnTransport(context))
                toggleRetryDialog(context, observable, responseListener,scope)
            // Overwrites the tracked job, so cancelRequest reaches only this latest launch.
            job = scope.launch(Dispatchers.IO) {
                FlowHelper.responseAsFlow(observable)
                    .collect {
                        // Defined for each emitted value. It runs on the IO collector and posts
                        // its work to the UI thread itself.
                        fun handleEvent(state: ApiResult<Response>) {
                            when (state) {
                                is ApiResult.ErrorState -> {
                                    // Results are collected on IO and handed to the UI thread.
                                    // With a non-Activity context, no error or failure reaches
                                    // the listener.
                                    if (context is Activity) context.runOnUiThread {
                                        MessageHelper.hideLoading(context)
                                        dispatchError(
                                            context,
                                            state.throwable,
                                            responseListener
                                        )
                                    }
                                }

                                is ApiResult.FailState -> {
                                    if (context is Activity) context.runOnUiThread {
                                        MessageHelper.hideLoading(context)
                                        // A FailState without data becomes requestFaild. With data
                                        // it goes through handleResponse like a success, so its
                                        // status code is still inspected.
                                        if (state.data == null) {
                                            responseListener.onError(
                                                Throwable(
                                                    context.getString(
                                                        R.string.requestFaild
                                                    )
                                                )
                                            )
                                        } else {
                                            handleResponse(
                                                context,
                                                state.data,
                                                responseListener,
                                                observable,
                                                scope
                                            )
                                        }
                                    }
                                }

                                // Loading is the flow's first value and carries nothing to
                                // deliver.
                                ApiResult.Loading -> {}

                                is ApiResult.SuccessState -> {
                                    // Any context gets its response on the main thread;
                                    // handleResponse hides an Activity's loading first.
                                    ContextCompat.getMainExecutor(context).execute {
                                        // Whether this ends as success or error depends on the
                                        // body's status, not on the state type.
                                        handleResponse(
                                            context,
                                            state.data,
                                            responseListener,
                                            observable,
                                            scope
                                        )
                                    }
                                }
                            }
                        }

                        handleEvent(it)
                    }
            }
        } else {
            showNoConnectionDialog(context, observable, responseListener, scope)
        }
    }



    companion object {

        /**
         * The process-wide instance. refreshToken rebuilds this one, whichever instance it is
         * called on.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val instance = DtapRetrofit()
    }
    /**
     * One request object is reused for every refresh. Each call overwrites its refreshToken with
     * the stored user's, which is null when no user is stored.
     */
    private val refreshTokenRequest = ReqRefreshToken()
    /**
     * Asks the user before refreshing. The request goes out only when the retry button is pressed,
     * and the dialog cannot be cancelled otherwise.
     */
    fun <Response : Any?> refreshToken(
        context: Context,
        observable: Call<Response>,
        responseListener: ResponseListener<Response>,
        coroutineScope: CoroutineScope
    ) {
        val sessionStore = ResendSessionStore.getInstance()
        refreshTokenRequest.refreshToken = sessionStore.getUser()?.refreshToken
        val btm = CustomBottomSheetDialog.Builder(context)
            .setCancelable(false)
            .setMessage(context.getString(R.string.refresh_token_message))
            .setPositiveButton(context.getString(R.string.settings_retry)) { dt, _ ->
                dt.dismiss()
                RequestBuilder<BaseResponse<RefreshToken>>(context,coroutineScope)
                    .setObservable(DtapApi.refreshToken(refreshTokenRequest))
                    .setListener(object : ApiCallback<BaseResponse<RefreshToken>> {
                        // The loading UI depends on the screen: MainActivity shows the shared
                        // loader, and SplashActivity updates its own binding and animation.
                        override fun onStart() {
                            if (context is MainActivity) {
                                MessageHelper.showLoading(context)
                            } else if (context is SplashActivity) {
                                context.getBinding()?.title = "loading"
                                context.getBinding()?.animationView?.playAnimation()
                            }
                        }

                        override fun onSuccess(response: BaseResponse<RefreshToken>) {
                            // With null data nothing follows, and the dialog has already been
                            // dismissed.
                            if (response.data != null) {
                                // runBlocking holds the calling thread until the token is stored,
                                // the retrofit rebuilt and the refresh token saved. That way
                                // MainActivity starts with the new header in place.
                                runBlocking {
                                    sessionStore.setToken(response.data!!.tokenUser!!)
                                    // Only services created from the rebuilt retrofit carry the
                                    // new token. Services made earlier keep the old header.
                                    instance.rebuildRetrofit()
                                    sessionStore.saveRefreshToken(coroutineScope,response.data!!)
                                }
                                // Starts MainActivity rather than resending the request that hit
                                // TokenExpire. The cast below requires an Activity context.
                                val intent = Intent(context, MainActivity::class.java)
                                context.startActivity(intent)
                                (context as Activity).finish()
                            }
                        }

                        // Errors and failures are only shown as info messages, and only with an
                        // Activity context. No retry follows.
                        override fun onError(throwable: Throwable) {
                            if (context is Activity){
                            MessageHelper.showInfo(context, throwable.message)
                            }
                        }

                        override fun onFailure(refreshTokenBaseResponse: BaseResponse<RefreshToken>) {
                            if(context is Activity) {
                                MessageHelper.showInfo(context, refreshTokenBaseResponse.message)
                            }
                        }
                    })
                    .execute()
            }.setTitle(context.getString(R.string.refresh_token_title)).build()
        if (!btm.isShowing) btm.show()
    }
    /**
     * The positive button only dismisses the dialog. Any update action is left to UpdateDialog.
     */
    fun showUpdateDialog(context: Context, updateApp: UpdateApp) {
        // Builder is an inner class of UpdateDialog, so an UpdateDialog is created first to reach
        // it.
        val builder = UpdateDialog(context, updateApp).Builder(context)
        val dialog = builder.setPositiveButton(context.getString(R.string.update_app)) { dt, _ ->
            dt.dismiss()
        }.build()
        if (!dialog.isShowing) dialog.show()
    }





}
