/*
 * Each test starts from a driver account, opens the forgot-password form through the login screen
 * and LinkSheetFragment, types a national code into dialogInput and presses send. A known code
 * must open SmsCodeAltFragment and change the server's last code for the phone. An unknown one
 * must show the server's message and leave InfoFragment shown.
 */
package com.ir.dtap

import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.type
import com.ir.dtap.AccountScreens.waitForScreen
import com.ir.dtap.AccountScreens.waitForText
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.screens.InfoFragment
import ui.screens.LinkSheetFragment
import ui.screens.SmsCodeAltFragment

/**
 * J5: asking for a forgotten password's code, from the login screen's link. A known user name
 * gets a code to the driver's phone and the code screen; an unknown one the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private val phone = "09120000001"

    @Before
    fun driverWithAccount() {
        // Signing in and then out leaves the driver registered at the server while the app starts
        // signed out.
        TestServer.signIn("0012345678", phone)
        TestServer.signOut()
    }

    private fun forgotScreen(): MainActivity {
        val main = AccountScreens.startSignedOut()
        main.shown()!!.requireView().click(main.getString(R.string.layout_login))
        main.waitForScreen(LinkSheetFragment::class.java).click(main.getString(R.string.layout_forgot_password))
        main.waitForScreen(InfoFragment::class.java)
        return main
    }

    @Test
    fun knownUserGetsCodeAndCodeScreen() {
        val main = forgotScreen()
        // The last code from before the request is kept so the test can tell that a new code was
        // issued.
        val before = TestServer.server.lastCode(phone)
        val form = main.shown()!!.requireView()
        form.type(R.id.dialogInput, "0012345678")
        form.click(main.getString(R.string.layout_send_code))
        val code = main.waitForScreen(SmsCodeAltFragment::class.java)
        assertTrue(main.getString(R.string.codemessage2) in TestServer.texts(code))
        assertNotEquals(before, TestServer.server.lastCode(phone))
    }

    @Test
    fun unknownUserShowsServerMessageAndStays() {
        val main = forgotScreen()
        val form = main.shown()!!.requireView()
        form.type(R.id.dialogInput, "0099999999")
        form.click(main.getString(R.string.layout_send_code))
        main.waitForText("کاربر پیدا نشد")
        // The message has already been waited for, so the request is finished when this checks
        // that the screen did not change.
        assertTrue(main.shown() is InfoFragment)
    }
}
