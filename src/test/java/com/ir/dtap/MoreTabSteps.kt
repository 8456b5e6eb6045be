package com.ir.dtap

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.DtapRetrofit
import app.api.UserApi
import app.model.ChangePasswordRequest
import com.ir.dtap.model.SignIn
import com.ir.dtap.view.activity.MainActivity
import com.ir.dtap.view.activity.SplashActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.ViewIds
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Steps shared by the tests of the More tab and the screens behind it (J8, J15-J18, J21-J23).
 */
object MoreTabSteps {

    const val NATIONAL_CODE = "0012345678"
    const val PHONE = "09120000001"

    /** The controller of the MainActivity that start() built; get() is the current instance after a recreate. */
    lateinit var controller: ActivityController<MainActivity>

    /** Starts the app as the manifest joins it: SplashActivity, then the MainActivity it opens. */
    fun start(): MainActivity {
        TestServer.server
        controller = TestServer.startApp()
        return controller.get()
    }

    /**
     * Signs the test driver in, starts the app and opens the More tab from the bottom navigation.
     * DtapRetrofit outlives a test and keeps the token it was built with, so it is rebuilt with
     * this sign-in's token, as a new process would build it.
     */
    fun startOnMoreTab(): MainActivity {
        TestServer.signIn(NATIONAL_CODE, PHONE)
        DtapRetrofit.instance.rebuildRetrofit()
        val main = start()
        TestServer.waitFor("the home tab") { main.shown() is home.HomeFragment }
        return main.openMoreTab()
    }

    /** Opens the More tab from the bottom navigation. */
    fun MainActivity.openMoreTab(): MainActivity {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        findViewById<View>(ViewIds.more_tab)!!.performClick()
        TestServer.waitFor("the More tab") { shown() is home.MoreFragment && shown()!!.view != null }
        return this
    }

    fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /** Clicks the More tab's row with this label and waits for the screen of the given class. */
    fun <T : Fragment> MainActivity.openRow(label: Int, screen: Class<T>): T {
        click(shown()!!.requireView(), getString(label))
        TestServer.waitFor("${screen.simpleName} to open") { screen.isInstance(shown()) && shown()!!.view != null }
        return screen.cast(shown())!!
    }

    /** Clicks the shown view with this text (the first one that can be clicked, or whose row can). */
    fun click(root: View, text: String) {
        settle()
        val target = findAll(root, text).sortedBy { !it.isClickable }.firstNotNullOfOrNull { found ->
            var view: View? = found
            while (view != null && !view.isClickable) view = view.parent as? View
            view
        } ?: throw AssertionError("nothing to click with \"$text\" in ${TestServer.texts(root)}")
        target.performClick()
        settle()
    }

    fun find(root: View, text: String): TextView? = findAll(root, text).firstOrNull()

    private fun findAll(root: View, text: String): List<TextView> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { findAll(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Runs the main looper a few frames on, so pending data bindings reach their views. */
    fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** The latest dialog, which must be showing. */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog().also {
        settle()
        assertEquals("a dialog is showing", true, it?.isShowing)
    }

    /** All texts the user sees in the activity's window, messages (snackbars) included. */
    fun MainActivity.screenTexts(): List<String> = TestServer.texts(window.decorView)

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** The server's answer to a login with this password: true when it accepts the password. */
    fun serverAcceptsPassword(password: String): Boolean =
        api(null).login(SignIn().apply { username = NATIONAL_CODE; this.password = password }).execute()
            .body()!!.status == 0

    /** Sets the driver's password back at the server, signing in with the current one first. */
    fun restorePassword(current: String, original: String) {
        val user = TestServer.signIn(NATIONAL_CODE, PHONE, current)
        api(user.token).changePassword(ChangePasswordRequest().apply {
            currentPassword = current; newPassword = original
        }).execute()
        TestServer.signOut()
    }

    private fun api(token: String?): UserApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().baseUrl(TestServer.server.baseUrl() + "/service/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
    }
}
