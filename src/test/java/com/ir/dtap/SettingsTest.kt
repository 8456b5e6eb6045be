package com.ir.dtap

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.binding.SettingsStore
import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.ir.dtap.MoreTabSteps.openMoreTab
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.navigation.NavSettings

/**
 * J22, settings: night mode and deleting a checklist photo after it is sent, kept in the
 * "settings" preferences.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A night mode change recreates every activity AppCompat holds: those left by earlier tests in
     * this JVM are dropped, as they would be gone on a phone.
     */
    @Before
    fun signedOutWithNoEarlierActivities() {
        TestServer.signOut()
        forgetActivities()
    }

    /** The store lives as long as the JVM: other tests start with both settings off again. */
    @After
    fun settingsOff() {
        forgetActivities()
        val store = SettingsStore.getInstance(RuntimeEnvironment.getApplication())!!
        store.setNightMode(false)
        store.setDeleteImageAfterSend(false)
        store.applyNightMode()
    }

    private fun forgetActivities() {
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        delegates.isAccessible = true
        (delegates.get(null) as MutableCollection<*>).clear()
    }

    /** The settings screen's two switches: night mode, then delete photo after send. */
    private class Switches(view: View) {
        val switchPrimary: SwitchButton = view.findViewById(R.id.firstSwitch)!!
        val switchSecondary: SwitchButton = view.findViewById(R.id.secondSwitch)!!
    }

    @Test
    fun switchesAreSavedAppliedAndShownAgain() {
        val main = MoreTabSteps.startOnMoreTab()
        val settings = main.openRow(R.string.layout_settings, NavSettings::class.java)
        var switches = Switches(settings.requireView())
        assertEquals(listOf(false, false), listOf(switches.switchPrimary.isChecked, switches.switchSecondary.isChecked))

        switches.switchSecondary.performClick()
        switches.switchPrimary.performClick()
        MoreTabSteps.settle()

        val prefs = main.getSharedPreferences("settings", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("nightMode", false))
        assertTrue(prefs.getBoolean("DeleteImageAfterSend", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The change recreates the activity in night mode; the settings show both switches on.
        TestServer.waitFor("the activity recreated") { MoreTabSteps.controller.get() !== main }
        val recreated = MoreTabSteps.controller.get()
        assertEquals(
            Configuration.UI_MODE_NIGHT_YES,
            recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        )
        recreated.openMoreTab()
        switches = Switches(recreated.openRow(R.string.layout_settings, NavSettings::class.java).requireView())
        assertEquals(listOf(true, true), listOf(switches.switchPrimary.isChecked, switches.switchSecondary.isChecked))
    }
}
