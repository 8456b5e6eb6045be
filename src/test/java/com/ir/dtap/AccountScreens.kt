package com.ir.dtap

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.UserApi
import com.ir.dtap.model.Register
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.ViewIds
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.screens.ViewFragment

/**
 * What the account job tests share: starting the app signed out as the manifest joins it (it ends
 * on the welcome screen), and clicking and typing on the screens as a user does.
 */
object AccountScreens {

    /** The server's account endpoints, called directly to set up and tidy the server's state. */
    val api: UserApi by lazy {
        Retrofit.Builder().baseUrl(TestServer.server.baseUrl() + "/service/api/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
    }

    /** Registers the driver at the server with password Pass1234, leaving the phone unverified. */
    fun registerOnly(nationalCode: String, phone: String) {
        api.registerDriver(Register().apply {
            this.nationalCode = nationalCode; phoneNumber = phone; password = "Pass1234"
        }).execute()
    }

    /** Starts the app signed out and returns MainActivity once it shows the welcome screen. */
    fun startSignedOut(): MainActivity {
        TestServer.signOut()
        TestServer.server
        // A phone has an ANDROID_ID, which DeviceInfo reads for the login code; Robolectric's is unset.
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789"
        )
        val main = TestServer.startApp().get()
        TestServer.waitFor("the welcome screen") { main.shown() is ViewFragment }
        return main
    }

    /** The screen MainActivity shows now. */
    fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /** Waits until the shown screen is of the given class and returns its view. */
    fun <T : Fragment> MainActivity.waitForScreen(screen: Class<T>): View {
        TestServer.waitFor("screen ${screen.simpleName}, shown: ${shown()?.javaClass?.simpleName}") {
            screen.isInstance(shown()) && shown()!!.view != null
        }
        return shown()!!.requireView()
    }

    /** All that the activity's window shows as text, messages included. */
    fun MainActivity.allTexts(): List<String> = TestServer.texts(window.decorView)

    /** Waits until some text on the window contains the given text. */
    fun MainActivity.waitForText(text: String) {
        TestServer.waitFor("text \"$text\" in ${allTexts()}") { allTexts().any { text in it } }
    }

    /** The last shown view (a button follows a title of the same text) whose text is the given text. */
    fun View.withText(text: String): TextView {
        val found = find(this) { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }
        assertNotNull("no view shows \"$text\" in ${TestServer.texts(this)}", found.lastOrNull())
        return found.last() as TextView
    }

    /** Clicks the shown view with the given text and runs the looper. */
    fun View.click(text: String) {
        // A screen's bindings set their click listeners on the next frame.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        withText(text).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Types into the text field with the given id. */
    fun View.type(id: Int, text: String) {
        findViewById<EditText>(id)!!.setText(text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun find(view: View, test: (View) -> Boolean): List<View> =
        (if (test(view)) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), test) } else emptyList())
}
