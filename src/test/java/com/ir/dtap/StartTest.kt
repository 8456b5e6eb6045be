package com.ir.dtap

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.view.activity.MainActivity
import com.ir.dtap.view.activity.SplashActivity
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.ViewIds
import ui.screens.ViewFragment

/**
 * The app's start as the manifest joins it: SplashActivity opens MainActivity, which shows the
 * welcome screen when signed out and the home tab with the server's menu when signed in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        /** Starts the server stand-in before the App is created, so that App points ACRA at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Before
    fun signedOut() = TestServer.signOut()

    private fun start(): MainActivity {
        return TestServer.startApp().get()
    }

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    @Test
    fun signedOutStartEndsOnWelcomeScreenWithItsTwoButtons() {
        val main = start()
        TestServer.waitFor("the welcome screen") { main.shown() is ViewFragment }
        val buttons = main.shown()!!.requireView().touchables.filterIsInstance<Button>()
        assertEquals(2, buttons.size)
    }

    @Test
    fun signedInStartEndsOnHomeTabWithServerMenu() {
        TestServer.signIn("0012345678", "09120000001")
        val main = start()
        TestServer.waitFor("the home tab") { main.shown() is HomeFragment }
        val list = main.shown()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        TestServer.waitFor("the server's two menus") { list.adapter?.itemCount == 2 }
        TestServer.waitFor("the menu rows shown") { "خودروهای من" in TestServer.texts(list) }
    }
}
