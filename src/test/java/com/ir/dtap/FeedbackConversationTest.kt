/*
 * Makes a ticket through the app's own API calls and has the test server post an operator reply.
 * It then goes through the support list to DetailFragment and checks that both messages appear.
 * Next it rebinds a conversation row by hand, sends an answer through the chat input and counts
 * the ticket's messages at the server.
 */
package com.ir.dtap

import adapters.ConversationAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.DtapApi
import app.binding.AppUtils
import app.model.GetFeedbackConversation
import com.ir.dtap.model.GetFeedback
import com.ir.dtap.model.PaginateRequest
import detail.DetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J20: a ticket's conversation, opened from the support list: the driver's and the operator's
 * messages (FeedBack/GetFeedBackMessages) and a new message (multipart FeedBack/SetMessage).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackConversationTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun ticketOpensWithOperatorReplyAndSendsTheDriversAnswer() {
        val main = SupportSteps.startSignedIn("0012345678", "09120000001")
        val title = "گفتگو " + SupportSteps.word()
        // The ticket is made with the app's own submit call; the operator answers it at the server.
        val parts = mutableMapOf(
            "TypeId" to AppUtils.toRequestBody("1"),
            "Title" to AppUtils.toRequestBody(title),
            "Message" to AppUtils.toRequestBody("my first message")
        )
        assertEquals(0, DtapApi.submitFeedback(null, parts).execute().body()!!.status)
        // The ticket is found by its random title, so single fails if the title repeats or is not
        // on the page of 50.
        val id = DtapApi.getFeedback(GetFeedback().apply { paginatedRequest.pageSize = 50 })
            .execute().body()!!.data!!.models.single { it.title == title }.id!!
        TestServer.server.reply(id, "operator answer")

        val list = SupportSteps.openSupport(main).presenter.binding!!
        // firstRadio switches the list to the driver's own tickets before the test waits for the
        // new title.
        list.firstRadio.performClick()
        TestServer.waitFor("the ticket in the list") { title in TestServer.texts(list.shimmerList) }
        list.shimmerList.findContainingItemView(SupportSteps.findText(list.shimmerList, title)!!)!!.performClick()
        TestServer.waitFor("the conversation") { SupportSteps.shown(main) is DetailFragment }
        val chat = (SupportSteps.shown(main) as DetailFragment).presenter.binding
        TestServer.waitFor("both messages shown") {
            TestServer.texts(chat.listView).containsAll(listOf("my first message", "operator answer"))
        }
        // A holder bound again, as a recycled row is, shows its own message after another of its
        // type was made.
        val adapter = chat.listView.adapter as ConversationAdapter
        val first = adapter.conversations.indexOfFirst { it.message == "my first message" }
        // A second holder of the same view type is made before the first is bound. The check shows
        // that binding fills the given holder, not the one made most recently.
        val row = adapter.createViewHolder(chat.listView, adapter.getItemViewType(first))
        adapter.createViewHolder(chat.listView, adapter.getItemViewType(first))
        adapter.bindViewHolder(row, first)
        // executePendingBindings applies the data binding at once instead of on the next frame, so
        // the text can be read right after.
        DataBindingUtil.getBinding<ViewDataBinding>(row.itemView)!!.executePendingBindings()
        assertTrue("my first message" in TestServer.texts(row.itemView))

        chat.inputEdit.setText("ممنون درست شد")
        chat.contentFrame.performClick()
        // Clicking contentFrame sends the message, and the cleared input shows that the send
        // finished.
        TestServer.waitFor("the input cleared after sending") { chat.inputEdit.text.isNullOrEmpty() }
        val messages = DtapApi.getFeedbackConversation(
            GetFeedbackConversation(PaginateRequest().apply { pageSize = 50 }, id)
        ).execute().body()!!.data!!.models.map { it.message }
        // Three messages: the first message, the operator's reply and the driver's answer.
        assertEquals(3, messages.size)
        assertTrue("ممنون درست شد" in messages)
    }
}
