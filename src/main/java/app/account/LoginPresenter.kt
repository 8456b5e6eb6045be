/*
 * Drives a sign-in form. bind attaches the form binding and adds text listeners that clear field
 * errors as the user types. onSignInClick checks both fields and sends their text through a
 * request builder tied to the fragment's lifecycle scope. The presenter is the request's listener,
 * so results return through onSuccess, onFailure or onError, which open an SMS-code screen or show
 * a message. The click handlers read and write the form only through binding, so bind must run
 * first.
 */
package app.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.DtapApi
import callback.ApiCallback
import base.BaseFragment
import presenter.BasePresenter
import contract.ViewPresenter
import app.binding.AuthAction
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import app.databinding.BaseFormBinding
import app.model.PhoneRequest
import res.AnimRes
import res.StringRes
import util.ViewUtils
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.SignIn
import ui.screens.SmsCodeAltFragment
import ui.screens.SmsCodeFragment
import ui.screens.InfoFragment
import ui.screens.CardSheetFragment

class LoginPresenter(
    frActivity: FragmentActivity,
    mFragment: BaseFragment<*, *>,
) : BasePresenter(frActivity),
    ViewPresenter<BaseFormBinding>,
    ApiCallback<BaseResponse<PhoneRequest>> {

    private var activity: FragmentActivity = frActivity
    private var fragment: BaseFragment<*, *> = mFragment

    /**
     * Stays null until bind stores the form; only this class can assign it.
     */
    var binding: BaseFormBinding? = null
        private set
    /**
     * Built once with the fragment's lifecycleScope and reused for every sign-in tap, each time
     * with a new observable.
     */
    private val loginCall =
        RequestBuilder<BaseResponse<PhoneRequest>>(frActivity, mFragment.lifecycleScope)

    /**
     * One SignIn object is kept and overwritten with the field text on each submit that passes
     * validation.
     */
    private var signIn: SignIn = SignIn()

    override fun onStart() {
        MessageHelper.showLoading(activity)
    }

    override fun release() {
    }

    override fun bind(view: BaseFormBinding) {
        binding = view
        // Gives the layout this presenter as its model.
        binding?.setModel(this)
        bindListeners()
    }

    private fun bindListeners() {
        // The start icon starts hidden. Once visible, tapping it empties usernameEdit.
        binding?.usernameLayout?.isStartIconVisible = false
        binding?.usernameLayout?.setStartIconOnClickListener {
            clearInput(it)
        }
        // The non-null assertion throws if binding or usernameEdit is null; bind assigns binding
        // just before this runs.
        binding?.usernameEdit!!.addTextChangedListener(object : TextWatcher {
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

            // Only a length of exactly 10 hides the username error. Typing an 11th character
            // leaves any shown error in place until the next submit, and clearing the field never
            // hides it.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        if (binding?.usernameLayout?.isStartIconVisible != true) {
                        }
                    }
                    if (s.length == 10) {
                        binding!!.usernameLayout.isErrorEnabled = false
                    }
                }
            }
        })
        binding?.passwordEdit!!.addTextChangedListener(object : TextWatcher {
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

            // Hides the password error once there are 6 or more characters, so typing the sixth
            // one removes a passwordTooShort error.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= 6) {
                        binding!!.passwordLayout.isErrorEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Emptying the text fires the username watcher with length 0, which leaves the error state
     * unchanged.
     */
    private fun clearInput(@Suppress("UNUSED_PARAMETER")view: View) {
        binding?.usernameEdit?.text?.clear()
    }

    /**
     * Checks run in order and stop at the first failure, so at most one field gets an error per
     * call. usernameEdit needs 10 or more characters and passwordEdit 6 or more. The empty check
     * trims characters up to ' ' but the length check does not, so ten spaces give
     * usernameRequired, while nine letters give usernameInvalid.
     */
    private fun validateInput(): Boolean {
        // The predicate drops every character whose code is at or below a space, so tabs and
        // newlines count as blank too.
        if (TextUtils.isEmpty(binding?.usernameEdit?.text.toString().trim { it <= ' ' })) {
            binding?.usernameLayout?.error = getString(StringRes.usernameRequired)
        } else if (binding?.usernameEdit?.text.toString().length < 10) {
            binding?.usernameLayout?.error = getString(StringRes.usernameInvalid)
        } else if (TextUtils.isEmpty(binding?.passwordEdit?.text.toString().trim { it <= ' ' })) {
            binding?.passwordLayout?.error = getString(StringRes.passwordRequired)
        } else if (binding?.passwordEdit?.text.toString().length < 6) {
            binding?.passwordLayout?.error = getString(StringRes.passwordTooShort)
        } else {
            return true
        }
        return false
    }

    fun onRegisterClick(view: View) {
        ViewUtils.hideKeyboard(view)
        fragment.navigate(CardSheetFragment(), AnimRes.enter, AnimRes.exit)
    }

    fun onForgotPasswordClick(view: View) {
        ViewUtils.hideKeyboard(view)
        fragment.navigate(
            InfoFragment(),
            AnimRes.enter,
            AnimRes.exit,
        )
    }

    fun onSignInClick(view: View) {
        ViewUtils.hideKeyboard(view)
        // A failed check has already set one field error, and no request is sent.
        if (validateInput()) {
            signIn.username = binding?.usernameEdit?.text.toString()
            signIn.password = binding?.passwordEdit?.text.toString()
            // Passing this as the listener routes the result to onSuccess, onFailure or onError
            // below.
            loginCall.setObservable(DtapApi.signIn(signIn))
                .setListener(this)
                .execute()
        }
    }

    override fun onError(e: Throwable?) {
        // A null throwable or a throwable with no message passes null as the message text.
        MessageHelper.showErrorMessage(activity, e?.message)
    }

    override fun onFailure(response: BaseResponse<PhoneRequest>?) {
        // Hides the loading indicator shown by onStart before either branch runs.
        MessageHelper.hideLoading(activity)
        // A null response skips this branch and reaches the else branch, which passes a null
        // message.
        if (response?.status == ResultCode.NOT_VERIFIED.code) {
            val bundle = Bundle()
            bundle.putInt(
                activity.getString(StringRes.key_auth_action),
                AuthAction.NotVerify.code,
            )
            // The username field's text is stored under the national-code key.
            bundle.putString(
                activity.getString(StringRes.key_national_code),
                binding?.usernameEdit?.text.toString(),
            )
            bundle.putString(
                activity.getString(StringRes.key_phone_number),
                response.data?.phoneNumber,
            )
            // Navigation is requested before the warning is shown, so the warning comes up as the
            // SMS screen opens.
            fragment.navigateWithArgs(SmsCodeFragment(), bundle)
            MessageHelper.showWarning(activity, response.message.toString())
        } else {
            MessageHelper.showErrorMessage(activity, response?.message)
        }
    }

    /**
     * Passes the same username and phone number as the NOT_VERIFIED branch, but under the keys
     * SmsCodeAltFragment reads, tagged AuthAction.Login. The phone number is null when the
     * response or its data is null.
     */
    override fun onSuccess(response: BaseResponse<PhoneRequest>?) {
        val bundle = Bundle()
        bundle.putInt(
            activity.getString(StringRes.keyAuthAction),
            AuthAction.Login.code,
        )
        bundle.putString(
            activity.getString(StringRes.keyUsername),
            binding?.usernameEdit?.text.toString(),
        )
        bundle.putString(
            activity.getString(StringRes.keyPhoneNumber),
            response?.data?.phoneNumber,
        )
        fragment.navigateWithArgs(SmsCodeAltFragment(), bundle)
    }
}
