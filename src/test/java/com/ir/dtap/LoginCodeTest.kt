/*
 * Drives the login code screen under Robolectric against the test server. Before each test the
 * shared driver signs in and out at the server, so the account exists while the app starts with no
 * session. codeScreen() then walks the welcome screen and the login form to the code screen. Each
 * code the tests type is read back from the server by phone, so no code is fixed in advance, and
 * the session store shows whether the app signed in.
 */
package com.ir.dtap

import android.os.Looper
import app.session.ResendSessionStore
import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.type
import com.ir.dtap.AccountScreens.waitForScreen
import com.ir.dtap.AccountScreens.waitForText
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.screens.LinkSheetFragment
import ui.screens.SmsCodeAltFragment
import java.time.Duration

/**
 * J4: the login code screen. The code the server sent signs the driver in and opens the main
 * screen; a wrong code shows the server's message; after two minutes a new code can be asked for.
 */
@RunWith(RobolectricTestRunner::class)
class LoginCodeTest {

    private val phone = "09120000001"

    /**
     * Signing in and then out leaves the account at the server with the password the login form
     * uses, while the app itself holds no session.
     */
    @Before
    fun driverWithAccount() {
        TestServer.signIn("0012345678", phone)
        TestServer.signOut()
    }

    /**
     * The right user name and password make the server send a code, so by the time the code screen
     * is shown, lastCode(phone) already holds that code.
     */
    private fun codeScreen(): MainActivity {
        val main = AccountScreens.startSignedOut()
        main.shown()!!.requireView().click(main.getString(R.string.layout_login))
        val login = main.waitForScreen(LinkSheetFragment::class.java)
        login.type(R.id.nextInput, "0012345678")
        login.type(R.id.emailInput, "Pass1234")
        login.click(main.getString(R.string.layout_login))
        main.waitForScreen(SmsCodeAltFragment::class.java)
        return main
    }

    @Test
    fun codeFromServerSignsInAndOpensMainScreen() {
        val main = codeScreen()
        // Success shows as a new activity being started, not as a fragment change, so the wait
        // looks at the started activities.
        main.shown()!!.requireView().type(R.id.otp_view, TestServer.server.lastCode(phone))
        TestServer.waitFor("the main screen to start") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("0012345678", ResendSessionStore.getInstance().getUser()!!.info!!.username)
    }

    @Test
    fun wrongCodeShowsServerMessageAndKeepsDriverSignedOut() {
        val main = codeScreen()
        // Any six-digit code that differs from the real one will do: if the server's code happens
        // to be 111111, 222222 is typed instead.
        val wrong = if (TestServer.server.lastCode(phone) == "111111") "222222" else "111111"
        // A first digit is not judged yet.
        main.shown()!!.requireView().type(R.id.otp_view, "1")
        // With only one digit typed the field shows no error, so the code is judged only once it
        // is whole.
        assertNull(main.shown()!!.requireView().findViewById<android.widget.EditText>(R.id.otp_view)!!.error)
        main.shown()!!.requireView().type(R.id.otp_view, wrong)
        // The text comes from the server's answer. The code screen stays, and the session stays
        // empty.
        main.waitForText("کد تایید نادرست یا منقضی است")
        assertTrue(main.shown() is SmsCodeAltFragment)
        assertNull(ResendSessionStore.getInstance().getUser())
    }

    @Test
    fun resendAfterTwoMinutesSendsNewCodeThatSignsIn() {
        val main = codeScreen()
        val first = TestServer.server.lastCode(phone)
        // Moves the main looper's clock two minutes on without waiting in real time, and runs the
        // tasks posted in that span, so the resend becomes possible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        main.shown()!!.requireView().click(main.getString(R.string.text_ResendCode))
        main.waitForText(main.getString(R.string.code_sent_again))
        val second = TestServer.server.lastCode(phone)
        // The server has issued a fresh code, and that second code is the one that signs in.
        assertNotEquals(first, second)
        main.shown()!!.requireView().type(R.id.otp_view, second)
        TestServer.waitFor("the main screen to start") { shadowOf(main).peekNextStartedActivity() != null }
    }
}
