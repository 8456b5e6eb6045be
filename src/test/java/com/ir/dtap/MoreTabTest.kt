/*
 * Checks the More tab under Robolectric: the driver's header, the screen each row opens, the
 * notification count taken from the local database, and the profile fetched when no cached info is
 * held. Every test reaches the tab through MoreTabSteps.startOnMoreTab, which signs in at the test
 * server and rebuilds the app's Retrofit client with that token.
 */
package com.ir.dtap

import app.session.ResendSessionStore
import com.ir.dtap.app.App
import com.ir.dtap.model.Notification
import kotlinx.coroutines.runBlocking
import repository.AppRepository
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.MoreTabSteps.screenTexts
import com.ir.dtap.MoreTabSteps.shown
import com.ir.dtap.R
import home.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.NavAbout
import ui.navigation.NavTerms
import ui.navigation.NavNotifications
import ui.navigation.NavFaq
import ui.navigation.NavFeedback
import ui.navigation.NavSettings
import ui.screens.UserEditFragment

/**
 * J15, the More tab: the signed-in driver's header and the rows that open the other screens.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    /**
     * With no session at the start, the sign-in made by startOnMoreTab is the only one.
     */
    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun showsTheDriverAndEachRowOpensItsScreen() {
        val main = MoreTabSteps.startOnMoreTab()
        val header = main.screenTexts()
        assertTrue(header.toString(), "علی رضایی" in header)
        // The phone is matched with contains and without its leading zero, since it may sit inside
        // a longer or formatted text.
        assertTrue(header.toString(), header.any { it.contains("9120000001") })

        // Each pair is a row's label and the screen class its click must open. Every row is tried
        // on its own, starting from the tab.
        val rows = listOf(
            R.string.layout_account to UserEditFragment::class.java,
            R.string.layout_feedback to NavFeedback::class.java,
            R.string.layout_terms_title to NavTerms::class.java,
            R.string.layout_notifications to NavNotifications::class.java,
            R.string.layout_faq to NavFaq::class.java,
            R.string.layout_settings to NavSettings::class.java,
            R.string.layout_about to NavAbout::class.java,
        )
        for ((label, screen) in rows) {
            main.openRow(label, screen)
            // Going back and waiting for the tab's view matters: openRow looks for the next label
            // inside whatever fragment is shown.
            main.onBackPressed()
            TestServer.waitFor("back on the More tab") { main.shown() is MoreFragment && main.shown()!!.view != null }
        }
    }

    @Test
    fun storedNotificationsAreCountedWhenTheTabOpens() {
        // Setting the count to -1 first means the wait below can only pass once the tab has
        // counted again.
        AppRepository.updateNotificationCount(-1)
        val dao = App.database.notificationDao()
        runBlocking { dao.insertNotification(Notification().apply { title = "پیام"; body = "متن"; code = "1"; date = "1403/01/01"; time = "10:00" }) }
        MoreTabSteps.startOnMoreTab()
        // The expected count is read from the table rather than fixed, so the check holds whatever
        // rows the table has.
        val stored = runBlocking { dao.getNotifications().size }
        TestServer.waitFor("the notification count") { AppRepository.getNotificationCount() == stored }
    }

    @Test
    fun accountRowWithoutCachedInfoFetchesTheProfileFromTheServer() {
        val main = MoreTabSteps.startOnMoreTab()
        // With the cached info dropped, the account screen must ask the server. The certificate
        // number can then only come from the server's profile, and it is also written back into
        // the session's user.
        ResendSessionStore.getInstance().getUser()!!.info = null

        main.openRow(R.string.layout_account, UserEditFragment::class.java)

        TestServer.waitFor("the server's profile") { "BR-1402-0042" in main.screenTexts() }
        assertEquals("BR-1402-0042", ResendSessionStore.getInstance().getUser()!!.info!!.certificateNumber)
    }
}
