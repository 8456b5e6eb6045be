/*
 * Checks the welcome screen a signed-out driver reaches through AccountScreens.startSignedOut.
 * When notifications are not granted, a sheet appears at start. Its confirm button must close the
 * sheet and request POST_NOTIFICATIONS alone, with request code 4003. The screen's login and
 * register buttons must open LinkSheetFragment and CardSheetFragment. When the permission is
 * already granted, no dialog is shown at all.
 */
package com.ir.dtap

import android.Manifest
import android.app.Application
import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.screens.CardSheetFragment
import ui.screens.LinkSheetFragment

/**
 * J2: the welcome screen a signed-out driver sees, its sheet asking for notification permission,
 * and its two buttons to login and to registration.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @Test
    fun permissionSheetAsksForNotificationsAndButtonsOpenLoginAndRegistration() {
        val main = AccountScreens.startSignedOut()
        // The sheet is taken to be the latest dialog, which must already be showing when start
        // returns.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the permission sheet is shown", sheet.isShowing)
        val sheetView = sheet.window!!.decorView
        assertTrue(main.getString(R.string.notification_permission_title) in TestServer.texts(sheetView))
        sheetView.click(main.getString(R.string.notification_permission_confirm))
        assertFalse(sheet.isShowing)
        // Robolectric's shadow records the activity's last permission request. Its permissions and
        // code are compared exactly.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertEquals(4003, request.requestCode)

        main.shown()!!.requireView().click(main.getString(R.string.layout_login))
        main.waitForScreen(LinkSheetFragment::class.java)
        // Back must return to the welcome screen, because the next click searches the shown
        // fragment for the register text.
        main.onBackPressed()
        main.shown()!!.requireView().click(main.getString(R.string.layout_register))
        main.waitForScreen(CardSheetFragment::class.java)
    }

    @Test
    fun noSheetWhenNotificationsAreAllowed() {
        // The permission is granted before the app starts, so the latest dialog must be null.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AccountScreens.startSignedOut()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
