/*
 * Drives a form where a user sets a new password: secondEdt holds the new password and firstEdt
 * its confirmation. bind stores the view binding, reads username and code from the fragment
 * arguments, and attaches watchers that clear field errors once the input becomes valid.
 * onSubmitClick runs validateForm, fills the shared ChangePassword request and sends it through
 * RequestBuilder. On success the screen moves on to LinkSheetFragment. bind has to run before
 * onSubmitClick, because every field read goes through binding.
 */
package app.account

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.DtapApi
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.ButtonFormBinding
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ChangePassword
import presenter.BasePresenter
import res.StringRes
import callback.ApiCallback
import util.ViewUtils
import base.BaseFragment
import ui.screens.LinkSheetFragment
import contract.ViewPresenter

class ChangePasswordPresenter(val frActivity: FragmentActivity,val fragment: BaseFragment<*,*>) : BasePresenter(frActivity),ViewPresenter<ButtonFormBinding>{
    var binding:ButtonFormBinding?= null
        private set
    private val arguments = fragment.arguments
    /**
     * Built once per presenter and tied to the fragment's lifecycleScope. Each submit sets a new
     * observable and listener on it before calling execute.
     */
    private val request = RequestBuilder<BaseResponse<Any>>(frActivity,fragment.lifecycleScope)

    /**
     * Reused across submits. newPassword, username and code are overwritten every time.
     */
    private val changePasswordRequest = ChangePassword()

    private var username:String?= null
    /**
     * Starts as an empty string while username starts as null. Both keep these values unless the
     * arguments carry the username key.
     */
    private var code:String? = ""

    /**
     * Checks the rules in order and reports only the first failure. The empty check trims
     * characters up to space but the length check does not, so six spaces fail as empty while "
     * ab  " passes the length rule. A 5-character password gets shortPasswordError, and the
     * confirmation is not checked yet.
     */
    private fun validateForm():Boolean{
        if (TextUtils.isEmpty(binding?.secondEdt?.text.toString().trim { it <= ' ' })){
            binding?.secondInputLayout?.error = frActivity.getString(StringRes.emptyPasswordError)
        }else if (binding?.secondEdt?.text.toString().length < 6){
            binding?.secondInputLayout?.error = frActivity.getString(StringRes.shortPasswordError)
        }else if (TextUtils.isEmpty(binding?.firstEdt?.text.toString().trim { it <= ' ' })){
            binding?.firstInputLayout?.error = frActivity.getString(StringRes.emptyConfirmPasswordError)
        }else if (binding?.secondEdt?.text.toString() != binding?.firstEdt?.text.toString()){
            binding?.firstInputLayout?.error = frActivity.getString(StringRes.passwordMismatchError)
        }else return true

        return false
    }

    override fun bind(viewBinding: ButtonFormBinding) {
        viewBinding?.viewModel = this
        binding = viewBinding

        arguments?.let {
            // code is read only inside this branch. If codeKey is absent, Bundle.getString returns
            // null and replaces the empty default.
            if (it.containsKey(frActivity.getString(StringRes.usernameKey))){
                username = it.getString(frActivity.getString(StringRes.usernameKey))
                code = it.getString(frActivity.getString(StringRes.codeKey))
            }
        }

        // Only clears the error once the text reaches 6 characters. Errors themselves are set only
        // by validateForm.
        binding?.secondEdt?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null){
                    if (p0.isNotEmpty()){
                        if (p0.length >= 6){
                            binding?.secondInputLayout?.isErrorEnabled = false
                        }
                    }
                }
            }

        })

        binding?.firstEdt?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null){
                    if (p0.isNotEmpty()){
                        // Compares against the new password as it is now. Later edits to secondEdt
                        // do not re-run this check.
                        if (p0.toString() == binding?.secondEdt?.text.toString()){
                            binding?.firstInputLayout?.isErrorEnabled = false
                        }
                    }
                }
            }

        })
    }

    override fun release() {

    }

    fun onSubmitClick(view: View){
        ViewUtils.hideKeyboard(view)
        if (validateForm()){
            changePasswordRequest.newPassword = binding?.secondEdt?.text.toString()
            changePasswordRequest.username = username
            changePasswordRequest.code = code
            request.setObservable(DtapApi.changePassword(changePasswordRequest))
                .setListener(object :ApiCallback<BaseResponse<Any>>{
                    override fun onStart() {
                        MessageHelper.showLoading(frActivity)
                    }

                    override fun onFailure(response: BaseResponse<Any>?) {
                        MessageHelper.showInfo(frActivity,response?.message.toString())
                    }

                    override fun onSuccess(response: BaseResponse<Any>?) {
                        MessageHelper.showWarning(frActivity,frActivity.getString(StringRes.passwordChangedMessage))
                        fragment.popBackStack()
                        fragment.replaceFragment(LinkSheetFragment())
                    }

                    override fun onError(e: Throwable?) {
                        // A null message shows as the text "null", since toString is called on a
                        // nullable value.
                        MessageHelper.showInfo(frActivity,e?.message.toString())
                    }

                })
                .execute()
        }
    }
}
