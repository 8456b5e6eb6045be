package com.ir.dtap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.DtapApi
import app.api.DtapRetrofit
import app.feedback.FeedbackPresenter
import com.ir.dtap.model.GetFeedback
import com.ir.dtap.view.activity.MainActivity
import home.HomeFragment
import home.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.StringRes
import res.ViewIds
import ui.navigation.NavFeedback

/** Steps shared by the support tests (J19, J20) and the tests that go through the support list (J24, J25). */
object SupportSteps {

    private const val LETTERS = "\u0627\u0628\u067E\u062A\u062C\u0686\u062D\u062F\u0631\u0632\u0633\u0634\u0641\u0642\u06A9\u06AF\u0644\u0645\u0646\u0648\u0647\u06CC"

    /** A new Persian word (the app's text fields take Persian letters only). */
    fun word(): String = (1..10).map { LETTERS.random() }.joinToString("")

    /** The fragment shown in the main container. */
    fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /** The first shown text view under the view whose text is the given one. */
    fun findText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Signs the driver in (with the request client rebuilt for the new token, as the app does
     * after login), starts the app as the manifest joins it and waits for the home tab.
     */
    fun startSignedIn(nationalCode: String, phone: String): MainActivity {
        TestServer.signIn(nationalCode, phone)
        DtapRetrofit.instance.rebuildRetrofit()
        val main = TestServer.startApp().get()
        TestServer.waitFor("the home tab") { shown(main) is HomeFragment }
        return main
    }

    /** From the home tab: taps the More tab, then its support row. */
    fun tapSupportRow(main: MainActivity) {
        main.findViewById<View>(ViewIds.more_tab)!!.performClick()
        TestServer.waitFor("the More tab") { shown(main) is MoreFragment }
        val row = findText(shown(main)!!.requireView(), main.getString(R.string.layout_feedback))!!
        (row.parent as View).performClick()
    }

    /** From the home tab to the support screen. */
    fun openSupport(main: MainActivity): NavFeedback {
        tapSupportRow(main)
        TestServer.waitFor("the support screen") { shown(main) is NavFeedback && shown(main)!!.view != null }
        return shown(main) as NavFeedback
    }
}

/**
 * J19: the support screen reached from the More tab, its list of the driver's tickets and the
 * form for a new ticket (FeedBack/GetFeedBacks, multipart FeedBack/Submit).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun newTicketIsSentAndListedUnderMyTickets() {
        val main = SupportSteps.startSignedIn("0023456789", "09120000002")
        val form = SupportSteps.openSupport(main).presenter.binding!!
        val title = "تیکت " + SupportSteps.word()

        form.autoComplete.showDropDown()
        TestServer.waitFor("the type drop-down") { form.autoComplete.isPopupShowing }
        form.autoComplete.listSelection = 1
        form.autoComplete.performCompletion()
        form.titleEdt.setText(title)
        form.messageEdt.setText("ترمز صدا می دهد")
        SupportSteps.findText(form.root, main.getString(R.string.layout_send))!!.performClick()
        TestServer.waitFor("the form cleared after sending") { form.titleEdt.text.isNullOrEmpty() }

        // The server holds the ticket with its title and type, and the driver's first message.
        val request = GetFeedback().apply { paginatedRequest.pageSize = 50 }
        val ticket = DtapApi.getFeedback(request).execute().body()!!.data!!.models.single { it.title == title }
        // The second option is type 2 (positions count from 0, type ids from 1).
        assertEquals(2, ticket.typeId)
        assertEquals("انتقاد", ticket.typeName)

        // Reopened, the list under "my tickets" shows it.
        main.onBackPressedDispatcher.onBackPressed()
        val list = SupportSteps.openSupport(main).presenter.binding!!
        list.firstRadio.performClick()
        assertEquals(View.VISIBLE, list.emptyContainer.visibility)
        TestServer.waitFor("the new ticket in the list") { title in TestServer.texts(list.shimmerList) }
    }

    @Test
    fun formWithoutAPickedTypeIsNotSent() {
        val main = SupportSteps.startSignedIn("0023456789", "09120000002")
        val presenter: FeedbackPresenter = SupportSteps.openSupport(main).presenter
        val form = presenter.binding!!
        val before = DtapApi.getFeedback(GetFeedback().apply { paginatedRequest.pageSize = 50 })
            .execute().body()!!.data?.models?.size ?: 0

        form.titleEdt.setText("بدون نوع")
        form.messageEdt.setText("نوع انتخاب نشده است")
        SupportSteps.findText(form.root, main.getString(R.string.layout_send))!!.performClick()
        TestServer.waitFor("the type error") {
            form.autoCompleteInputLayout.error == main.getString(StringRes.feedbackTypeRequired)
        }
        assertFalse(form.titleEdt.text.isNullOrEmpty())
        Thread.sleep(300)
        val after = DtapApi.getFeedback(GetFeedback().apply { paginatedRequest.pageSize = 50 })
            .execute().body()!!.data?.models?.size ?: 0
        assertEquals(before, after)
    }
}
