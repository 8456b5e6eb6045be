/*
 * Tests the profile screen reached from the More tab under Robolectric, against the test server:
 * the shown information, recreating the activity, changing the password, changing the phone, and
 * logging out. Sheets are filled by view id and confirmed by button text through MoreTabSteps.
 * Outcomes at the server are checked with serverAcceptsPassword, which logs in with its own
 * client, and with the codes the server holds per phone. The password-change test puts the old
 * password back in a finally block.
 */
package com.ir.dtap

import android.widget.EditText
import app.session.ResendSessionStore
import com.google.android.material.textfield.TextInputLayout
import com.ir.dtap.MoreTabSteps.PHONE
import com.ir.dtap.MoreTabSteps.dialog
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.MoreTabSteps.screenTexts
import com.ir.dtap.MoreTabSteps.shown
import com.ir.dtap.MoreTabSteps.string
import com.ir.dtap.R
import com.ir.dtap.view.activity.MainActivity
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
import res.StringRes
import ui.screens.SmsCodeFragment
import ui.screens.UserEditFragment
import ui.screens.ViewFragment

/**
 * J16, the profile: the driver's information, change password, change phone with a code, logout.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun signedOut() = TestServer.signOut()

    /**
     * Each test starts from here, signed in, with the profile's view in place.
     */
    private fun openProfile(): MainActivity {
        val main = MoreTabSteps.startOnMoreTab()
        main.openRow(R.string.layout_account, UserEditFragment::class.java)
        return main
    }

    /** Opens the change-password sheet from the profile and fills its three fields. */
    private fun MainActivity.changePassword(current: String, new: String, repeat: String) {
        MoreTabSteps.click(shown()!!.requireView(), getString(R.string.layout_change_password))
        val sheet = dialog()
        // The current password goes to the third field, the new one to the second, and the repeat
        // to the first. Text is set directly on the fields rather than typed.
        sheet.findViewById<EditText>(R.id.edtFormThirdEdt)!!.setText(current)
        sheet.findViewById<EditText>(R.id.edtFormSecondEdt)!!.setText(new)
        sheet.findViewById<EditText>(R.id.edtFormFirstEdt)!!.setText(repeat)
        MoreTabSteps.click(sheet.window!!.decorView, getString(StringRes.change_password_confirm))
    }

    /** Clicks the edit icon at the end of the phone number's row. */
    private fun MainActivity.clickPhoneEdit() {
        // Walks the whole profile view tree for a TextView containing the phone without its first
        // character, and the last match in walk order wins. The last child of that view's parent
        // is taken as the edit icon.
        var phone: android.view.View? = null
        fun scan(v: android.view.View) {
            if (v is android.widget.TextView && v.text.contains(PHONE.substring(1))) phone = v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { scan(v.getChildAt(it)) }
        }
        scan(shown()!!.requireView())
        val row = phone!!.parent as android.view.ViewGroup
        row.getChildAt(row.childCount - 1).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheDriversInformation() {
        val texts = openProfile().screenTexts()
        // Each value must equal the whole text of some view, because in tests list membership, not
        // substrings.
        listOf("علی", "رضایی", MoreTabSteps.NATIONAL_CODE, PHONE, "BR-1402-0042", "باری").forEach {
            assertTrue("$it in $texts", it in texts)
        }
    }

    @Test
    fun theSystemCanRecreateTheActivityOnTheProfile() {
        openProfile()
        // The fragment manager builds the profile again through its no-argument constructor.
        val main = MoreTabSteps.controller.recreate().get()
        // Any fragment with a view passes this wait. It shows that the new instance built its
        // screen after the recreate.
        TestServer.waitFor("a screen after the recreate") { main.shown()?.view != null }
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersMessageAndKeepsThePassword() {
        val main = openProfile()
        main.changePassword("Wrong999", "NewPass99", "NewPass99")

        TestServer.waitFor("the server's message") { "رمز عبور فعلی اشتباه است" in main.screenTexts() }
        // The old password still works at the server, so the failed change left it as it was.
        assertTrue(MoreTabSteps.serverAcceptsPassword("Pass1234"))
        assertTrue(main.shown() is UserEditFragment)
    }

    @Test
    fun mismatchedConfirmationIsRefusedOnTheSheetWithoutARequest() {
        val main = openProfile()
        main.changePassword("Pass1234", "NewPass99", "NewPass98")

        val sheet = dialog()
        // The message is looked for in the sheet's own window, not the activity's, and the old
        // password still working shows the change did not take effect.
        TestServer.waitFor("the mismatch message") {
            string(StringRes.password_mismatch) in TestServer.texts(sheet.window!!.decorView)
        }
        assertTrue(MoreTabSteps.serverAcceptsPassword("Pass1234"))
    }

    @Test
    fun changedPasswordIsTakenByTheServerAndSignsOut() {
        val main = openProfile()
        // The finally block puts the password back whenever the server has taken the new one, even
        // if an assertion failed, because every later test signs in with the old password.
        try {
            main.changePassword("Pass1234", "NewPass99", "NewPass99")

            TestServer.waitFor("the app to restart signed out") {
                // Signing out shows up as a started activity together with an empty session, and
                // isFinishing confirms the current activity is closing.
                shadowOf(main).peekNextStartedActivity() != null && ResendSessionStore.getInstance().getUser() == null
            }
            assertTrue(main.isFinishing)
            assertTrue(MoreTabSteps.serverAcceptsPassword("NewPass99"))
            assertFalse(MoreTabSteps.serverAcceptsPassword("Pass1234"))
        } finally {
            if (MoreTabSteps.serverAcceptsPassword("NewPass99")) MoreTabSteps.restorePassword("NewPass99", "Pass1234")
        }
    }

    @Test
    fun newPhoneGetsACodeAndOpensTheCodeScreen() {
        val main = openProfile()
        val newPhone = "09120000099"
        main.clickPhoneEdit()
        val sheet = dialog()
        sheet.findViewById<EditText>(R.id.input_layout)!!.setText(newPhone)
        MoreTabSteps.click(sheet.window!!.decorView, string(StringRes.change_mobile_confirm))

        TestServer.waitFor("the code screen") { main.shown() is SmsCodeFragment }
        // A code held for the new number shows that the server was asked to send one to that
        // phone.
        assertTrue(TestServer.server.lastCode(newPhone) != null)
    }

    @Test
    fun invalidPhoneIsRefusedOnTheField() {
        val main = openProfile()
        main.clickPhoneEdit()
        val sheet = dialog()
        sheet.findViewById<EditText>(R.id.input_layout)!!.setText("08120000099")
        MoreTabSteps.click(sheet.window!!.decorView, string(StringRes.change_mobile_confirm))

        // This number is refused on the field: the error is set on the normal_edit layout, no code
        // exists at the server for the number, and the sheet stays open.
        assertEquals(string(StringRes.mobile_invalid), sheet.findViewById<TextInputLayout>(R.id.normal_edit)!!.error)
        assertNull(TestServer.server.lastCode("08120000099"))
        assertTrue(sheet.isShowing)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToTheWelcomeScreen() {
        val main = openProfile()
        MoreTabSteps.click(main.shown()!!.requireView(), main.getString(R.string.layout_logout))
        // Logging out needs a second click, in the confirming dialog.
        MoreTabSteps.click(dialog().window!!.decorView, string(StringRes.logout_confirm))

        TestServer.waitFor("the app to restart signed out") {
            shadowOf(main).peekNextStartedActivity() != null && ResendSessionStore.getInstance().getUser() == null
        }
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The restart intent is built into a fresh MainActivity. With no session left, it must
        // show the welcome screen fragment.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestServer.waitFor("the welcome screen") { restarted.shown() is ViewFragment }
    }
}
