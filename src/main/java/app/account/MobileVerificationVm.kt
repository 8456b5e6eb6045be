/*
 * Runs a six-digit SMS code screen that serves both login and password reset, choosing the flow
 * from an action code passed in the fragment arguments. bind stores the binding, starts a
 * two-minute countdown, watches the code field and reads the arguments, in that order. The verify
 * and resend paths then branch on the chosen action and send requests through RequestBuilder
 * instances created in init. A login success stores the user and restarts into MainActivity, while
 * a reset success opens PasswordSheetFragment with the username and code. Each instance allows
 * five resends and five failed verifications before refusing.
 */
package app.account

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ir.dtap.R
import app.api.DtapRetrofit
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.AuthAction
import app.binding.LoginType
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.model.VerificationRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ir.dtap.app.App
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ResendSms
import com.ir.dtap.model.User
import com.ir.dtap.model.VerifyLogin
import com.ir.dtap.view.activity.MainActivity
import ui.screens.LinkSheetFragment
import ui.screens.PasswordSheetFragment
import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import presenter.BasePresenter
import callback.ApiCallback
import util.ViewUtils
import base.BaseFragment
import app.databinding.OtpEntryBinding
import contract.ViewPresenter
import app.session.ResendSessionStore
import repository.UserRepository

class MobileVerificationVm(    val activity: FragmentActivity, val fragment: BaseFragment<*, *>) : BasePresenter(activity),
    ViewPresenter<OtpEntryBinding> {
    var binding: OtpEntryBinding? = null
        private set
    val codeRequest = VerificationRequest()
    /**
     * Replaced by every startCountdown call; release cancels whichever timer is current.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Bound to the layout as inputText in bindViews and shows the remaining time as mm:ss, cleared
     * when the countdown finishes.
     */
    private val timerText = ObservableField("")
    /**
     * Bound as loadingFlag and set to true when a countdown finishes.
     */
    private val resendEnabled = ObservableBoolean(false)
    /**
     * Created only for the login action in initFromArguments; submitLoginCode and
     * onFcmTokenReceived dereference it with !!, so they rely on that branch having run.
     */
    private var verifyLogin: VerifyLogin? = null
    private val loginCall: RequestBuilder<BaseResponse<User>>
    private val verifyCodeCall: RequestBuilder<BaseResponse<Any>>
    private val resendCall: RequestBuilder<BaseResponse<Any>>
    /**
     * Reused for every reset success: cleared, then refilled with the username and code handed to
     * PasswordSheetFragment.
     */
    val resultBundle = Bundle()
    private var arguments: Bundle? = fragment.getArguments()
    /**
     * Stays 0 unless the arguments carry the action key; every later branch compares it against
     * the AuthAction codes.
     */
    private var verificationType: Int? = 0
    private var mobile: String? = ""
    private var userName: String? = ""
    /**
     * Counts successful resends only; onResendClick refuses once it reaches 5.
     */
    private var resendCount = 0
    /**
     * Counts rejected or errored verifications, not submissions; onVerifyClick stops sending once
     * it reaches 5.
     */
    private var verifyCount = 0
    /**
     * The binding must be assigned first because startCountdown, bindViews and initFromArguments
     * all read it, and initFromArguments dereferences it with !!.
     */
    override fun bind(binding: OtpEntryBinding) {
        this.binding = binding
        binding?.setClickHandler(this)
        startCountdown()
        bindViews()
        initFromArguments()
    }

    private fun bindViews() {
        binding?.otpView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Typing the sixth character clears any earlier error and submits at once;
            // onVerifyClick still applies the attempt cap and validateCode before anything is
            // sent.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length != 0)
                    if (s.length == 6)
                        binding?.otpView?.error = null
                // a complete code is submitted right away; a partial one is left to the user
                if (s?.length == 6) onVerifyClick(binding!!.otpView.rootView)
            }
        })
        // Connects the observable fields so timer changes reach the layout without touching views
        // directly.
        binding?.inputText = timerText
        binding?.loadingFlag = resendEnabled
    }

    /**
     * On success, the field is cleared and the current timer's onFinish is called to reset its
     * label before resendCount rises and a fresh two-minute countdown starts.
     */
    private fun requestResend(sms: ResendSms) {
        resendCall.setObservable(DtapApi.resendSms(sms))
            .setListener(object : ApiCallback<BaseResponse<Any>> {
                override fun onStart() {
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(data: BaseResponse<Any>?) {
                    MessageHelper.showInfo(activity, data!!.message.toString())
                }

                override fun onSuccess(data: BaseResponse<Any>?) {
                    MessageHelper.showWarning(activity, activity.getString(R.string.code_sent_again))
                    binding?.otpView?.text?.clear()
                    countDownTimer!!.onFinish()
                    resendCount++
                    startCountdown()
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e!!.message.toString())
                }
            }).execute()
    }

    /**
     * Writes the FCM token held by verifyLogin into the activity preferences and sets the user on
     * the ResendSessionStore singleton. The database save runs in a coroutine on the activity's
     * lifecycleScope, so it is not awaited before navigateToMain continues.
     */
    private fun persistUser(value: User) {
        val editor = AppUtils.getActivityPreferencesEditor(activity)
        editor.putString(activity.getString(R.string.fcm_token_key), verifyLogin?.fcmID)
        editor.apply()
        activity.lifecycleScope.launch { UserRepository(App.database).save(value) }
        ResendSessionStore.getInstance().setUser(value)
    }

    /**
     * Returns false with a message on the field for empty input, and with a different message for
     * any other length than 6. For example, "12345" gets text_VerificationCode_error and focus.
     */
    private fun validateCode(): Boolean {
        var isValid = true
        if (binding!!.otpView.text == null || binding!!.otpView.text!!.length == 0) {
            binding!!.otpView.error = activity.getString(R.string.text_VerificationCode_validMsg)
            binding!!.otpView.requestFocus()
            return false
        }
        if (binding!!.otpView.text!!.length == 6) isValid = true else {
            binding!!.otpView.error = activity.getString(R.string.text_VerificationCode_error)
            binding!!.otpView.requestFocus()
            isValid = false
        }
        return isValid
    }

    /**
     * Copies the typed code and username into verifyLogin, which already holds fcmID if the token
     * request has completed. Failure and error both count toward the verify cap, while success
     * hands the returned user to navigateToMain.
     */
    private fun submitLoginCode() {
        verifyLogin!!.code = (binding?.otpView?.text.toString())
        verifyLogin!!.userName = (userName)
        loginCall.setObservable(
            DtapApi.verifyLogin(
                verifyLogin!!
            )
        ).setListener(object : ApiCallback<BaseResponse<User>> {
            override fun onStart() {
                MessageHelper.showLoading(activity)
            }

            override fun onFailure(data: BaseResponse<User>?) {
                MessageHelper.showInfo(activity, data?.message.toString())
                verifyCount++
            }

            override fun onSuccess(data: BaseResponse<User>?) {
                navigateToMain(data?.data!!)
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(activity, e?.message.toString())
                verifyCount++
            }
        }).execute()
    }

    /**
     * Mirrors the login submit for password reset, sending codeRequest to the forgot-password
     * endpoint and counting failures the same way.
     */
    private fun submitForgetCode() {
        codeRequest.code = (binding?.otpView?.text.toString())
        codeRequest.userName = userName.toString()
        verifyCodeCall.setObservable(
            DtapApi.verifyForgotPassword(
                codeRequest
            )
        ).setListener(object : ApiCallback<BaseResponse<Any>> {
            override fun onStart() {
                MessageHelper.showLoading(activity)
            }

            override fun onFailure(data: BaseResponse<Any>?) {
                MessageHelper.showInfo(activity, data?.message)
                verifyCount++
            }

            override fun onSuccess(data: BaseResponse<Any>?) {
                val fragment = PasswordSheetFragment()
                resultBundle.clear()
                resultBundle.putString(activity.getString(R.string.usernameKey), userName)
                resultBundle.putString(activity.getString(R.string.codeKey), codeRequest.code)
                // The qualifier is needed because the local val fragment shadows the class
                // property of the same name.
                this@MobileVerificationVm.fragment.navigateWithArgs(fragment, resultBundle)
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(activity, e?.message)
                verifyCount++
            }
        }).execute()
    }

    /**
     * Keeps the resend label disabled and showing a loading text until onFinish enables it.
     */
    private fun startCountdown() {
        binding?.timerLabel?.isEnabled = false
        binding?.timerLabel?.text = activity.getString(R.string.string_Loading)
        val duration = 2L
        val countDownInterval = 1L
        val durationMillis = TimeUnit.MINUTES.toMillis(duration)
        val countdownIntervalMillis = TimeUnit.SECONDS.toMillis(countDownInterval) // 1 sec
        countDownTimer = object : CountDownTimer(durationMillis, countdownIntervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Worked example: 75000 ms left gives 1 minute and 15 seconds, shown as "01:15";
                // 65000 ms pads the seconds to "01:05". The leading "0" on minutes fits only
                // because the duration never exceeds two minutes.
                val diffInMin = (millisUntilFinished / (60 * 1000)).toInt()
                val diffInSec = (millisUntilFinished % (60 * 1000) / 1000).toInt()
                val secs = if (diffInSec > 9) diffInSec.toString() else "0$diffInSec"
                timerText.set("0$diffInMin:$secs")
            }

            override fun onFinish() {
                timerText.set("")
                resendEnabled.set(true)
                binding?.timerLabel?.isEnabled = true
                binding?.timerLabel?.text = activity.getString(R.string.text_ResendCode)
            }
        }
        (countDownTimer as CountDownTimer).start()
    }

    /**
     * Reads each argument only if its key is present, so missing keys keep the defaults set on the
     * fields.
     */
    @SuppressLint("SetTextI18n")
    private fun initFromArguments() {
        if (arguments != null) {
            if (arguments!!.containsKey(activity.getString(R.string.keyPhoneNumber))) {
                mobile =
                    arguments!!.getString(activity.getString(R.string.keyPhoneNumber))
            }
            if (arguments!!.containsKey(activity.getString(R.string.keyUsername))) {
                userName =
                    arguments!!.getString(activity.getString(R.string.keyUsername))
            }
            if (arguments!!.containsKey(activity.getString(R.string.keyAuthAction))) {
                verificationType =
                    arguments!!.getInt(activity.getString(R.string.keyAuthAction))
                // In the login branch the message embeds the phone number, and Firebase is
                // initialized before requesting the FCM token asynchronously.
                if (verificationType == AuthAction.Login.code) {
                    verifyLogin = VerifyLogin()
                    binding!!.resendLabel.text =
                        "ما یک کد تایید 6 رقمی به شماره  " + mobile + " ارسال کردیم. آن را با دقت وارد کنید تا بتوانیم هویت شما را تایید کنیم."
                    binding!!.otpHintLabel.text = activity.getString(R.string.otpHintLabel)
                    FirebaseApp.initializeApp(activity)
                    FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener { task ->
                            onFcmTokenReceived(task)
                        }
                } else if (verificationType == AuthAction.ForgetPassWord.code) {
                    binding?.resendLabel?.text = activity.getString(R.string.codemessage2)
                }
            }
        }
    }

    /**
     * Sets fcmID only when the task succeeds, so a failed or slow token request leaves verifyLogin
     * without it when the code is submitted.
     */
    private fun onFcmTokenReceived(task: Task<*>) {
        if (task.isSuccessful) {
            verifyLogin!!.fcmID = task.result as String
        }
    }

    /**
     * The flags clear the existing task so the verification screens are not left on the back
     * stack, and Retrofit is rebuilt after the user has been stored.
     */
    fun navigateToMain(value: User) {
        persistUser(value)
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        DtapRetrofit.instance.rebuildRetrofit()
    }

    /**
     * Maps the screen's action to the matching LoginType; if the action is neither login nor
     * reset, sms.type keeps its default.
     */
    fun onResendClick(v: View) {
        if (resendCount < 5) {
            val sms = ResendSms()
            sms.username = userName
            if (verificationType == AuthAction.Login.code) sms.type = (LoginType.Login.code)
            else if (verificationType == AuthAction.ForgetPassWord.code) sms.type = (LoginType.ForgetPass.code)
            requestResend(sms)
        } else MessageHelper.showInfo(
            activity,
            activity.getString(R.string.NumberofAttemptsAllowed)
        )
    }

    /**
     * Cancelling stops further ticks from updating the bound timer text after the view is gone.
     */
    override fun release() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    /**
     * The cap is checked before validation. After five rejected codes, the next attempt dismisses
     * the sheet and opens LinkSheetFragment with a try-again message instead of sending a request.
     */
    fun onVerifyClick(v: View) {
        ViewUtils.hideKeyboard(v)
        if (verifyCount < 5) {
            if (validateCode()) {
                if (verificationType == AuthAction.Login.code) submitLoginCode()
                else if (verificationType == AuthAction.ForgetPassWord.code) submitForgetCode()
            }
        } else {
            fragment.dismiss()
            fragment.navigateTo(LinkSheetFragment())
            MessageHelper.showInfo(
                activity,
                activity.getString(R.string.text_TryagainTowMin)
            )
        }
    }

    /**
     * Three separate builders, one per request kind, each tied to the fragment's lifecycleScope
     * rather than the activity's.
     */
    init {
        loginCall = RequestBuilder(activity, fragment.lifecycleScope)
        verifyCodeCall = RequestBuilder(activity, fragment.lifecycleScope)
        resendCall = RequestBuilder(activity, fragment.lifecycleScope)
    }
}
