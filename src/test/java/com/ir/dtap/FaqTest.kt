/*
 * Starts on the More tab, opens NavFaq through its help row, and waits until the shimmer_recycler
 * list shows both questions the test server returns.
 */
package com.ir.dtap

import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.NavFaq

/**
 * J21, FAQ: the More tab's help row shows the server's questions.
 */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun helpRowShowsTheServersQuestions() {
        val main = MoreTabSteps.startOnMoreTab()
        val faq = main.openRow(R.string.layout_faq, NavFaq::class.java)
        val list = faq.requireView().findViewById<RecyclerView>(R.id.shimmer_recycler)!!
        // The questions load asynchronously, so the list's texts are polled. containsAll ignores
        // order and any other rows.
        TestServer.waitFor("the server's two questions") {
            TestServer.texts(list).containsAll(
                listOf("چگونه رمز عبور خود را بازیابی کنم؟", "اعتبار بازدید چند روز است؟")
            )
        }
    }
}
