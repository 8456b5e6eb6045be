/*
 * Drives a registration form. bind stores the binding, reads the DriverInfo argument, attaches
 * watchers that clear field errors, and fetches the FCM token into the shared Register object.
 * Submitting hides the keyboard and validates the fields in a fixed order, stopping at the first
 * failure. It then copies driverInfo's nationalCode and the form text into Register and sends it
 * through RequestBuilder with this presenter as listener. Success, or a failure whose status
 * equals ResultCode.OtpSmsNotSend, opens SmsCodeFragment with the phone number, national code and
 * register action; any other outcome shows a message.
 */
package app.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DriverInfo
import com.ir.dtap.model.Register
import app.api.DtapApi
import app.binding.AuthAction
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import app.databinding.RegisterFormBinding
import com.google.firebase.FirebaseApp
import ui.navigation.NavTerms
import presenter.BasePresenter
import res.StringRes
import callback.ApiCallback
import util.ViewUtils
import base.BaseFragment
import ui.screens.SmsCodeFragment
import contract.ViewPresenter

class RegisterPresenter(
    private val activity: FragmentActivity,
    private val fragment: BaseFragment<*, *>
) : BasePresenter(activity), ViewPresenter<RegisterFormBinding?>, ApiCallback<BaseResponse<Any>> {

    private val register: Register = Register()
    private var driverInfo: DriverInfo? = null

    // Mobile number: optional leading 0, then 9 followed by nine digits
    private val phoneValidator: Regex = Regex("^0?9\\d{9}\$")

    /**
     * Assigned in bind, and every read below goes through it, so calls made before bind see null.
     */
    var binding: RegisterFormBinding? = null
        private set
    /**
     * Tied to the fragment's lifecycleScope. The one builder is reused, and each submit sets its
     * observable and listener again before execute.
     */
    private val request = RequestBuilder<BaseResponse<Any>>(
        activity,
        fragment.lifecycleScope
    )

    fun onSubmitClick(view: View) {
        ViewUtils.hideKeyboard(view)
        if (!validateInputs()) return
        submitRegistration()
    }

    /**
     * Checks run top to bottom and return at the first failure, so at most one problem is reported
     * per submit. Most errors go to the field's layout, but the short-text and terms checks show a
     * message instead.
     */
    private fun validateInputs(): Boolean {

        if (TextUtils.isEmpty(binding?.phoneEdit?.text.toString().trim { it <= ' ' })) {
            binding?.phoneLayout?.error = activity.getString(StringRes.error_phone_empty)
            return false
        }
        // Together with the regex below, this leaves only the 11-character form. For example,
        // 9123456789 has 10 characters and is rejected here, while 09123456789 passes both checks.
        if (binding?.phoneEdit?.text?.length!! < 11) {
            binding?.phoneLayout?.error = activity.getString(StringRes.error_phone_length)
            return false
        }
        if (!phoneValidator.matches(binding?.phoneEdit?.text.toString())) {
            binding?.phoneLayout?.error = activity.getString(StringRes.error_phone_invalid)
            return false
        }
        if (TextUtils.isEmpty(binding?.emailEdit?.text.toString().trim { it <= ' ' })) {
            binding?.emailLayout?.error = activity.getString(StringRes.error_password_empty)
            return false
        }
        // emailEdit's text is what submitRegistration sends as the password, so this minimum of 6
        // matches the watcher that clears emailLayout's error at 6 or more characters.
        if (binding?.emailEdit!!.text!!.length < 6) {
            MessageHelper.showInfo(context, activity.getString(StringRes.error_password_short))
            return false
        }
        if (TextUtils.isEmpty(binding?.nameEdit?.text.toString().trim { it <= ' ' })) {
            binding?.nameLayout?.error = activity.getString(StringRes.error_confirm_password_empty)
            return false
        }
        // nameEdit must equal emailEdit exactly, without trimming. The watcher on nameEdit applies
        // the same comparison to clear the error.
        if (binding?.emailEdit!!.text.toString() != binding?.nameEdit?.text.toString()) {
            binding?.nameLayout?.error = activity.getString(StringRes.error_password_mismatch)
            return false
        }
        if (binding?.termsCheckBox?.isChecked == false) {
            MessageHelper.showInfo(context, activity.getString(StringRes.error_terms_not_accepted))
            return false
        }
        return true
    }

    private fun submitRegistration() {
        register.nationalCode = driverInfo!!.nationalCode
        register.password = binding?.emailEdit?.text.toString()
        register.phoneNumber = binding?.phoneEdit?.text.toString()
        // The same Register instance is reused for every submit. These three fields are
        // overwritten each time, while fcmID is set only from the callback in bind.
        request.setObservable(DtapApi.register(register))
            .setListener(this)
            .execute()
    }

    override fun bind(viewDataBinding: RegisterFormBinding?) {
        binding = viewDataBinding
        viewDataBinding?.setViewModel(this)
        setupTextWatchers()
        FirebaseApp.initializeApp(activity)
        // The token arrives asynchronously. fcmID is assigned only once the task succeeds, and a
        // failed task leaves Register as it was.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            register.fcmID = task.result
        }
    }

    override fun release() {}

    fun setupTextWatchers() {
        // Submitting relies on this line, so bind must have run first.
        driverInfo = fragment.arguments?.getParcelable(getString(StringRes.driverInfoKey))

        // Each watcher only turns its field's error off when the field meets the same length or
        // equality rule that validateInputs checks. No watcher ever sets an error, so errors are
        // raised only on submit.
        binding?.phoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This needs exactly 11 characters, so a 12-character entry keeps its error, and
                // the regex is not consulted here.
                if (s != null && s.isNotEmpty() && s.length == 11) {
                    binding?.phoneLayout?.isErrorEnabled = false
                }
            }
        })

        binding?.emailEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty() && s.length >= 6) {
                    binding?.emailLayout?.isErrorEnabled = false
                }
            }
        })

        binding?.nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This compares against emailEdit's current text, so editing emailEdit afterwards
                // does not re-run this check.
                if (s != null && s.isNotEmpty() && s.toString() == binding?.emailEdit?.text.toString()) {
                    binding?.nameLayout?.isErrorEnabled = false
                }
            }
        })
    }

    override fun onStart() {
        MessageHelper.showLoading(activity)
    }

    override fun onFailure(response: BaseResponse<Any>?) {
        // An OtpSmsNotSend status goes to the same SMS code screen as success, with the same
        // arguments. Other statuses and a null response show the response's message instead.
        if (response?.status != null && response.status == ResultCode.OtpSmsNotSend.code) {
            val args = Bundle()
            args.putString(activity.getString(StringRes.key_phone_number), register.phoneNumber)
            args.putString(activity.getString(StringRes.key_national_code), register.nationalCode)
            args.putInt(activity.getString(StringRes.key_auth_action), AuthAction.Register.code)
            fragment.openFragmentWithArgs(SmsCodeFragment(), args)
        } else {
            MessageHelper.showInfo(activity, response?.message.toString())
        }
    }

    /**
     * Builds the same three arguments as onFailure, so the keys must stay in step. The
     * fragment is opened before the warning is shown.
     */
    override fun onSuccess(response: BaseResponse<Any>?) {
        val args = Bundle()
        args.putString(activity.getString(StringRes.key_phone_number), register.phoneNumber)
        args.putString(activity.getString(StringRes.key_national_code), register.nationalCode)
        args.putInt(activity.getString(StringRes.key_auth_action), AuthAction.Register.code)
        fragment.openFragmentWithArgs(SmsCodeFragment(), args)
        MessageHelper.showWarning(activity, response?.message)
    }

    /**
     * Transport errors end in a message only; nothing here clears the form, so the user can submit
     * again.
     */
    override fun onError(error: Throwable?) {
        MessageHelper.showInfo(activity, error?.message.toString())
    }

    fun onTermsClick(view: View) {
        ViewUtils.hideKeyboard(view)
        val terms = NavTerms()
        fragment.openFragment(terms)
    }
}
