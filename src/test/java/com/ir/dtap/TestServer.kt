package com.ir.dtap

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.DtapRetrofit
import app.api.ServerUrl
import app.api.UserApi
import app.session.ResendSessionStore
import com.ir.dtap.app.App
import com.ir.dtap.model.Register
import com.ir.dtap.model.SignIn
import com.ir.dtap.model.User
import com.ir.dtap.model.VerifyLogin
import com.ir.dtap.model.VerifyRegister
import kotlinx.coroutines.runBlocking
import com.ir.dtap.view.activity.MainActivity
import com.ir.dtap.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The server stand-in shared by all tests: started once, with the app pointed at it.
 */
object TestServer {

    val server: StubServer by lazy {
        StubServer(0).start().also { System.setProperty(ServerUrl.PROPERTY, it.baseUrl()) }
    }

    private val api: UserApi by lazy {
        Retrofit.Builder().baseUrl(server.baseUrl() + "/service/api/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
    }

    /**
     * Runs the main looper, letting background requests finish, until the condition holds.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) {
            looper.idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** Starts the app as the manifest joins it: SplashActivity, then the MainActivity it opens. */
    fun startApp(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** The texts of the shown text views (buttons included) under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Registers and verifies the driver with this national code at the server (once), signs in with a
     * one-time code, and stores the user as the app does after login, so the app starts signed in.
     */
    fun signIn(nationalCode: String, phone: String, password: String = "Pass1234"): User {
        // A phone has an ANDROID_ID, which DeviceInfo reads; Robolectric's is unset.
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789"
        )
        api.registerDriver(Register().apply {
            this.nationalCode = nationalCode; phoneNumber = phone; this.password = password
        }).execute()
        api.verifyPhone(VerifyRegister().apply {
            userName = nationalCode; phoneNumber = phone; code = server.lastCode(phone)
        }).execute()
        // The code goes to the phone the server holds, which an earlier test may have registered.
        val onFile = api.login(SignIn().apply { username = nationalCode; this.password = password })
            .execute().body()!!.data!!.phoneNumber
        val user = api.verifyLoginCode(VerifyLogin().apply {
            userName = nationalCode; code = server.lastCode(onFile)
        }).execute().body()!!.data!!
        runBlocking { App.database.userDao().insertUsers(user) }
        ResendSessionStore.getInstance().setUser(user)
        // The client lives on across tests; a new process would build it with this token.
        DtapRetrofit.instance.rebuildRetrofit()
        return user
    }

    /** Signs the app out: each test's database starts empty, the session in memory is cleared. */
    fun signOut() {
        server
        ResendSessionStore.getInstance().setUser(null)
        DtapRetrofit.instance.rebuildRetrofit()
    }
}
