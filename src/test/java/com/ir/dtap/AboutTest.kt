/*
 * Starts signed out, opens NavAbout from the More tab's about row and checks that the screen's
 * texts include the version label followed by 0.0.3.
 */
package com.ir.dtap

import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.MoreTabSteps.string
import com.ir.dtap.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.StringRes
import ui.navigation.NavAbout

/**
 * J23, about: the More tab's about row shows the app's version.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Before
    fun signedOut() = TestServer.signOut()

    @Test
    fun aboutRowShowsTheAppVersion() {
        val main = MoreTabSteps.startOnMoreTab()
        val about = main.openRow(R.string.layout_about, NavAbout::class.java)
        val texts = TestServer.texts(about.requireView())
        // The expected text is the versionLabel string, one space and the version; the whole text
        // list is the failure message, so a mismatch shows what the screen held.
        assertTrue(texts.toString(), "${string(StringRes.versionLabel)} 0.0.3" in texts)
    }
}
