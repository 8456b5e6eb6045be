package ui.navigation

import android.os.Bundle
import app.databinding.SettingsSwitchBinding
import app.feedback.SettingsActions
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The settings screen (night mode, delete photo after send): hosts SettingsActions on the
 * fr_setting layout. The More tab's settings row opens it.
 */
class NavSettings : BaseFragment<SettingsSwitchBinding, SettingsActions>() {
    override fun getLayoutId(): Int = LayoutIds.fr_setting

    override fun getTitle(): String = getString(R.string.layout_settings)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { SettingsActions(it) })
    }

    override fun bindBinding(binding: SettingsSwitchBinding) {}
}
