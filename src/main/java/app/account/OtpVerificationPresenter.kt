/*
 * Drives an OTP verification screen that can also switch into editing the phone number. bind wires
 * the data-binding model and two text watchers, reads the phone, username and flow type from the
 * fragment arguments, and starts a two-minute countdown that gates the resend control. The enabled
 * state of pinInput is the mode flag: disabled means OTP mode, enabled means change-number mode,
 * and onVerifyClick branches on it. Three RequestBuilder instances send the resend, verify and
 * change-number requests, and their callbacks update the counters that cap failed verifications
 * and resends at five each. After a successful verification, the flow type decides between a
 * dialog that leads to LinkSheetFragment and saving the new number before navigating back.
 */
package app.account

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ir.dtap.R
import app.api.DtapApi
import app.binding.AuthAction
import app.binding.LoginType
import app.binding.MessageHelper
import app.binding.AppUtils
import app.binding.RequestBuilder
import contract.ViewPresenter
import app.databinding.OtpFormBinding
import base.BaseFragment
import callback.ApiCallback
import presenter.BasePresenter
import app.session.ResendSessionStore
import util.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.MobileVerification
import com.ir.dtap.model.ResendSms
import com.ir.dtap.model.VerifyRegister
import java.util.concurrent.TimeUnit
import com.google.firebase.FirebaseApp
import ui.screens.LinkSheetFragment

/**
 * Every method that dereferences binding with !! needs bind to have run first, otherwise it throws
 * a NullPointerException.
 */
class OtpVerificationPresenter(
    val activity: FragmentActivity,
    val fragment: BaseFragment<*, *>,
) : BasePresenter(activity),
    ViewPresenter<OtpFormBinding> {
    /**
     * Set only through bind, so outside code can read the binding but cannot replace it.
     */
    var binding: OtpFormBinding? = null
        private set
    /**
     * Holds the latest countdown, so resendCode can end it through onFinish before a new one is
     * started.
     */
    private var resendTimer: CountDownTimer? = null

    private var resendAttempts = 0        // how many resend codes
    private var failedAttempts = 0   // how many failed OTP attempts

    /**
     * Bound as the layout's message and holds the mm:ss countdown text, or an empty string once
     * the timer finishes.
     */
    private val codeText = ObservableField<String>("")
    private val isLoading = ObservableBoolean(false)
    /**
     * Read once when the presenter is constructed, so arguments set on the fragment later are
     * never seen.
     */
    private val arguments = fragment.arguments

    // store for resend
    private var mobileVerification = MobileVerification()
    private var resendSms = ResendSms()
    /**
     * An optional leading 0, then 9, then nine digits, so 10 or 11 characters match; validatePhone
     * also requires length 11, which leaves only 11-character numbers starting with 09.
     */
    private val phoneRegex = Regex("^0?9\\d{9}\$")

    // store for verification
    private val verifyRegister = VerifyRegister()

    // phone number passed in the arguments
    private var originalPhone: String = ""

    // Request builders
    private val verifyCall = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)

    private val resendCall = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)

    private val changeNumberCall = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)

    // Which flow is this screen in?
    private var type: Int? = 0

    /**
     * Called from bind before readArguments, so the pinInput watcher is already attached when
     * readArguments fills that field.
     */
    private fun setupListeners() {
        binding?.model = this
        binding?.message = codeText
        binding?.loading = isLoading

        // Starts in OTP mode; onVerifyClick reads this enabled flag to decide which flow a submit
        // belongs to.
        binding!!.pinInput.isEnabled = false

        // OTP code input (6 digits)
        binding?.otpView?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Acts only once exactly six characters are present, so typing the sixth digit
                    // submits without a button press.
                    if (null != s && s.isNotEmpty() && s.toString().length == 6) {
                        binding
                            ?.otpView
                            ?.error = null
                        ViewUtils.hideKeyboard(
                            binding?.otpView,
                        )
                        if (validateOtp()) {
                            // Goes through onVerifyClick so the mode check and failed-attempt
                            // limit apply, and validateOtp runs a second time there.
                            onVerifyClick(binding!!.otpView.getRootView())
                        }
                    }
                }
            },
        )

        // New phone number input
        binding?.pinInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clears the phone error only at 11 characters; shorter text leaves any
                    // previous error showing.
                    if (null != s && s.isNotEmpty() && s.toString().length == 11) {
                        binding!!.inputLayout.isErrorEnabled = false
                    }
                }
            },
        )
    }

    // Resend OTP
    private fun resendCode() {
        resendSms.username = mobileVerification.username
        // Always sends the Register login type, whichever flow the screen was opened for.
        resendSms.type = LoginType.Register.code

        resendCall
            .setObservable(DtapApi.resendSms(resendSms))
            .setListener(
                object : ApiCallback<BaseResponse<Any>> {
                    override fun onStart() {
                        MessageHelper.showLoading(activity)
                    }

                    override fun onSuccess(response: BaseResponse<Any>?) {
                        MessageHelper.showWarning(activity, activity.getString(R.string.code_resent))
                        binding?.otpView?.text?.clear()
                        // Calling onFinish directly resets the countdown text and re-enables
                        // resendText, then startResendTimer disables it again and begins a fresh
                        // two minutes.
                        resendTimer!!.onFinish()
                        startResendTimer()
                    }

                    override fun onFailure(response: BaseResponse<Any>?) {
                        MessageHelper.showInfo(activity, response?.message.toString())
                    }

                    override fun onError(e: Throwable?) {
                        MessageHelper.showInfo(activity, e?.message.toString())
                    }
                },
            ).execute()
    }

    /**
     * The binding is stored before anything else, because all three following steps read it.
     */
    override fun bind(binding: OtpFormBinding) {
        this.binding = binding
        setupListeners()
        readArguments()
        startResendTimer()
    }

    /**
     * Intentionally empty; no listeners or timers are released here.
     */
    override fun release() {
    }

    // Verify button logic
    fun onVerifyClick(view: View) {
        // An enabled pinInput means change-number mode, entered only through enableNumberEdit and
        // left through resetFlow.
        if (binding!!.pinInput.isEnabled) {
            // In "change number" mode → submit change mobile
            if (validatePhone()) {
                // Submitting the same number the screen opened with skips the server call and just
                // returns to OTP mode.
                if (binding!!.pinInput.text.toString() == originalPhone) {
                    resetFlow(view)
                } else {
                    requestMobileChange(view)
                }
            }
        } else {
            // In "OTP verification" mode
            ViewUtils.hideKeyboard(view)
            if (validateOtp()) {
                // Within allowed attempts
                if (failedAttempts < 5) {
                    verifyOtp()
                } else {
                    // Too many wrong tries
                    when (type) {
                        // A type that matches none of these codes takes no branch, and the submit
                        // does nothing.
                        AuthAction.Register.code,
                        AuthAction.NotVerify.code,
                        -> {
                            // Clears the back stack before opening the sheet, so back does not
                            // return to this screen.
                            fragment.clearBackStack()
                            fragment.openFragment(LinkSheetFragment())
                            MessageHelper.showInfo(
                                activity,
                                activity.getString(R.string.verify_limit_reached),
                            )
                        }

                        AuthAction.ChangeMobileNumberInsideApp.code -> fragment.navigateBack()
                    }
                }
            }
        }
    }

    // Resend button click
    fun onResendClick(view: View) {
        // Five resends are allowed; the sixth click only shows the limit message, and the counter
        // is never reset.
        if (resendAttempts < 5) {
            resendAttempts++
            resendCode()
        } else {
            MessageHelper.showInfo(activity, activity.getString(R.string.resend_limit_reached))
        }
    }

    // User wants to change phone number
    fun enableNumberEdit(view: View) {
        // Hides the progress area and enables the phone field, which switches onVerifyClick into
        // change-number mode.
        binding!!.progressContainer.visibility = View.GONE
        binding!!.pinInput.isEnabled = true
        binding!!.pinInput.requestFocus()
        binding!!.submitButton.text = activity.getString(R.string.change_number_submit)
    }

    // Validate OTP code
    private fun validateOtp(): Boolean =
        if (binding?.otpView?.text.isNullOrEmpty()) {
            // Checks run in order and stop at the first failure, so an empty field reports the
            // empty error and never the length error.
            binding?.otpView?.error = activity.getString(R.string.error_code_empty)
            false
        } else if ((binding?.otpView?.text?.length ?: 0) != 6) {
            binding?.otpView?.error = activity.getString(R.string.error_code_length)
            false
        } else {
            true
        }

    // Validate phone
    private fun validatePhone(): Boolean {
        // Empty text is checked first, then the pattern, then the length, each setting its own
        // error on inputLayout.
        return if (binding?.pinInput?.text.isNullOrEmpty()) {
            binding?.inputLayout?.error = activity.getString(R.string.error_phone_empty)
            false
        } else if (!phoneRegex.matches(binding?.pinInput?.text.toString())) {
            binding?.inputLayout?.error = activity.getString(R.string.error_phone_invalid)
            false
        } else if ((binding?.pinInput?.text?.length ?: 0) != 11) {
            // Reached only by a 10-character match without the leading 0, since the pattern
            // already limits length to 10 or 11.
            binding?.inputLayout?.error = activity.getString(R.string.error_phone_length)
            false
        } else {
            true
        }
    }

    // Verify OTP on server
    private fun verifyOtp() {
        // The request takes its phone number from pinInput, which after a change-number round
        // holds the new number.
        val code = binding?.otpView?.text
        verifyRegister.code = code.toString()
        verifyRegister.userName = mobileVerification.username
        verifyRegister.phoneNumber = binding!!.pinInput.text.toString()

        verifyCall
            .setObservable(DtapApi.verifyRegister(verifyRegister))
            .setListener(
                object : ApiCallback<BaseResponse<Any>> {
                    override fun onStart() {
                        MessageHelper.showLoading(activity)
                    }

                    override fun onSuccess(response: BaseResponse<Any>) {
                        // On success failedAttempts is not reset; the screen leaves through the
                        // dialog or navigateBack instead.
                        when (type) {
                            AuthAction.Register.code,
                            AuthAction.NotVerify.code,
                            -> {
                                showExitDialog()
                            }

                            AuthAction.ChangeMobileNumberInsideApp.code -> {
                                MessageHelper.showWarning(
                                    activity,
                                    activity.getString(R.string.phone_number_changed),
                                )
                                // save new phone in the session store
                                val newNumber =
                                    binding!!.pinInput.text
                                        .toString()
                                // The value saved to the session store is the entered number
                                // without its first character (the leading 0), not the raw text.
                                newNumber
                                    .removeRange(0, 1)
                                    .toString()
                                    .also {
                                        // For an 11-character input starting with 0, the store
                                        // receives the remaining 10 characters, and navigateBack
                                        // runs only after that update is requested.
                                        ResendSessionStore.getInstance().updatePhoneNumber(activity.lifecycleScope, it)
                                        fragment.navigateBack()
                                    }
                            }
                        }
                    }

                    // The server's message is shown as text, so a null response displays the
                    // string "null".
                    override fun onFailure(response: BaseResponse<Any>?) {
                        MessageHelper.showInfo(activity, response?.message.toString())
                        failedAttempts++
                    }

                    override fun onError(e: Throwable?) {
                        MessageHelper.showInfo(activity, e?.message.toString())
                        failedAttempts++
                    }
                },
            ).execute()
    }

    // Exit dialog after successful verification
    fun showExitDialog() {
        MaterialAlertDialogBuilder(activity)
            .setMessage(activity.getString(R.string.verified_dialog_message))
            .setTitle(activity.getString(R.string.verified_dialog_title))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.confirm)) { dialog, _ ->
                fragment.clearBackStack()
                fragment.openFragment(LinkSheetFragment())
                dialog.dismiss()
            }.show()
    }

    private fun startResendTimer() {
        // Update UI text when timer is active
        binding?.resendText?.setText(activity.getString(R.string.resend_waiting))
        binding!!.resendText.isEnabled = false

        // Two minutes at one-second ticks gives about 120 onTick calls before onFinish.
        val millisInFuture = TimeUnit.MINUTES.toMillis(2) // total = 2 min
        val countDownInterval = TimeUnit.SECONDS.toMillis(1) // tick each second

        resendTimer =
            object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // For millisUntilFinished 95000, minutes is 1 and seconds is 35000 / 1000 =
                    // 35, giving "01:35".
                    val minutes = (millisUntilFinished / 60000).toInt()
                    val seconds = ((millisUntilFinished % 60000) / 1000).toInt()

                    // The leading "0" is fixed, which holds because minutes never exceed 2; 5000
                    // ms gives "00:05", since seconds below 10 are zero-padded.
                    codeText.set("0" + minutes + ":" + (if (seconds > 9) seconds.toString() else "0$seconds"))
                }

                // Runs when the countdown ends, and is also called directly by resendCode after a
                // successful resend.
                override fun onFinish() {
                    // Clear the countdown
                    codeText.set("")
                    // Enable resend text when timer finishes
                    binding?.resendText?.setText(activity.getString(R.string.resend_code))
                    binding!!.resendText.isEnabled = true
                }
            }.start()
    }

    // --- Helpers ---
    private fun requestMobileChange(view: View) {
        // Overwrites the stored phone, so later resends and verifications use the new number's
        // verification object.
        mobileVerification.phoneNumber =
            binding!!.pinInput.text
                .toString()
        changeNumberCall
            .setObservable(
                DtapApi.verifyMobile(mobileVerification),
            ).setListener(
                object : ApiCallback<BaseResponse<Any>> {
                    override fun onStart() {
                        MessageHelper.showLoading(activity)
                    }

                    override fun onSuccess(response: BaseResponse<Any>?) {
                        MessageHelper.showWarning(activity, response?.message)
                        // Returns to OTP mode with a cleared code field so the user can enter the
                        // code sent to the new number.
                        resetFlow(view)
                    }

                    override fun onFailure(response: BaseResponse<Any>?) {
                        MessageHelper.showInfo(activity, response?.message)
                    }

                    override fun onError(e: Throwable?) {
                        MessageHelper.showInfo(activity, e?.message)
                    }
                },
            ).execute()
    }
    /**
     * Reverses enableNumberEdit: restores the confirm label, disables pinInput, which puts the
     * screen back in OTP mode, and shows the progress area again.
     */
    private fun resetFlow(view: View) {
        binding!!.submitButton.text = activity.getString(R.string.confirm)
        binding!!.pinInput.isEnabled = false
        ViewUtils.hideKeyboard(view)
        binding?.otpView?.text?.clear()
        binding!!.progressContainer.visibility = View.VISIBLE
    }

    private fun readArguments() {
        if (arguments != null) {
            // Username, phone and FCM setup all depend on the phone key being present; without it
            // they stay at their defaults.
            if (arguments.containsKey(activity.getString(R.string.key_phone_number))) {
                // The username comes from the national-code key, and both resendCode and verifyOtp
                // reuse it.
                mobileVerification.username =
                    arguments.getString(activity.getString(R.string.key_national_code))
                mobileVerification.phoneNumber =
                    arguments.getString(activity.getString(R.string.key_phone_number))
                // Kept unchanged so onVerifyClick can tell whether the user actually entered a
                // different number.
                originalPhone =
                    arguments.getString(activity.getString(R.string.key_phone_number))!!
                binding?.pinInput?.setText(mobileVerification.phoneNumber)

                // The token arrives asynchronously; verifyRegister.fcm is set only if the task
                // succeeds, so a verification sent earlier carries whatever fcm held before.
                FirebaseApp.initializeApp(activity)
                FirebaseMessaging
                    .getInstance()
                    .token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The same token is also saved to the activity preferences under the
                            // FCM key.
                            verifyRegister.fcm = task.result
                            AppUtils.getActivityPreferencesEditor(activity)
                                .putString(
                                    activity.getString(R.string.key_fcm_token),
                                    task.result.toString(),
                                ).apply()
                        }
                    }
            }

            if (arguments.containsKey(activity.getString(R.string.key_auth_action))) {
                // Without this key, type stays at its initial 0.
                type = arguments.getInt(activity.getString(R.string.key_auth_action))
            }
        }
    }
}
