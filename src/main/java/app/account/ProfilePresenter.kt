/*
 * Runs a user profile screen. It binds the user's info to a UserInfoBinding and offers three flows
 * through bottom-sheet dialogs: change password, change mobile number and log out. A password
 * change goes from validatePasswords to changePassword, and on success it calls logoutFromServer.
 * A mobile change goes from validatePhone to requestMobileChange, then ChangeMobileCallback fills
 * args and opens SmsCodeFragment. The dialogs, bindings and request builders are built once with
 * the presenter and reused; view is set by bind and cleared by release.
 */
package app.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.DtapApi
import app.binding.AuthAction
import app.binding.CustomBottomSheetDialog
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.EditFieldBinding
import app.databinding.EdtFormBinding
import app.databinding.UserInfoBinding
import app.model.ChangePasswordRequest
import res.StringRes
import app.session.ResendSessionStore
import com.ir.dtap.app.App
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.MobileVerification
import com.ir.dtap.model.User
import com.ir.dtap.view.activity.MainActivity
import base.BaseFragment
import callback.ApiCallback
import presenter.BasePresenter
import util.ViewUtils
import contract.ViewPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.screens.SmsCodeFragment

/**
 * frActivity supplies strings, dialogs, messages and the logout restart. fragment supplies the
 * lifecycleScope used by the request builders and the navigation to SmsCodeFragment. user supplies
 * the username sent with a mobile change.
 */
class ProfilePresenter(
    val frActivity: FragmentActivity,
    val fragment: BaseFragment<*, *>,
    val user: User,
) : BasePresenter(frActivity), ViewPresenter<UserInfoBinding> {

    /**
     * An optional leading 0, then 9, then nine digits. "09123456789" (11 chars) matches.
     * "9123456789" (10 chars) also matches, but validatePhone's later length check rejects it.
     */
    private val phonePattern = Regex("^0?9\\d{9}$")
    /**
     * This one object is reused for every mobile-change request; requestMobileChange overwrites
     * its fields each time.
     */
    private val verification: MobileVerification = MobileVerification()
    /**
     * changePassword sends its request through this builder; the listener is replaced on every
     * call.
     */
    private val verifyRequest = RequestBuilder<BaseResponse<Any>>(frActivity, fragment.lifecycleScope)
    private val logoutRequest = RequestBuilder<BaseResponse<Any>>(frActivity, fragment.lifecycleScope)
    private val changeRequest = RequestBuilder<BaseResponse<Any>>(fragmentActivity, fragment.lifecycleScope)
    /**
     * This one object is reused for every password change; onPasswordConfirm overwrites both
     * fields before each request.
     */
    private val credentials = ChangePasswordRequest()
    /**
     * Property initializers run in declaration order, so this binding must stay above
     * passwordDialog, which takes its root as the custom view.
     */
    private val passwordBinding = EdtFormBinding.inflate(LayoutInflater.from(frActivity), null, false)
    private val passwordDialog = CustomBottomSheetDialog.Builder(frActivity)
        .setTitle(frActivity.getString(StringRes.change_password_title))
        .setMessage(frActivity.getString(StringRes.change_password_message))
        .setCustomView(passwordBinding.root)
        .setPositiveButton(frActivity.getString(StringRes.change_password_confirm)) { dialog, _ -> onPasswordConfirm(dialog) }
        .build()
    /**
     * This must stay above phoneDialog for the same initialization-order reason.
     */
    private val phoneBinding = EditFieldBinding.inflate(LayoutInflater.from(frActivity), null, false)
    private val phoneDialog = CustomBottomSheetDialog.Builder(frActivity)
        .setTitle(fragment.getString(StringRes.change_mobile_title))
        .setPositiveButton(fragment.getString(StringRes.change_mobile_confirm)) { dialog, _ -> onPhoneConfirm(dialog) }
        .setNegativeButton(fragment.getString(StringRes.change_mobile_cancel)) { dialog, _ -> dismissPhoneDialog(dialog) }
        .setCustomView(phoneBinding.root)
        .build()

    /**
     * This bundle is shared with ChangeMobileCallback, which clears and refills it before each
     * navigation.
     */
    val args = Bundle()
    /**
     * This is null until bind runs, and release sets it back to null.
     */
    private var view: UserInfoBinding? = null

    private fun dismissLogoutDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The dialog closes before the logout request starts, so it is gone by the time the loading
     * indicator appears.
     */
    private fun confirmLogout(dialog: DialogInterface) {
        dialog.dismiss()
        logoutFromServer()
    }

    /**
     * If validation fails, the dialog stays open and the error shows on the input layout.
     */
    private fun onPhoneConfirm(dialog: DialogInterface) {
        submitPhoneNumber(phoneBinding, dialog)
    }

    private fun dismissPhoneDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun submitPhoneNumber(binding: EditFieldBinding, dialog: DialogInterface) {
        if (validatePhone(binding)) {
            requestMobileChange(dialog, binding)
        }
    }

    /**
     * thirdEdt holds the current password, secondEdt the new one and firstEdt the confirmation. On
     * failure the message shows on the dialog's own view, so the sheet stays open for correction.
     */
    private fun onPasswordConfirm(dialog: DialogInterface) {
        val result = validatePasswords(passwordBinding)
        if (result.first) {
            credentials.currentPassword = passwordBinding.thirdEdt.text.toString()
            credentials.newPassword = passwordBinding.secondEdt.text.toString()
            changePassword(credentials, dialog)
        } else {
            MessageHelper.showInfoOnView(frActivity, result.second, passwordBinding.root)
        }
    }

    /**
     * onFailure dismisses the dialog, but onError leaves it open. On success the warning shows,
     * the keyboard hides, the dialog closes, and logoutFromServer ends the session.
     */
    private fun changePassword(request: ChangePasswordRequest, dialog: DialogInterface) {
        verifyRequest.setListener(object : ApiCallback<BaseResponse<Any>> {
            override fun onFailure(response: BaseResponse<Any>?) {
                MessageHelper.showInfo(frActivity, response?.message)
                dialog.dismiss()
            }

            override fun onSuccess(response: BaseResponse<Any>?) {
                MessageHelper.showWarning(frActivity, frActivity.getString(StringRes.password_changed))
                ViewUtils.hideKeyboard(fragment.view)
                dialog.dismiss()
                logoutFromServer()
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(frActivity, e?.message)
            }

            override fun onStart() {
                MessageHelper.showLoading(frActivity)
            }
        }).setObservable(DtapApi.changePasswordInApp(request))
            .execute()
    }

    /**
     * The username comes from user.info and is null when info is null.
     */
    private fun requestMobileChange(dialog: DialogInterface, binding: EditFieldBinding) {
        verification.phoneNumber = binding.normalEdit.text.toString()
        verification.username = user.info?.username
        changeRequest.setObservable(DtapApi.verifyMobile(verification))
            .setListener(ChangeMobileCallback(dialog, this, binding))
            .execute()
    }

    /** Opens the SMS code screen once the new mobile number was accepted. */
    class ChangeMobileCallback(
        private val dialog: DialogInterface,
        private val presenter: ProfilePresenter,
        private val binding: EditFieldBinding
    ) : ApiCallback<BaseResponse<Any>> {
        /**
         * Failure and error leave the phone dialog open so the number can be edited and sent
         * again.
         */
        override fun onFailure(response: BaseResponse<Any>?) {
            MessageHelper.showInfo(presenter.fragmentActivity, response?.message)
        }

        override fun onError(e: Throwable?) {
            MessageHelper.showInfo(presenter.fragmentActivity, e?.message)
        }

        override fun onStart() {
            MessageHelper.showLoading(presenter.fragmentActivity)
        }

        /**
         * args is cleared first so no keys remain from an earlier navigation. It then holds the
         * auth action code, the username under the national-code key, and the number read back
         * from the dialog's field.
         */
        override fun onSuccess(response: BaseResponse<Any>?) {
            dialog.dismiss()
            presenter.args.clear()
            presenter.args.putInt(
                presenter.frActivity.getString(StringRes.key_auth_action),
                AuthAction.ChangeMobileNumberInsideApp.code
            )
            presenter.args.putString(presenter.frActivity.getString(StringRes.key_national_code), presenter.user.info?.username)
            presenter.args.putString(
                presenter.frActivity.getString(StringRes.key_phone_number),
                binding.normalEdit.text.toString()
            )
            presenter.fragment.openFragment(SmsCodeFragment(), presenter.args)
            MessageHelper.showWarning(presenter.fragmentActivity, response?.message)

        }
    }

    /**
     * The checks run in order, and the first failure sets its error text on inputLayout and
     * returns false. Example: an empty field gives mobile_empty, "0812345678" fails the pattern,
     * and "9123456789" passes the pattern but has length 10, so it gets mobile_wrong_length.
     */
    private fun validatePhone(binding: EditFieldBinding): Boolean {
        if (binding.normalEdit.text.isNullOrEmpty()) {
            binding.inputLayout.error = frActivity.getString(StringRes.mobile_empty)
            return false
        }
        if (!phonePattern.matches(binding.normalEdit.text.toString())) {
            binding.inputLayout.error = frActivity.getString(StringRes.mobile_invalid)
            return false
        }
        if (binding.normalEdit.text?.length != 11) {
            binding.inputLayout.error = frActivity.getString(StringRes.mobile_wrong_length)
            return false
        }
        return true
    }

    /**
     * Returns (true, "") when every check passes; otherwise it returns false with the message of
     * the first failed check. The order is: current password empty, new password shorter than 6,
     * confirmation empty, confirmation differs from new, new equals current. Example: a new
     * password of "abc12" (length 5) reports too short even if the confirmation is also empty.
     */
    private fun validatePasswords(binding: EdtFormBinding): Pair<Boolean, String> {

        if (binding.thirdEdt.text.isNullOrEmpty()) {
            return Pair(false, frActivity.getString(StringRes.current_password_empty))
        }
        if (binding.secondEdt.text?.length!! < 6) {
            return Pair(false, frActivity.getString(StringRes.new_password_too_short))
        }
        if (binding.firstEdt.text?.length == 0) {
            return Pair(false, frActivity.getString(StringRes.confirm_password_empty))
        }
        if (binding.firstEdt.text.toString() != binding.secondEdt.text.toString()) {
            return Pair(false, frActivity.getString(StringRes.password_mismatch))
        }

        if (binding.secondEdt.text.toString() == binding.thirdEdt.text.toString()) {
            return Pair(false, frActivity.getString(StringRes.password_same_as_current))
        }
        return Pair(true, "")
    }

    /**
     * On success, a coroutine on the activity's lifecycleScope clears the stored session user and
     * all database tables on Dispatchers.IO. Meanwhile the main thread starts MainActivity and
     * finishes this activity.
     */
    private fun logoutFromServer() {
        logoutRequest.setObservable(DtapApi.logout()).setListener(
            object : ApiCallback<BaseResponse<Any>> {
                override fun onFailure(response: BaseResponse<Any>?) {
                    MessageHelper.showInfo(frActivity, response?.message)
                }

                override fun onSuccess(response: BaseResponse<Any>?) {
                    frActivity.lifecycleScope.launch(Dispatchers.IO) {
                        // Clear session from ResendSessionStore
                        ResendSessionStore.getInstance().setUser(null)
                        // Clear database tables
                        App.database.clearAllTables()
                    }
                    val intent = Intent(frActivity, MainActivity::class.java)
                    frActivity.startActivity(intent)
                    frActivity.finish()
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(frActivity, e?.message)

                }

                override fun onStart() {
                    MessageHelper.showLoading(frActivity)
                }
            }).execute()
    }

    override fun release() {
        view = null
    }

    /**
     * Each call flips the phone dialog between shown and hidden; the same dialog instance is kept
     * across calls.
     */
    fun togglePhoneDialog() {
        if (phoneDialog.isShowing)
            phoneDialog.dismiss()
        else
            phoneDialog.show()
    }

    fun  togglePasswordDialog(){
        if (passwordDialog.isShowing)
            passwordDialog.dismiss()
        else
            passwordDialog.show()
    }

    /**
     * This stores the binding for release, and it gives the binding this presenter and user.info
     * as its variables.
     */
    override fun bind(binding: UserInfoBinding) {
        view = binding
        binding?.presenter = this
        view?.userInfo = user.info

    }

    /**
     * Unlike the phone and password dialogs, a new logout dialog is built on every call.
     */
    fun showLogoutDialog() {
        CustomBottomSheetDialog.Builder(frActivity)
            .setTitle(frActivity.getString(StringRes.logout_title))
            .setMessage(frActivity.getString(StringRes.logout_message))
            .setNegativeButton(frActivity.getString(StringRes.logout_cancel)) { dialog, _ -> dismissLogoutDialog(dialog) }
            .setPositiveButton(frActivity.getString(StringRes.logout_confirm)) { dialog, _ -> confirmLogout(dialog) }
            .build()
            .show()
    }
}
