/*
 * Signs in and adds one vehicle with a submitted inspection under a fresh card number. It then
 * opens the reports tab and taps the top row's action button. The test checks that the report
 * handed to ReportCheckListFragment survives a parcel round trip and that its three checklist
 * results are listed. It then expands one result and expects its detail entry and a photo loaded
 * from the server's Files path.
 */
package com.ir.dtap

import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ImageListBinding
import app.databinding.ReportCheckItemBinding
import app.databinding.ReportListBinding
import app.databinding.ReportItemBinding
import checklist.ReportCheckListFragment
import com.ir.dtap.model.Report
import com.ir.dtap.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.StringRes
import res.ViewIds

/**
 * J14: a report's checklist results, opened from its row in the reports tab.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDetailTest {

    @Before
    fun signedOut() = TestServer.signOut()

    /**
     * Whatever fragment sits in the main container is the screen currently shown.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    @Test
    fun reportRowOpensItsChecklistResultsWithPhotos() {
        val user = TestServer.signIn("0012345678", "09120000001")
        // The number comes from the clock, so reruns against the long-lived server get new cards;
        // for example, nanoTime 1,234,567,890,123 leaves 167,890,123 after % 800,000,000, giving
        // card 267,890,123.
        val card = 100_000_000L + System.nanoTime() % 800_000_000L
        InspectionData.addVehicle(user, card)
        InspectionData.submitInspection(user, card)
        val (main, reports) = InspectionData.openReportsTab()
        TestServer.waitFor("the report row") { "$card" in TestServer.texts(reports) }
        // The new report is expected on top, so the first row's action button opens it.
        DataBindingUtil.getBinding<ReportItemBinding>(reports.findViewHolderForAdapterPosition(0)!!.itemView)!!
            .actionButton.performClick()

        TestServer.waitFor("the report detail") { main.shown() is ReportCheckListFragment }
        // The report handed to the detail keeps its expiry date and trace code through a parcel.
        val report = main.shown()!!.requireArguments().getParcelable<Report>(main.getString(StringRes.report_key))!!
        // The parcel is rewound to 0 after writing; without that, createFromParcel would start
        // reading past the written data.
        val parcel = Parcel.obtain().apply { report.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(listOf(report.expireDate, report.traceCode), Report.CREATOR.createFromParcel(parcel).let { listOf(it.expireDate, it.traceCode) })
        assertTrue(report.traceCode!!.isNotEmpty())
        val rows = DataBindingUtil.getBinding<ReportListBinding>(main.shown()!!.requireView())!!.reportList
        // A view holder at position 2 means the third result row has been bound.
        TestServer.waitFor("the three results") { rows.findViewHolderForAdapterPosition(2) != null }
        TestServer.waitFor("the item names") {
            TestServer.texts(rows).containsAll(listOf("نمای جلوی خودرو", "لاستیک‌ها", "ترمز و روشنایی"))
        }
        // The row is picked by its item name, not its position, so the order of the results does
        // not matter.
        val front = (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "نمای جلوی خودرو" in TestServer.texts(it) }
        // After the click, the row's own lists are polled: first the detail text, then a single
        // photo.
        front.performClick()
        val row = DataBindingUtil.getBinding<ReportCheckItemBinding>(front)!!
        TestServer.waitFor("the detail entry") { "جلو" in TestServer.texts(row.shimmerList) }
        TestServer.waitFor("its photo") { row.detailList.adapter?.itemCount == 1 }
        val photo = DataBindingUtil.getBinding<ImageListBinding>(row.detailList.getChildAt(0))!!.shapeImage
        // The photo counts as loaded once its bitmap has the sample photo's width.
        TestServer.waitFor("the photo loaded from the server") {
            (photo.drawable as? BitmapDrawable)?.bitmap?.width == InspectionData.PHOTO_WIDTH
        }
        // The request log must show a GET to a /Files/ path, so the image came from the server.
        assertTrue(TestServer.server.requests().any { it.startsWith("GET ") && "/Files/" in it })
    }
}
