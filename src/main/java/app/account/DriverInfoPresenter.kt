/*
 * Shows a DriverInfo taken from the fragment arguments and lets the layout call back into this
 * presenter. Back returns to ViewFragment. Next forwards the same DriverInfo to ServiceFragment
 * under the same key.
 */
package app.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.DriverInfoBinding
import com.ir.dtap.model.DriverInfo
import presenter.BasePresenter
import res.StringRes
import base.BaseFragment
import ui.screens.ServiceFragment
import ui.screens.ViewFragment
import contract.ViewPresenter

class DriverInfoPresenter(private val frActivity: FragmentActivity,private val fragment:BaseFragment<*,*>) : BasePresenter(frActivity),ViewPresenter<DriverInfoBinding>{

    private var driverInfo:DriverInfo?= null
    /**
     * One bundle is reused across clicks, and each onNextClick overwrites the same key.
     */
    private val bundle = Bundle()

    override fun bind(viewBinding: DriverInfoBinding) {
        // Loading first means driverInfo is on the binding before the presenter is set as its
        // handler.
        loadDriverInfo(viewBinding!!)
        bindPresenter(viewBinding)
    }

    private fun loadDriverInfo(binding:DriverInfoBinding){
        driverInfo = fragment.arguments?.getParcelable(frActivity.getString(StringRes.driverInfoKey))
        binding.driverInfo = driverInfo
    }

    override fun release() {

    }

    private fun bindPresenter(binding:DriverInfoBinding){
        binding.handler = this
    }

    fun onBackClick(view: View){
        fragment.popBackStack()
        fragment.replaceFragment(ViewFragment())
    }

    fun onNextClick(){
        // Does nothing when the arguments held no DriverInfo.
        driverInfo?.let {
            bundle.putParcelable(context.getString(StringRes.driverInfoKey),it)
            fragment.addFragment(ServiceFragment(),bundle)
        }
    }
}
