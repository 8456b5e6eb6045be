/*
 * Walks through registration from the signed-out welcome screen. It types into fields, taps
 * buttons found by their label text and waits for each next fragment before going on. The success
 * path reads the SMS code that TestServer recorded for the phone and confirms the verified dialog.
 * It then logs in through the API with the new credentials. The failure path stops at the inquiry
 * screen, which shows the server's message.
 */
package com.ir.dtap

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ir.dtap.AccountScreens.click
import com.ir.dtap.AccountScreens.shown
import com.ir.dtap.AccountScreens.type
import com.ir.dtap.AccountScreens.waitForScreen
import com.ir.dtap.AccountScreens.waitForText
import com.ir.dtap.model.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.screens.CardSheetFragment
import ui.screens.LinkSheetFragment
import ui.screens.ServiceFragment
import ui.screens.SmsCodeFragment
import ui.screens.UserInfoFragment

/**
 * J6: registration from the welcome screen's register button: the driver inquiry, the driver's
 * details to confirm, the register form, and the phone code, after which the driver can log in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @Test
    fun inquiryConfirmFormAndPhoneCodeRegisterTheDriver() {
        // The code for this registration is looked up later by this phone number.
        val phone = "09120000034"
        val main = AccountScreens.startSignedOut()
        // The welcome screen's register button is found by its label.
        main.shown()!!.requireView().click(main.getString(R.string.layout_register))
        val inquiry = main.waitForScreen(CardSheetFragment::class.java)
        // This pair of inquiry values matches a driver on the server; the second test's pair does
        // not.
        inquiry.type(R.id.nameInput, "0034567891")
        inquiry.type(R.id.emailInput, "7654321098")
        inquiry.click(main.getString(R.string.layout_inquiry))

        val driver = main.waitForScreen(UserInfoFragment::class.java)
        // The confirm screen must show both name strings the server returned for the inquiry.
        assertTrue(TestServer.texts(driver).containsAll(listOf("رضا", "کریمی")))
        driver.click(main.getString(R.string.layout_confirm_continue))

        val form = main.waitForScreen(ServiceFragment::class.java)
        form.type(R.id.register_field1, phone)
        form.type(R.id.register_field2, "Reg12345")
        // The second and third fields get the same password, so the form's two entries match.
        form.type(R.id.register_field3, "Reg12345")
        form.findViewById<CheckBox>(R.id.register_check_box)!!.isChecked = true
        form.click(main.getString(R.string.layout_register))

        val code = main.waitForScreen(SmsCodeFragment::class.java)
        // The code screen arrives with the phone typed in the form already filled in.
        assertEquals(phone, code.findViewById<EditText>(R.id.inputEdit)!!.text.toString())
        // Typing the code the server last sent to this phone completes the check.
        code.type(R.id.otpView, TestServer.server.lastCode(phone))
        // The verified dialog appears asynchronously, so Robolectric's latest dialog is polled
        // until it is an AlertDialog.
        TestServer.waitFor("the verified dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the work posted by the positive button runs before the screen
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.waitForScreen(LinkSheetFragment::class.java)

        // The login goes straight through the API, with the first inquiry value as username and
        // the form's password, which proves the account now exists; the test expects status 0.
        val login = AccountScreens.api.login(SignIn().apply { username = "0034567891"; password = "Reg12345" }).execute()
        assertEquals(0, login.body()!!.status)
    }

    @Test
    fun unknownDriverShowsServerMessageAndStays() {
        val main = AccountScreens.startSignedOut()
        main.shown()!!.requireView().click(main.getString(R.string.layout_register))
        val inquiry = main.waitForScreen(CardSheetFragment::class.java)
        inquiry.type(R.id.nameInput, "0034567891")
        inquiry.type(R.id.emailInput, "1111111111")
        inquiry.click(main.getString(R.string.layout_inquiry))
        // An unmatched pair shows the server's message and leaves the inquiry screen in place.
        main.waitForText("راننده‌ای با این مشخصات پیدا نشد")
        assertTrue(main.shown() is CardSheetFragment)
    }
}
