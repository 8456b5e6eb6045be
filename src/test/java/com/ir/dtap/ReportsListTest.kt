/*
 * Adds two vehicles with submitted inspections, opens the reports tab and checks the list in three
 * ways. The first is unfiltered. The second is narrowed by a card number typed into the header
 * search. The third is emptied by picking tomorrow in the date dialog behind the toolbar logo.
 * Each check reads the adapter's reports through the ReportsFragment presenter and the texts drawn
 * in the RecyclerView, polling because the reports load from the server.
 */
package com.ir.dtap

import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import reports.ReportsFragment
import res.ViewIds
import java.util.Calendar

/**
 * J13: the reports tab, the driver's submitted inspections, with the card-number search and the
 * date filter behind the toolbar's calendar icon.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsListTest {

    @Before
    fun signedOut() = TestServer.signOut()

    // The server lives on across tests, so each test's vehicles get card numbers of their own.
    private val first = 100_000_000L + System.nanoTime() % 400_000_000L
    /**
     * JUnit makes a new instance per test, so each test draws new numbers; with a non-negative
     * nanoTime, first lies in 100,000,000–499,999,999 and second in 600,000,000–999,999,999, so
     * the two never clash.
     */
    private val second = first + 500_000_000L

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /** Two vehicles, each with a submitted inspection; the app open on the reports tab. */
    private fun openReports(): Pair<MainActivity, RecyclerView> {
        val user = TestServer.signIn("0012345678", "09120000001")
        // first is inspected before second, so second's report is the newer one.
        for (card in listOf(first, second)) {
            InspectionData.addVehicle(user, card)
            InspectionData.submitInspection(user, card)
        }
        return InspectionData.openReportsTab()
    }

    @Test
    fun reportsTabListsSubmittedInspections() {
        val (main, list) = openReports()
        TestServer.waitFor("both reports, newest on top") {
            // The adapter must hold both cards, but only second has to appear on screen, since the
            // newest report sits on top.
            shownCards(main).containsAll(listOf("$first", "$second")) && "$second" in TestServer.texts(list)
        }
    }

    @Test
    fun cardSearchKeepsOnlyThatVehiclesReports() {
        val (main, list) = openReports()
        TestServer.waitFor("both reports, newest on top") {
            shownCards(main).containsAll(listOf("$first", "$second")) && "$second" in TestServer.texts(list)
        }
        // The search is driven through the presenter's binding: the card goes into the header
        // input, and the header image is tapped as the search button.
        val presenter = (main.shown() as ReportsFragment).presenter
        presenter.binding!!.header.inputField.setText("$second")
        presenter.binding!!.header.imageView.performClick()
        // The adapter must then hold exactly that one card.
        TestServer.waitFor("one report") { shownCards(main) == listOf("$second") }
        TestServer.waitFor("its row shown") { "$second" in TestServer.texts(list) }
        // The first card's text must also be gone from the drawn rows.
        assertEquals(false, "$first" in TestServer.texts(list))
    }

    @Test
    fun calendarDayAfterTheInspectionsLeavesNoReports() {
        val (main, list) = openReports()
        TestServer.waitFor("both reports, newest on top") {
            shownCards(main).containsAll(listOf("$first", "$second")) && "$second" in TestServer.texts(list)
        }
        // The toolbar logo opens the date dialog, and its picker is found by walking the dialog's
        // view tree.
        main.findViewById<android.view.View>(ViewIds.logo_image)!!.performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView.findDatePicker()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Calendar.MONTH and updateDate both count months from 0, so the month passes through
        // unchanged; tomorrow comes after every submitted inspection, so no reports may remain.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        TestServer.waitFor("the empty list") { list.adapter?.itemCount == 0 }
        // Both the empty adapter and the no-data title are required.
        TestServer.waitFor("the no-data title") {
            main.getString(R.string.no_data_found) in TestServer.texts(main.shown()!!.requireView())
        }
    }

    /**
     * Returns card numbers in adapter order; the !! fails if the presenter has no adapter yet.
     */
    private fun shownCards(main: MainActivity) =
        (main.shown() as ReportsFragment).presenter.adapter!!.reports.map { it.vehicleCardNo }

    /**
     * Searches depth first. A leaf that is not a picker throws, runCatching turns that into null
     * and the next child is tried. firstNotNullOf throws NoSuchElementException when no child
     * yields a picker.
     */
    private fun android.view.View.findDatePicker(): DatePicker = when (this) {
        is DatePicker -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOf {
            runCatching { getChildAt(it).findDatePicker() }.getOrNull()
        }
        else -> throw NoSuchElementException()
    }
}
