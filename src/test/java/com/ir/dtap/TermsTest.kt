/*
 * Opens the More tab's terms row and waits until some text on the terms screen contains the first
 * line of assets/term.txt.
 */
package com.ir.dtap

import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.NavTerms

/**
 * J8, terms and conditions: the More tab's terms row shows the text of assets/term.txt.
 */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun termsRowShowsTheTermsFromTheAssets() {
        val main = MoreTabSteps.startOnMoreTab()
        val terms = main.openRow(R.string.layout_terms_title, NavTerms::class.java)
        // Only the first line, trimmed, is matched as a substring, so the rest of the file need
        // not appear exactly.
        val text = main.assets.open("term.txt").bufferedReader().readLines().first().trim()
        TestServer.waitFor("the terms text") { TestServer.texts(terms.requireView()).any { text in it } }
    }
}
