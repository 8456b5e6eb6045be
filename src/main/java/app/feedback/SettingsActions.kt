package app.feedback

import androidx.fragment.app.FragmentActivity
import app.binding.SettingsStore
import app.databinding.SettingsSwitchBinding
import contract.ViewPresenter
import presenter.BasePresenter

/**
 * Presenter of the settings screen and the view model of its layout. The first switch turns night
 * mode on or off and the second whether a checklist photo is deleted from the device after it is
 * sent. Both start from SettingsStore; each change is written to the store and saved at once, and
 * a night mode change is applied to the whole app straight away.
 */
class SettingsActions(private val activity: FragmentActivity) : BasePresenter(activity),
    ViewPresenter<SettingsSwitchBinding> {

    private var binding: SettingsSwitchBinding? = null
    private val store: SettingsStore = SettingsStore.getInstance(activity)!!

    override fun bind(binding: SettingsSwitchBinding) {
        this.binding = binding
        binding.setViewModel(this)
        // The switches take the stored values before their listeners are set, so showing them
        // changes nothing.
        binding.switchPrimary.setCheckedImmediately(store.isNightMode())
        binding.switchSecondary.setCheckedImmediately(store.isDeleteImageAfterSend())
        binding.switchPrimary.setOnCheckedChangeListener { _, checked ->
            store.setNightMode(checked)
            store.saveNightMode(activity)
            // Recreates the open activities in the new mode.
            store.applyNightMode()
        }
        binding.switchSecondary.setOnCheckedChangeListener { _, checked ->
            store.setDeleteImageAfterSend(checked)
            store.saveDeleteImageAfterSend(activity)
        }
    }

    override fun release() {
        binding = null
    }

    /**
     * A tap on the top row flips the night mode switch, as a tap on the switch itself does.
     */
    fun onTopLayoutClick() {
        binding?.switchPrimary?.toggle()
    }
}
