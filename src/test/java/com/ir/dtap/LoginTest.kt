/*
 * Drives the user-name and password form under Robolectric against the test server. Each test
 * starts signed out with the shared driver's account at the server and reaches the form through
 * loginScreen(). It then fills the form with login() and judges the outcome by the next screen
 * shown, a field error, or the code the server holds for the phone. One test makes a second
 * account with its own phone.
 */
package com.ir.dtap

import com.google.android.material.textfield.TextInputLayout
import com.ir.dtap.AccountScreens.allTexts
import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.type
import com.ir.dtap.AccountScreens.waitForScreen
import com.ir.dtap.AccountScreens.waitForText
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.screens.LinkSheetFragment
import ui.screens.SmsCodeAltFragment
import ui.screens.SmsCodeFragment

/**
 * J3: login with user name and password, from the welcome screen's login button. The server
 * answers a right password with a code to the driver's phone, a wrong one with its message, and
 * an account whose phone is not verified yet with the phone-code screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "09120000001"

    /**
     * Makes sure the account exists at the server with a known password, and then clears the app's
     * session.
     */
    @Before
    fun driverWithAccount() {
        TestServer.signIn("0012345678", phone)
        TestServer.signOut()
    }

    private fun loginScreen(): MainActivity {
        val main = AccountScreens.startSignedOut()
        main.shown()!!.requireView().click(main.getString(R.string.layout_login))
        main.waitForScreen(LinkSheetFragment::class.java)
        return main
    }

    /**
     * Looks the form up through the shown fragment, so it must be called while the login form is
     * on screen.
     */
    private fun MainActivity.login(username: String, password: String) {
        val form = shown()!!.requireView()
        form.type(R.id.nextInput, username)
        form.type(R.id.emailInput, password)
        form.click(getString(R.string.layout_login))
    }

    @Test
    fun rightPasswordOpensCodeScreenForDriversPhone() {
        val main = loginScreen()
        main.login("0012345678", "Pass1234")
        val code = main.waitForScreen(SmsCodeAltFragment::class.java)
        // The code screen shows the phone the code went to, and the server's last code for that
        // phone has six characters.
        assertTrue(TestServer.texts(code).any { phone in it })
        assertEquals(6, TestServer.server.lastCode(phone).length)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val main = loginScreen()
        main.login("0012345678", "Wrong999")
        // This message text is the server's answer to the wrong password. The form remains the
        // shown screen.
        main.waitForText("نام کاربری یا رمز عبور اشتباه است")
        assertTrue(main.shown() is LinkSheetFragment)
    }

    @Test
    fun shortUserNameIsRefusedOnTheForm() {
        val main = loginScreen()
        // A five-character user name is refused by the form itself: the error is set on the
        // phoneInput layout with the app's own string, and the screen stays.
        main.login("00123", "Pass1234")
        val field = main.shown()!!.requireView().findViewById<TextInputLayout>(R.id.phoneInput)!!
        assertEquals(main.getString(R.string.usernameInvalid), field.error)
        assertTrue(main.shown() is LinkSheetFragment)
    }

    @Test
    fun unverifiedPhoneOpensPhoneCodeScreen() {
        val unverified = "09120000045"
        // This second account has its own user name and phone, so the shared driver's account is
        // left as it was.
        AccountScreens.registerOnly("0045678912", unverified)
        val main = loginScreen()
        main.login("0045678912", "Pass1234")
        val code = main.waitForScreen(SmsCodeFragment::class.java)
        // The phone-code screen comes with the account's phone already filled in, and a text on
        // screen holds the matched phrase.
        assertEquals(unverified, code.findViewById<android.widget.EditText>(R.id.inputEdit)!!.text.toString())
        assertTrue(main.allTexts().any { "تایید نشده" in it })
    }
}
