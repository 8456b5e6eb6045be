package com.ir.dtap

import android.widget.Button
import android.widget.TextView
import com.ir.dtap.view.activity.MainActivity
import com.ir.dtap.view.activity.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.ViewIds

/**
 * The start example of the README, run as `mvn -B -q test -Dtest=StartExample`: starts the server
 * stand-in, points the app at it, launches SplashActivity, runs the main looper until MainActivity
 * shows its first screen, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    companion object {
        /** Starts the server stand-in before the App is created, so that App points ACRA at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Test
    fun start() {
        println("server stand-in at ${TestServer.server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestServer.waitFor("MainActivity") { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        TestServer.waitFor("the first screen") { main.supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER) != null }
        val screen = main.supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)!!
        println("screen: ${screen.javaClass.name}")
        println("toolbar title: ${main.title}")
        visible(main.window.decorView).forEach { println(it) }
    }

    private fun visible(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is Button -> listOf("[button] ${view.text}")
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf("text: ${view.text}")
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visible(view.getChildAt(it)) }
        else -> emptyList()
    }
}
