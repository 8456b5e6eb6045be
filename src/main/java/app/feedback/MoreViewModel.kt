/*
 * Backs the user profile screen that links to other pages. bind attaches the binding, shows the
 * session user's info and may start a one-off database read of notifications that reveals a
 * divider when any exist. The open methods only ask the hosting fragment to navigate. openProfile
 * first fetches user info from the API when the session user has none, and waits for that before
 * navigating.
 */
package app.feedback

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callback.ApiCallback
import app.api.DtapApi
import base.BaseFragment
import app.binding.RequestBuilder
import app.databinding.UserProfileBinding
import presenter.BasePresenter
import contract.ViewPresenter
import app.session.ResendSessionStore
import repository.AppRepository
import repository.NotificationRepository
import com.ir.dtap.app.App
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.UserInfo
import kotlinx.coroutines.launch
import ui.navigation.NavAbout
import ui.navigation.NavTerms
import ui.navigation.NavNotifications
import ui.navigation.NavFaq
import ui.navigation.NavFeedback
import ui.navigation.NavSettings
import ui.screens.UserEditFragment

class MoreViewModel(val frActivity: FragmentActivity, val fragment: BaseFragment<*, *>) :
    BasePresenter(frActivity), ViewPresenter<UserProfileBinding> {
    private var binding: UserProfileBinding? = null
    /**
     * Read once, when the presenter is built. Only -1 makes bind load notifications; any other
     * value, including null, skips the read.
     */
    private var pendingCode: Int? = AppRepository.getNotificationCount()
    /**
     * Stays 0 until loadNotification finishes. It is never reset, so a later bind on the same
     * instance still sees the last count.
     */
    private var notificationCount = 0
    val session = ResendSessionStore.getInstance()
    /**
     * Built eagerly from session.getUser()!!, so constructing this class throws when the session has no
     * user.
     */
    val profileItem = UserEditFragment(session.getUser()!!)
    /**
     * Tied to the fragment's lifecycle scope, while the notification read runs in the activity's
     * scope.
     */
    private val userInfoRequest =
        RequestBuilder<BaseResponse<UserInfo>>(frActivity, fragment.lifecycleScope)

    override fun bind(binding: UserProfileBinding) {
        this.binding = binding
        binding?.also {
            it.viewModel = this
        }
        val info = session.getUser()?.info
        this.binding?.user = info

        if (pendingCode == -1) {
            loadNotification()
        }

        // On a first bind the count is still 0, because the read starts above but finishes later.
        // This check matters only when bind runs again after a load has finished.
        if (notificationCount != 0) {
            this.binding?.divider?.visibility = View.VISIBLE
        }
    }

    override fun release() {

    }

    private fun loadNotification() {
        val repository = NotificationRepository(App.database.notificationDao())
        // The coroutine touches binding when it resumes, so it updates whichever binding is
        // attached at that moment.
        frActivity.lifecycleScope.launch {
            val notifications = repository.getNotifications()
            notificationCount = notifications.size
            // The count is known only once the read returns, so it is stored and the badge shown
            // from here.
            if (notificationCount != 0) {
                AppRepository.updateNotificationCount(notificationCount)
                binding?.divider?.visibility = View.VISIBLE
            }
        }
    }

    fun openFeedback() {
        fragment.navigateTo(NavFeedback())
    }

    fun openTerms() {
        fragment.navigateTo(NavTerms())
    }

    fun openNotifications() {
        fragment.navigateTo(NavNotifications())
    }

    fun openProfile() {
        // The !! throws if the session has no user. When info is missing, navigation happens only
        // in onSuccess. The other callbacks are empty, so on failure or error the profile screen
        // is not opened.
        if (session.getUser()!!.info == null) {
            userInfoRequest.setListener(object : ApiCallback<BaseResponse<UserInfo>> {
                override fun onStart() {

                }

                override fun onFailure(response: BaseResponse<UserInfo>?) {

                }

                override fun onSuccess(response: BaseResponse<UserInfo>?) {
                    // The response data is stored on the current session user before navigating. A
                    // null response or null data leaves info null.
                    ResendSessionStore.getInstance().getUser()?.info = response?.data
                    session.fetchUserInfo(frActivity.lifecycleScope)
                    fragment.navigateTo(profileItem)
                }

                override fun onError(e: Throwable) {

                }
            }).setObservable(DtapApi.getUserInfo()).execute()
        } else {
            fragment.navigateTo(profileItem)
        }
    }

    fun openHelp() {
        fragment.navigateTo(NavFaq())
    }

    fun openAbout() {
        fragment.navigateTo(NavAbout.newInstance())
    }

    fun openSettings() {
        fragment.navigateTo(NavSettings())
    }
}
