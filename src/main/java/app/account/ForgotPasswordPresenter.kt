/*
 * Collects a phone number that is used as the username for a password reset request. bind stores
 * the binding and attaches a watcher to the input. onResetClick validates the number and, if it
 * passes, submitResetRequest sends a ForgotPassword request through RequestBuilder. On success the
 * auth action code and the submitted username are handed to SmsCodeAltFragment.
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
import app.binding.AuthAction
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.InputDialogBinding
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ForgotPassword
import presenter.BasePresenter
import res.StringRes
import callback.ApiCallback
import util.ViewUtils
import base.BaseFragment
import ui.screens.SmsCodeAltFragment
import contract.ViewPresenter

class ForgotPasswordPresenter(private val frActivity: FragmentActivity,val mFragment: BaseFragment<*,*>) : BasePresenter(frActivity),ViewPresenter<InputDialogBinding> {

    var binding: InputDialogBinding?= null
        private set
    private val request = RequestBuilder<BaseResponse<Any>>(frActivity,mFragment.lifecycleScope)
    /**
     * Shared across attempts. username is overwritten before each send and later read back in
     * onSuccess.
     */
    val forgotPasswordRequest = ForgotPassword()
    val bundle = Bundle()

    override fun bind(viewBinding: InputDialogBinding) {
        binding = viewBinding
        binding?.inputModel = this

        binding?.inputField?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null){
                    if (p0.isNotEmpty()){
                        // Fires only when the length is exactly 10. Typing the tenth digit clears
                        // the error and hides the keyboard, while an eleventh digit does neither.
                        if (p0.length == 10){
                            binding?.inputLayout?.isErrorEnabled = false
                            ViewUtils.hideKeyboard(binding?.inputField)
                        }
                    }
                }
            }

        })
    }

    override fun release() {

    }

    private fun validatePhoneNumber(view: View):Boolean{
        // Empty after trimming gives emptyPhoneError. Fewer than 10 characters, for example
        // "12345", gives invalidPhoneError. There is no upper length limit here, so 11 or more
        // characters pass.
        if (TextUtils.isEmpty(binding?.inputField?.text.toString().trim { it <= ' ' })){
            binding?.inputLayout?.error = frActivity.getString(StringRes.emptyPhoneError)
        }else if (binding?.inputField?.text.toString().length < 10){
            binding?.inputLayout?.error = frActivity.getString(StringRes.invalidPhoneError)
        }else{
            return true
        }

        return false
    }

    private fun submitResetRequest(){
        // Takes the raw field text, without trimming.
        forgotPasswordRequest.username = binding?.inputField?.text.toString()
        request.setObservable(DtapApi.forgotPassword(forgotPasswordRequest))
            .setListener(object :ApiCallback<BaseResponse<Any>>{
                override fun onStart() {
                    MessageHelper.showLoading(frActivity)
                }

                override fun onFailure(response: BaseResponse<Any>) {
                    MessageHelper.showInfo(frActivity,response.message.toString())
                }

                override fun onSuccess(response: BaseResponse<Any>) {
                    // Cleared so that the next screen receives only these two entries on each
                    // success.
                    bundle.clear()
                    bundle.putInt(frActivity.getString(StringRes.keyAuthAction),AuthAction.ForgetPassWord.code)
                    // Reads the username from the request object, meaning the value that was sent,
                    // not the field's current text.
                    bundle.putString(frActivity.getString(StringRes.keyUsername),forgotPasswordRequest.username)
                    mFragment.addFragment(SmsCodeAltFragment(),bundle)
                }

                override fun onError(e: Throwable) {
                    MessageHelper.showInfo(frActivity,e.message.toString())
                }

            })
            .execute()
    }


    fun onResetClick(view: View){
        // The keyboard is hidden whether or not validation passes.
        ViewUtils.hideKeyboard(view)
        if (validatePhoneNumber(view)){
            submitResetRequest()
        }
    }
}
