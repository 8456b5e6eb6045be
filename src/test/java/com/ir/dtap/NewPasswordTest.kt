/*
 * Follows the forgotten-password path under Robolectric: welcome screen, login form,
 * forgotten-password form, code screen with the server's code, then the new-password sheet. One
 * test sets a new password and checks that the server takes it, that no code check is sent after
 * it, and that only one success message shows. The other test is refused on the form. The After
 * step sets the old password back through the API, because other test classes sign in with it.
 */
package com.ir.dtap

import android.os.Looper
import app.model.VerificationRequest
import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.type
import com.ir.dtap.AccountScreens.waitForScreen
import com.ir.dtap.model.ChangePassword
import com.ir.dtap.model.ForgotPassword
import com.ir.dtap.model.SignIn
import com.ir.dtap.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.StringRes
import ui.screens.InfoFragment
import ui.screens.LinkSheetFragment
import ui.screens.PasswordSheetFragment
import ui.screens.SmsCodeAltFragment

/**
 * J7: setting a new password with the forgotten-password code (J5, then J4's code screen). The
 * server takes the new password, and the app returns to login.
 */
@RunWith(RobolectricTestRunner::class)
class NewPasswordTest {

    private val phone = "09120000001"

    /**
     * The account must exist at the server for the forgotten-password request, and the app must
     * start with no session.
     */
    @Before
    fun driverWithAccount() {
        TestServer.signIn("0012345678", phone)
        TestServer.signOut()
    }

    /** Gives the shared driver back the password the other tests sign in with. */
    @After
    fun restorePassword() {
        // Makes the same three calls as the app, in the same order: ask for a code, verify it, set
        // the password. Setting a password needs the code just verified. The code is read only
        // after forgetPassword, because that call makes it. No result is checked.
        val api = AccountScreens.api
        api.forgetPassword(ForgotPassword().apply { username = "0012345678" }).execute()
        val code = TestServer.server.lastCode(phone)
        api.verifyForgetPasswordCode(VerificationRequest().apply { userName = "0012345678"; this.code = code }).execute()
        api.setNewPassword(ChangePassword().apply { username = "0012345678"; newPassword = "Pass1234"; this.code = code }).execute()
    }

    /**
     * Each wait must come before the next step, since that step types into the screen the wait
     * returned. The code is read only after the send-code click has reached the server.
     */
    private fun passwordScreen(): MainActivity {
        val main = AccountScreens.startSignedOut()
        main.shown()!!.requireView().click(main.getString(R.string.layout_login))
        main.waitForScreen(LinkSheetFragment::class.java).click(main.getString(R.string.layout_forgot_password))
        val forgot = main.waitForScreen(InfoFragment::class.java)
        forgot.type(R.id.dialogInput, "0012345678")
        forgot.click(main.getString(R.string.layout_send_code))
        main.waitForScreen(SmsCodeAltFragment::class.java).type(R.id.otp_view, TestServer.server.lastCode(phone))
        main.waitForScreen(PasswordSheetFragment::class.java)
        return main
    }

    @Test
    fun newPasswordIsTakenByServerAndLoginIsShown() {
        val main = passwordScreen()
        val form = main.shown()!!.requireView()
        form.type(R.id.buttonFormFirstEdt, "Newpass77")
        form.type(R.id.buttonFormSecondEdt, "Newpass77")
        form.click(main.getString(R.string.layout_confirm))
        main.waitForScreen(LinkSheetFragment::class.java)
        val changed = main.getString(StringRes.passwordChangedMessage)
        TestServer.waitFor("the success message") { changed in TestServer.texts(main.window.decorView) }
        // A real half-second pause followed by an idle gives any late work, such as a second code
        // check or a second message, time to happen, so the checks below would see it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val sent = TestServer.server.requests()
        // Takes the requests from the last SetNewPass on. No ForgetPassVerifyCode may come after
        // it.
        val afterNewPassword = sent.subList(sent.indexOfLast { it.endsWith("Users/SetNewPass") }, sent.size)
        assertTrue(afterNewPassword.toString(), afterNewPassword.none { it.endsWith("Users/ForgetPassVerifyCode") })
        // Keeps only the success message and any text holding the matched phrase. Exactly one
        // success message must be left: it is shown once, and no text with that phrase is shown.
        assertEquals(listOf(changed), TestServer.texts(main.window.decorView).filter { it == changed || "کد تایید" in it })
        assertTrue(main.shown() is LinkSheetFragment)
        // The last proof is at the server: a login with the new password answers status 0, the
        // success status the tests assert throughout.
        val login = AccountScreens.api.login(SignIn().apply { username = "0012345678"; password = "Newpass77" }).execute()
        assertEquals(0, login.body()!!.status)
    }

    @Test
    fun differentRepeatIsRefusedOnTheForm() {
        val main = passwordScreen()
        val form = main.shown()!!.requireView()
        form.type(R.id.buttonFormFirstEdt, "Newpass77")
        form.type(R.id.buttonFormSecondEdt, "Newpass78")
        form.click(main.getString(R.string.layout_confirm))
        // The mismatch error is the app's own string, found among the form's texts, and the sheet
        // stays.
        assertTrue(main.getString(R.string.passwordMismatchError) in TestServer.texts(form))
        assertTrue(main.shown() is PasswordSheetFragment)
    }
}
