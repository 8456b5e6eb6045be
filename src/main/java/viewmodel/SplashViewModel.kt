package viewmodel

import androidx.lifecycle.lifecycleScope
import app.api.DtapApi
import app.api.DtapRetrofit
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.ScreenBinding
import callback.ApiCallback
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.UpdateApp
import com.ir.dtap.view.activity.SplashActivity
import contract.ViewPresenter
import presenter.BasePresenter

/**
 * The splash screen's view-model. On bind it asks the server for the current version of the app
 * (GET Setting/GetVersionInfo). When the installed version is the current one, it opens
 * MainActivity through the activity's restart(). Otherwise it shows the update dialog, and the
 * splash stays. A failed check shows its message and the splash stays; with no network,
 * DtapRetrofit's retry dialog runs the check again.
 */
class SplashViewModel(private val activity: SplashActivity) : BasePresenter(activity),
    ViewPresenter<ScreenBinding> {

    private var binding: ScreenBinding? = null
    private val versionRequest =
        RequestBuilder<BaseResponse<UpdateApp>>(activity, activity.lifecycleScope)

    override fun bind(binding: ScreenBinding) {
        this.binding = binding
        checkVersion()
    }

    override fun release() {
        binding = null
    }

    private fun checkVersion() {
        versionRequest.setObservable(DtapApi.getAppUpdate()).setListener(object :
            ApiCallback<BaseResponse<UpdateApp>> {
            override fun onStart() {
                // The loading animation plays while the check runs, as it does on this screen
                // while DtapRetrofit refreshes the token.
                binding?.title = "loading"
                binding?.animationView?.playAnimation()
            }

            override fun onSuccess(response: BaseResponse<UpdateApp>?) {
                val updateApp = response?.data
                // Without version data there is nothing to offer, so the app goes on as well.
                if (updateApp == null || updateApp.equalVersions) {
                    activity.restart()
                } else {
                    DtapRetrofit.instance.showUpdateDialog(activity, updateApp)
                }
            }

            override fun onFailure(response: BaseResponse<UpdateApp>?) {
                MessageHelper.showInfo(activity, response?.message)
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(activity, e?.message)
            }
        }).execute()
    }
}
