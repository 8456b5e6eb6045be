/*
 * Fills an OTP field from an SMS read through SmsRetriever user consent, on the otpForm layout.
 * createPresenter requests consent, registers smsReceiver, then sets an OtpVerificationPresenter.
 * When a message is reported, its intent is launched through the launcher made in onCreate, and a
 * RESULT_OK reply puts the message's digits into otpView.
 */
package ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.account.OtpVerificationPresenter
import app.databinding.OtpFormBinding
import base.BaseFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import res.LayoutIds
import sms.SmsRetrieverHelper

class SmsCodeFragment : BaseFragment<OtpFormBinding, OtpVerificationPresenter>() {

    override fun getLayoutId(): Int = LayoutIds.otpForm

    override fun getTitle(): String = ""

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in createPresenter; skipped if no activity is attached at
        // this point.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun createPresenter(savedOrNull: Bundle?) {
        requestSmsRetriever()
        // Both calls do nothing without an attached activity, and they run before the presenter is
        // set.
        registerSmsReceiver()
        setPresenter(activity?.let { OtpVerificationPresenter(it, this) })
    }

    override fun bindBinding(binding: OtpFormBinding) {}

    private lateinit var mStartForResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Its listener reads mStartForResultLauncher only when a message arrives, which must come
     * after onCreate or the lateinit access throws.
     */
    private val smsReceiver = SmsRetrieverHelper().apply {
        setListener(object : SmsRetrieverHelper.SmsListener {
            override fun onSmsReceived(intent: Intent) {
                mStartForResultLauncher.launch(intent)
            }

            override fun onTimeout() {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started.
        mStartForResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                // The !! throws if the result has no data or no message extra.
                val message =
                    it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)!!

                    // Digit runs are concatenated: 'OTP 98 76!' becomes ' 98 76 ', then '98 76',
                    // then ['98','76'], then '9876'; a message with no digits gives an empty
                    // string.
                    val otp = message
                        .replace("[^0-9]+".toRegex(), " ")  // replace non-digits with space
                        .trim { c -> c <= ' ' }
                        .split(" ".toRegex())
                        .dropLastWhile { part -> part.isEmpty() }
                        .toTypedArray()
                        .let { parts -> TextUtils.join("", parts) }  // join without separator

                    // Nothing happens if the presenter, its binding or otpView is null.
                    presenter?.binding?.otpView?.setText(otp)

                }
            }
    }

    private fun registerSmsReceiver() {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        // From API 33 the exported flag is required; exported lets the Play services broadcast
        // arrive, while SEND_PERMISSION limits senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                smsReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    // Asks the user's consent to read the next SMS from the given sender
    private fun requestSmsRetriever() {
        activity?.let {
            SmsRetriever.getClient(it)
                .startSmsUserConsent("+9800000000")
                .addOnSuccessListener(SmsCodeCallback::consume)
                .addOnFailureListener(::onSmsRequestFailed)
        }
    }

    private fun onSmsRequestFailed(exception: Exception) {
    }

    private object SmsCodeCallback {
        fun consume(void: Void?) {
        }
    }
}
