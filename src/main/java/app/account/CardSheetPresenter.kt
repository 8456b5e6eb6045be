package app.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.DtapApi
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.FormInputBinding
import base.BaseFragment
import callback.ApiCallback
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DriverInfo
import com.ir.dtap.model.InquiryDriver
import contract.ViewPresenter
import presenter.BasePresenter
import res.StringRes
import ui.screens.LinkSheetFragment
import ui.screens.UserInfoFragment
import util.ViewUtils

/**
 * Drives the driver inquiry, the first step of registration: nameInput holds the national code
 * and emailInput the driving licence number. Submitting asks the server for the driver with both;
 * the driver it returns is passed under StringRes.driverInfoKey to UserInfoFragment, where the
 * user confirms it. The title link leads to the login screen instead.
 */
class CardSheetPresenter(private val frActivity: FragmentActivity, private val fragment: BaseFragment<*, *>) :
    BasePresenter(frActivity), ViewPresenter<FormInputBinding> {

    var binding: FormInputBinding? = null
        private set
    private val request = RequestBuilder<BaseResponse<DriverInfo>>(frActivity, fragment.lifecycleScope)
    private val inquiryDriver = InquiryDriver()

    override fun bind(binding: FormInputBinding) {
        this.binding = binding
        binding.setActions(this)
    }

    override fun release() {
    }

    /**
     * Sends the trimmed national code and licence number. A licence number that is not a number
     * is sent as 0, which the server answers like any driver it does not know: its message is
     * shown and the form stays.
     */
    fun onSubmitClick(view: View) {
        ViewUtils.hideKeyboard(view)
        inquiryDriver.driverNationalCode = binding?.nameInput?.text.toString().trim()
        inquiryDriver.driverLicenceNo = binding?.emailInput?.text.toString().trim().toLongOrNull() ?: 0
        request.setObservable(DtapApi.inquiryDriver(inquiryDriver))
            .setListener(object : ApiCallback<BaseResponse<DriverInfo>> {
                override fun onStart() {
                    MessageHelper.showLoading(frActivity)
                }

                override fun onFailure(response: BaseResponse<DriverInfo>?) {
                    MessageHelper.showInfo(frActivity, response?.message)
                }

                override fun onSuccess(response: BaseResponse<DriverInfo>?) {
                    val args = Bundle()
                    args.putParcelable(frActivity.getString(StringRes.driverInfoKey), response?.data)
                    fragment.navigateWithArgs(UserInfoFragment(), args)
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(frActivity, e?.message)
                }
            })
            .execute()
    }

    /**
     * Opens the login screen, for a driver who already has an account.
     */
    fun onTitleClick(view: View) {
        ViewUtils.hideKeyboard(view)
        fragment.navigateTo(LinkSheetFragment())
    }
}
