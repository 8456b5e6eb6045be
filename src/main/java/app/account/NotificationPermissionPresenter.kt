/*
 * Backs a two-button layout. Binding it registers this presenter as the view model and, when
 * AppUtils reports the notification permission missing, shows a bottom sheet explaining the
 * permission. Confirming the sheet closes it and asks the system for POST_NOTIFICATIONS through
 * ActivityCompat, so the system prompt only follows the user's tap. The two navigation methods are
 * reached from the layout, and each opens a new sheet fragment through the hosting BaseFragment.
 */
package app.account

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.databinding.DualButtonBinding
import presenter.BasePresenter
import res.StringRes
import base.BaseFragment
import ui.screens.CardSheetFragment
import ui.screens.LinkSheetFragment
import contract.ViewPresenter

class NotificationPermissionPresenter(
    private val activity: FragmentActivity,
    private val fragment: BaseFragment<*, *>
) : BasePresenter(activity), ViewPresenter<DualButtonBinding?> {

    private fun requestPermissionIfNeeded() {
        // When the permission is already granted, nothing is shown, so binding again after the
        // grant stays silent.
        if (AppUtils.isNotificationPermissionMissing(activity)) {
            val dialog: CustomBottomSheetDialog = CustomBottomSheetDialog.Builder(activity)
                .setAnimation("permission", 2)
                .setTitle(activity.getString(StringRes.notification_permission_title))
                .setMessage(activity.getString(StringRes.notification_permission_message))
                .setPositiveButton(activity.getString(StringRes.notification_permission_confirm)) { dialog1: DialogInterface, which: Int ->
                    dialog1.dismiss()
                    // The result is delivered to the activity's onRequestPermissionsResult with
                    // request code 4003. Nothing in this presenter reads it.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        4003
                    )
                }
                .build()

            if (dialog.isShowing) {
                dialog.dismiss()
            } else {
                dialog.show()
            }
        }
    }

    override fun release() {}

    override fun bind(viewDataBinding: DualButtonBinding?) {
        viewDataBinding?.setViewModel(this)
        requestPermissionIfNeeded()
    }

    fun navigateToHome() {
        val linkSheetFragment = LinkSheetFragment()
        fragment.openFragment(linkSheetFragment)
    }

    fun navigateToNext() {
        val cardSheetFragment = CardSheetFragment()
        fragment.openFragment(cardSheetFragment)
    }
}
