package com.ir.dtap

import android.app.Dialog
import app.api.DtapApi
import app.binding.CustomBottomSheetDialog
import app.session.ResendSessionStore
import com.ir.dtap.model.GetFeedback
import com.ir.dtap.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J25: an expired access token (1079) brings the refresh sheet, whose retry gets a new token
 * (POST Users/RefreshToken) and restarts the main screen; an expired refresh token (1068) signs
 * the driver out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @After
    fun usualLifetimes() {
        TestServer.server.setTokenLifetimeSeconds(3600)
        TestServer.server.setRefreshTokenLifetimeSeconds(2592000)
    }

    /** Signs in with a token that has expired, opens the support list and taps the sheet's retry. */
    private fun refreshAfterExpiredToken(): Pair<MainActivity, String> {
        TestServer.server.setTokenLifetimeSeconds(0)
        val main = SupportSteps.startSignedIn("0023456789", "09120000002")
        val token = ResendSessionStore.getInstance().getToken()
        Thread.sleep(5)
        SupportSteps.openSupport(main)
        TestServer.waitFor("the refresh sheet") {
            (ShadowDialog.getLatestDialog() as? CustomBottomSheetDialog)?.isShowing == true
        }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(false, shadowOf(sheet).isCancelable)
        TestServer.server.setTokenLifetimeSeconds(3600)
        SupportSteps.findText(sheet.window!!.decorView, main.getString(R.string.settings_retry))!!.performClick()
        return main to token
    }

    @Test
    fun expiredTokenIsRefreshedAndTheMainScreenRestarts() {
        val (main, old) = refreshAfterExpiredToken()
        TestServer.waitFor("the main screen restarted") { main.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNotEquals(old, ResendSessionStore.getInstance().getToken())
        // The rebuilt client carries the new token, which the server accepts.
        assertEquals(0, DtapApi.getFeedback(GetFeedback()).execute().body()!!.status)
    }

    @Test
    fun expiredRefreshTokenSignsTheDriverOut() {
        TestServer.server.setRefreshTokenLifetimeSeconds(0)
        val (main, _) = refreshAfterExpiredToken()
        TestServer.waitFor("the driver signed out") { ResendSessionStore.getInstance().getUser() == null }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(ResendSessionStore.getInstance().getUser())
    }
}
