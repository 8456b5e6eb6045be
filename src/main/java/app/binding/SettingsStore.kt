/*
 * Keeps two boolean settings, night mode and deleting an image after sending, as a process-wide
 * singleton loaded once from the settings SharedPreferences file. Setters change only memory; the
 * save methods write back, and applyNightMode pushes the night flag to AppCompatDelegate, so a
 * change needs set, then save to persist and apply to take effect.
 */
package app.binding

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit

class SettingsStore private constructor(context: Context) {
    private var nightModeEnabled: Boolean = false
    private var deleteImageAfterSend: Boolean = false

    init {
        // The context is used only here and not kept; these keys must match those in the save
        // methods, including their different capitalization.
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        nightModeEnabled = preferences.getBoolean("nightMode", false)
        deleteImageAfterSend = preferences.getBoolean("DeleteImageAfterSend", false)
    }

    fun isNightMode(): Boolean {
        return nightModeEnabled
    }

    fun setNightMode(enabled: Boolean) {
        nightModeEnabled = enabled
    }

    fun applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(
            if (nightModeEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    fun saveNightMode(context: Context) {
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        preferences.edit { putBoolean("nightMode", nightModeEnabled) }
    }

    fun isDeleteImageAfterSend(): Boolean {
        return deleteImageAfterSend
    }

    fun setDeleteImageAfterSend(enabled: Boolean) {
        deleteImageAfterSend = enabled
    }

    fun saveDeleteImageAfterSend(context: Context) {
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        preferences.edit { putBoolean("DeleteImageAfterSend", deleteImageAfterSend) }
    }

    companion object {
        private var instance: SettingsStore? = null

        fun getInstance(context: Context): SettingsStore? {
            // Only the first call's context is used; later calls return the same instance whatever
            // context they pass.
            if (instance == null) {
                instance = SettingsStore(context)
            }
            return instance
        }
    }
}
