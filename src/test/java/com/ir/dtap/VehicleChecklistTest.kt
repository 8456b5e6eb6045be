/*
 * Drives the app under Robolectric from sign-in to a vehicle's checklist screen, and checks that
 * screen against the stub server. openChecklist signs a driver in through TestServer, adds a
 * vehicle for that driver and starts the app. It then walks the home tab, the first menu row, the
 * vehicle list and the row's button, waiting on the main looper after each tap. Both tests rely on
 * it: one checks the rows the server sends, the other submits the checklist and expects the
 * location-not-found message after the confirm sheet.
 */
package com.ir.dtap

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VehicleBinding
import app.fragment.VehicleDetailFragment
import com.ir.dtap.view.activity.MainActivity
import home.HomeFragment
import menu.MenuFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.ViewIds

/**
 * J12: a vehicle's inspection checklist, opened from its row in the vehicle list.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleChecklistTest {

    /**
     * Runs before each test. TestServer.signOut also reads the lazy server, so the stub is running
     * and its URL is set before the test signs in.
     */
    @Before
    fun signedOut() = TestServer.signOut()

    /**
     * The fragment in the main container. The waits compare its type to tell which screen the app
     * has reached.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /**
     * Flattens the tree depth-first, root first. Unlike TestServer.texts, it keeps hidden views.
     */
    private fun View.views(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()

    /**
     * Both tests call this before openChecklist, so the app starts with all four permissions
     * already granted.
     */
    private fun grantAll() = shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES
    )

    /** Signs in with a vehicle, opens My vehicles from the home menu and the vehicle's checklist. */
    private fun openChecklist(): MainActivity {
        // The same national code and phone serve every run; TestServer.signIn only signs in when
        // the driver already exists.
        val user = TestServer.signIn("0012345678", "09120000001")
        // The card number changes with the clock. For example, a nanoTime of 1,234,567,890,123
        // gives 167,890,123 mod 800,000,000, plus 100,000,000, which is 267,890,123.
        InspectionData.addVehicle(user, 100_000_000L + System.nanoTime() % 800_000_000L)
        val main = TestServer.startApp().get()
        TestServer.waitFor("the home tab") { main.shown() is HomeFragment }
        val menu = main.shown()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // The menu's first row is treated as the vehicles entry. Its holder exists only after the
        // adapter has bound it.
        TestServer.waitFor("the vehicles menu") { menu.findViewHolderForAdapterPosition(0) != null }
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestServer.waitFor("the vehicle list") { main.shown() is MenuFragment }
        val vehicles = main.shown()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        TestServer.waitFor("the vehicle row") { vehicles.findViewHolderForAdapterPosition(0) != null }
        // The row is data-bound, so its VehicleBinding is read from the item view. The button in
        // that binding opens the checklist.
        DataBindingUtil.getBinding<VehicleBinding>(vehicles.findViewHolderForAdapterPosition(0)!!.itemView)!!.button.performClick()
        TestServer.waitFor("the checklist screen") { main.shown() is VehicleDetailFragment }
        return main
    }

    @Test
    fun vehicleRowOpensChecklistWithTheServersItems() {
        grantAll()
        val main = openChecklist()
        val list = main.shown()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // Waits for exactly three rows from the server, then separately for one row's bound text.
        TestServer.waitFor("the checklist rows") { list.adapter?.itemCount == 3 }
        TestServer.waitFor("the item names") { "لاستیک‌ها" in TestServer.texts(list) }
    }

    @Test
    fun submitWithoutPlayServicesSaysLocationNotFound() {
        grantAll()
        val main = openChecklist()
        val view = main.shown()!!.requireView()
        val list = view.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        TestServer.waitFor("the checklist rows") { list.adapter?.itemCount == 3 }
        (main.shown() as VehicleDetailFragment).presenter.binding!!.submitButton.performClick()
        // Returns null until a showing dialog holds a text view that reads exactly "yes". The wait
        // below polls it, and clicking it confirms the submit.
        fun yes() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .flatMap { it.window!!.decorView.views() }.filterIsInstance<TextView>()
            .firstOrNull { it.text.toString() == main.getString(R.string.yes) }
        TestServer.waitFor("the confirm sheet") { yes() != null }
        yes()!!.performClick()
        // Searches every shown text in the activity window, because the message's container is not
        // pinned down.
        TestServer.waitFor("the location message") {
            main.getString(R.string.location_not_found) in TestServer.texts(main.window.decorView)
        }
    }
}
