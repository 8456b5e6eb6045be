/*
 * Exercises the notifications inbox under Robolectric. The inbox is fed from the app's Room table,
 * not from the server. store() inserts rows through the DAO, openInbox() reaches the inbox through
 * the More tab, and stored() reads the table back to check deletes and read marks. One test pushes
 * lists straight through AppRepository's notification emitter to see the shown rows replaced.
 * Checks poll with waitFor until the list or the table reaches the expected state.
 */
package com.ir.dtap

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationItemBinding
import com.ir.dtap.MoreTabSteps.dialog
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.MoreTabSteps.screenTexts
import com.ir.dtap.MoreTabSteps.string
import com.ir.dtap.R
import com.ir.dtap.app.App
import com.ir.dtap.model.Notification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import repository.AppRepository
import res.StringRes
import ui.navigation.NavNotifications

/**
 * J17, the notifications inbox (the local Room table of received messages), behind the More tab.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Before
    fun signedOut() = TestServer.signOut()

    /**
     * Rows are inserted in argument order, and each date's day is the title's index plus one, so a
     * later argument gets a later date. Because indexOf finds the first match, duplicate titles
     * would get the same date.
     */
    private fun store(vararg titles: String) = runBlocking {
        titles.forEach { t ->
            App.database.notificationDao().insertNotification(Notification().apply {
                title = t; body = "متن $t"; code = "1"; date = "1403/01/0${titles.indexOf(t) + 1}"; time = "10:00"
            })
        }
    }

    private fun openInbox(): Pair<NavNotifications, RecyclerView> {
        val main = MoreTabSteps.startOnMoreTab()
        val inbox = main.openRow(R.string.layout_notifications, NavNotifications::class.java)
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        return inbox to list
    }

    /**
     * runBlocking wraps the DAO's suspend call so the test can read the table directly.
     */
    private fun stored() = runBlocking { App.database.notificationDao().getNotifications() }

    @Test
    fun inboxListsTheStoredMessagesNewestFirst() {
        store("پیام اول", "پیام دوم")
        val (_, list) = openInbox()

        TestServer.waitFor("two rows") { list.adapter?.itemCount == 2 }
        val texts = TestServer.texts(list)
        // The second-stored message must come before the first in the on-screen texts. The first
        // message's body and the second message's date must both be shown.
        assertTrue(texts.toString(), texts.indexOf("پیام دوم") in 0 until texts.indexOf("پیام اول"))
        assertTrue(texts.toString(), "متن پیام اول" in texts && "1403/01/02" in texts)
    }

    @Test
    fun deletingARowAsksFirstAndRemovesTheMessage() {
        store("پیام اول", "پیام دوم")
        val (_, list) = openInbox()
        TestServer.waitFor("two rows") { list.adapter?.itemCount == 2 }

        // A quick second tap opens a second dialog; confirming both deletes the message once.
        val icon = DataBindingUtil.getBinding<NotificationItemBinding>(list.getChildAt(0))!!.statusIcon
        icon.performClick()
        icon.performClick()
        // dialog() settles the looper and asserts that a dialog is showing before the two latest
        // dialogs are each confirmed.
        dialog()
        ShadowDialog.getShownDialogs().takeLast(2).forEach {
            MoreTabSteps.click(it.window!!.decorView, string(StringRes.delete))
        }

        // Both the adapter and the table must come down to one row, so the row is removed both on
        // screen and in storage.
        TestServer.waitFor("the row removed") { list.adapter?.itemCount == 1 && stored().size == 1 }
        assertEquals("پیام اول", stored().single().title)
    }

    @Test
    fun tappingARowMarksTheMessageRead() {
        store("پیام اول")
        val (_, list) = openInbox()
        TestServer.waitFor("one row") { list.adapter?.itemCount == 1 }

        list.getChildAt(0).performClick()

        // The read mark is checked in the table first, then as the row's background tint.
        // findViewHolderForAdapterPosition can give null until the row is laid out, so the null is
        // allowed.
        TestServer.waitFor("the message marked read") { stored().single().readNotification == 1 }
        val readColour = list.context.getColor(R.color.readNotification)
        TestServer.waitFor("the row shown as read") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.backgroundTintList?.defaultColor == readColour
        }
    }

    @Test
    fun eachReloadReplacesTheShownRows() {
        store("پیام اول")
        val (_, list) = openInbox()
        // These waits count the recycler's child views, not the adapter's items.
        TestServer.waitFor("one row") { list.childCount == 1 }
        store("پیام اول", "پیام دوم")
        // tryEmit hands each list straight to the inbox, bypassing the DAO. After the two-row list
        // the recycler has three children, and after the empty list it has none.
        AppRepository.getNotificationEmitter().tryEmit(stored())
        TestServer.waitFor("the reloaded rows") { list.childCount == 3 }
        AppRepository.getNotificationEmitter().tryEmit(emptyList())
        TestServer.waitFor("no rows") { list.childCount == 0 }
    }

    @Test
    fun emptyInboxShowsTheEmptyState() {
        // No rows are stored, so the inbox must show the empty-state title from the app's strings.
        val (inbox, _) = openInbox()
        TestServer.waitFor("the empty-state text") {
            string(StringRes.no_notifications_title) in TestServer.texts(inbox.requireView())
        }
    }
}
