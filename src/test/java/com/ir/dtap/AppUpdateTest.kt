/*
 * Tests the update check against the test server. Each test raises the server's current version,
 * then either launches SplashActivity or makes a request from a signed-in app, and waits for
 * UpdateDialog. The second argument of setCurrentVersion decides whether the dialog can be
 * cancelled. The @After hook puts the server back on 0.0.3, not forced, so a raised version does
 * not carry over to later tests.
 */
package com.ir.dtap

import android.content.Intent
import android.view.View
import app.binding.UpdateDialog
import com.ir.dtap.view.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.ViewIds

/**
 * J24: the optional or forced update. The splash asks GET Setting/GetVersionInfo; any other
 * request answered with HAS_UPDATE_VERSION (1063) asks too. A newer version shows UpdateDialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @After
    fun currentRelease() = TestServer.server.setCurrentVersion("0.0.3", false)

    private fun updateDialog(): UpdateDialog {
        // The check's answer arrives asynchronously, so this polls until the latest dialog is an
        // UpdateDialog that is showing, not merely created.
        TestServer.waitFor("the update dialog") { (ShadowDialog.getLatestDialog() as? UpdateDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as UpdateDialog
    }

    @Test
    fun splashOffersOptionalUpdateAndOpensItsAddress() {
        TestServer.server.setCurrentVersion("0.0.4", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = updateDialog()
        // The splash stays: MainActivity is not opened while an update is offered.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(shadowOf(dialog).isCancelable)
        val root = dialog.window!!.decorView
        assertTrue("بهبود پایداری و رفع اشکالات" in TestServer.texts(root))

        // Tapping the update button must start an ACTION_VIEW intent whose data is the apk's
        // address under the test server's base URL.
        root.findViewById<View>(ViewIds.update_button)!!.performClick()
        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(TestServer.server.baseUrl() + "/api/Files/Dtap.apk", browser.dataString)
    }

    @Test
    fun requiredUpdateCannotBeDismissed() {
        TestServer.server.setCurrentVersion("0.0.4", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertFalse(shadowOf(updateDialog()).isCancelable)
    }

    @Test
    fun requestAnsweredWithNewVersionStatusShowsUpdateDialog() {
        // Here the dialog comes from the 1063 status returned to the support row's request, not
        // from the splash check.
        val main = SupportSteps.startSignedIn("0012345678", "09120000001")
        // A release published while the app runs: the next request gets 1063.
        TestServer.server.setCurrentVersion("0.0.4", false)
        SupportSteps.tapSupportRow(main)
        assertTrue("بهبود پایداری و رفع اشکالات" in TestServer.texts(updateDialog().window!!.decorView))
    }
}
