/*
 * Covers the vehicle screens end to end: adding a vehicle through the form, searching, retyping
 * and deleting it, the error label for an unknown card, and the form's validation. Each test
 * starts signed in as one driver whose token also feeds a Retrofit client of the test's own. That
 * client reads the stub server directly, so results are checked both on screen and at the server.
 * The helpers find views by their exact shown text, wait on the main looper through
 * TestServer.waitFor, and drive dialogs through ShadowDialog's latest dialog. Each activity is
 * destroyed after its test.
 */
package com.ir.dtap

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.MainApi
import app.model.VehiclePage
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ir.dtap.model.InquiryVehicleRequest
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.view.activity.MainActivity
import home.HomeFragment
import menu.MenuFragment
import navigation.FilterDestination
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.ViewIds
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * J9-J11: the home menu's "my vehicles" row opens the vehicle list, whose add button opens the
 * add-vehicle form; the list searches by card number, edits a vehicle's trailer type and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class VehiclesTest {

    /**
     * Set in signedIn before any test body runs. The api interceptor reads it on every request, so
     * it must be set before api is first used.
     */
    private lateinit var token: String

    /**
     * Order matters: signOut clears the session first, then signIn stores the user and rebuilds
     * the app's client with the new token.
     */
    @Before
    fun signedIn() {
        TestServer.signOut()
        TestServer.server
        token = TestServer.signIn("0023456789", "09120000077").token
    }

    /**
     * Stays null until start() runs, so close() does nothing for a test that never started the
     * activity.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Destroys the activity, so its scopes stop collecting the repository's flows, which outlive
     * the test.
     */
    @After
    fun close() {
        // The safe calls let a test that fails before start() still finish cleanly.
        controller?.pause()?.stop()?.destroy()
    }

    private fun start(): MainActivity {
        controller = TestServer.startApp()
        return controller!!.get()
    }

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)

    /**
     * Throws if no fragment is shown or the fragment has no list. Callers wait for the right
     * screen first.
     */
    private fun MainActivity.list(): RecyclerView =
        shown()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!

    /** The shown view under root whose text is exactly this, or null. */
    private fun find(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Clicks the parent of the matching text, which is taken as the tappable row. Throws if the
     * text is absent.
     */
    private fun Dialog.tapRow(text: String) =
        (find(window!!.decorView, text)!!.parent as View).performClick()

    /** From the home tab, taps the "my vehicles" row and waits for the vehicle list. */
    private fun MainActivity.openVehicles() {
        TestServer.waitFor("the home tab") { shown() is HomeFragment }
        TestServer.waitFor("the my-vehicles row") { find(list(), "خودروهای من") != null }
        // findContainingItemView turns the matched text into the list item that holds it, so the
        // click lands on the row itself.
        val row = list().findContainingItemView(find(list(), "خودروهای من")!!)!!
        row.performClick()
        // Also requires the fragment to be resumed, not just present in the container.
        TestServer.waitFor("the vehicle list") { shown() is MenuFragment && shown()!!.isResumed }
    }

    /** From the vehicle list, taps the add button and fills the form's card and plate fields. */
    private fun MainActivity.openForm(card: String, two: String, three: String, serial: String): View {
        // single() throws unless exactly one floating action button is touchable on the screen.
        shown()!!.requireView().touchables.filterIsInstance<FloatingActionButton>().single().performClick()
        TestServer.waitFor("the add-vehicle form") { shown() is FilterDestination && shown()!!.isResumed }
        val form = shown()!!.requireView()
        // The form's fields are reached by these ids as they stand: the card goes in user_name,
        // the two plate parts in password and phone_number, and the serial in address.
        form.findViewById<EditText>(ViewIds.user_name)!!.setText(card)
        form.findViewById<EditText>(ViewIds.password)!!.setText(two)
        form.findViewById<EditText>(ViewIds.phone_number)!!.setText(three)
        form.findViewById<EditText>(ViewIds.address)!!.setText(serial)
        return form
    }

    /** Opens the form's trailer-type sheet (the first tap may only fetch the types) and picks one. */
    private fun pickTrailer(form: View, name: String) {
        // Each poll either checks the open sheet for the name or taps the field again and reports
        // false. The tap is repeated until a sheet is showing, for up to 400 polls.
        TestServer.waitFor("the trailer-type sheet") {
            val sheet = ShadowDialog.getLatestDialog()
            if (sheet?.isShowing == true) find(sheet.window!!.decorView, name) != null
            else { form.findViewById<View>(ViewIds.address_input_container)!!.performClick(); false }
        }
        ShadowDialog.getLatestDialog().tapRow(name)
    }

    /** The server's endpoints, called as the signed-in driver. */
    private val api: MainApi by lazy {
        Retrofit.Builder().baseUrl(TestServer.server.baseUrl() + "/service/api/")
            .client(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(MainApi::class.java)
    }

    /** The driver's vehicle with this card number, as the server holds it. */
    private fun serverVehicle(card: Long): com.ir.dtap.model.Vehicle? {
        // The server is asked to filter by card, and the result is still matched on vehicleCardNo.
        // A null body, null data or no match all give null.
        val page: VehiclePage? = api.getAllVehicles(PaginateGetVehicle().apply { vehicleCardNumber = card })
            .execute().body()?.data
        return page?.models?.firstOrNull { it.vehicleCardNo == card }
    }

    private fun rowOf(main: MainActivity, card: String): View? =
        find(main.list(), card)?.let { main.list().findContainingItemView(it) }

    /**
     * Compares the resource id the drawable was created from, as Robolectric's shadow records it,
     * to tell the edit icon from the delete icon.
     */
    private fun ImageView.shows(res: Int) = shadowOf(drawable).createdFromResId == res

    @Test
    fun vehicleIsAddedSearchedRetypedAndDeletedFromTheHomeMenu() {
        val main = start()
        main.openVehicles()
        val form = main.openForm("7001234", "12", "345", "67")
        pickTrailer(form, "کفی")
        assertEquals("کفی", form.findViewById<TextView>(ViewIds.title)!!.text.toString())
        form.findViewById<View>(ViewIds.submit_button)!!.performClick()
        TestServer.waitFor("the return to the home tab") { main.shown() is HomeFragment }
        val added = serverVehicle(7001234)!!
        // The form input of "12", "345" and "67" must arrive at the server as plate 1211345 with
        // serial 67, and the first trailer name as code 1.
        assertEquals(1211345L, added.plateNo)
        assertEquals(67, added.plateSerialNo)
        assertEquals(1L, added.trailerTypeCode)

        main.openVehicles()
        val search = main.shown()!!.requireView()
        search.findViewById<EditText>(ViewIds.fieldInput)!!.setText("7001234")
        search.findViewById<View>(ViewIds.fieldImage)!!.performClick()
        // Waits until the search leaves one row and that row shows the card.
        TestServer.waitFor("the searched vehicle alone") {
            main.list().adapter?.itemCount == 1 && rowOf(main, "7001234") != null
        }
        assertTrue("کفی" in TestServer.texts(rowOf(main, "7001234")!!))

        // The pencil icon edits the trailer type.
        val pencil = rowOf(main, "7001234")!!.touchables.filterIsInstance<ImageView>()
            .single { it.shows(android.R.drawable.ic_menu_edit) }
        // The first pass picks another type in the trailer sheet, then presses cancel in the edit
        // sheet.
        pencil.performClick()
        TestServer.waitFor("the edit sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val edit = ShadowDialog.getLatestDialog()
        TestServer.waitFor("the current trailer type") { find(edit.window!!.decorView, "کفی") != null }
        // A type picked and then cancelled leaves the vehicle's type as it was.
        edit.tapRow("کفی")
        // Tapping the current type opens the trailer sheet as a new dialog, so the wait holds
        // until the latest dialog is no longer the edit sheet.
        TestServer.waitFor("the trailer-type sheet") { ShadowDialog.getLatestDialog() !== edit }
        ShadowDialog.getLatestDialog().tapRow("یخچال‌دار")
        find(edit.window!!.decorView, main.getString(res.StringRes.cancel))!!.performClick()
        pencil.performClick()
        // The pencil reopens the same edit dialog, which must still show the original type after
        // the cancel.
        TestServer.waitFor("the kept trailer type") { edit.isShowing && find(edit.window!!.decorView, "کفی") != null }
        edit.tapRow("کفی")
        TestServer.waitFor("the trailer-type sheet") { ShadowDialog.getLatestDialog() !== edit }
        ShadowDialog.getLatestDialog().tapRow("یخچال‌دار")
        // The second pass confirms, so the server must hold code 2 and the row must show the new
        // name.
        find(edit.window!!.decorView, main.getString(res.StringRes.confirm))!!.performClick()
        TestServer.waitFor("the server to hold the new type") { serverVehicle(7001234)?.trailerTypeCode == 2L }
        TestServer.waitFor("the row to show it") { "یخچال‌دار" in TestServer.texts(rowOf(main, "7001234")!!) }

        // The bin icon deletes the vehicle.
        rowOf(main, "7001234")!!.touchables.filterIsInstance<ImageView>()
            .single { it.shows(android.R.drawable.ic_menu_delete) }.performClick()
        TestServer.waitFor("the delete sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val delete = ShadowDialog.getLatestDialog()
        // After the confirm, both the row and the server's record must be gone.
        find(delete.window!!.decorView, main.getString(res.StringRes.confirm))!!.performClick()
        TestServer.waitFor("the row to go") { rowOf(main, "7001234") == null }
        assertNull(serverVehicle(7001234))
    }

    @Test
    fun searchForAnUnknownCardShowsTheServersMessageInTheErrorView() {
        // Seeds a vehicle through the api before the app starts, so the list has a row before the
        // search.
        api.addVehicle(InquiryVehicleRequest().apply {
            vehicleCardNo = 7005555; plateNo = 5511555; plateSerialNo = 55; trailerTypeCode = 1
        }).execute()
        val main = start()
        main.openVehicles()
        TestServer.waitFor("the driver's vehicle") { rowOf(main, "7005555") != null }
        val screen = main.shown()!!.requireView()
        val error = screen.findViewById<TextView>(ViewIds.item_label)!!
        // The error label must be hidden while the list has rows.
        assertTrue(!error.isShown)

        screen.findViewById<EditText>(ViewIds.fieldInput)!!.setText("7009999")
        screen.findViewById<View>(ViewIds.fieldImage)!!.performClick()
        // A search for a card the driver lacks must show the label with exactly this text.
        TestServer.waitFor("the error view") { error.isShown && error.text.toString() == "خودرویی پیدا نشد" }
    }

    @Test
    fun formRejectsABadCardPlateOrMissingTrailerTypeAndSendsNothing() {
        val main = start()
        main.openVehicles()
        val form = main.openForm("700222", "12", "345", "67")
        val submit = form.findViewById<View>(ViewIds.submit_button)!!
        val decor = main.window.decorView
        submit.performClick()
        TestServer.waitFor("the card message") { find(decor, "شماره کارت خودرو معتبر نیست") != null }

        form.findViewById<EditText>(ViewIds.user_name)!!.setText("7002222")
        form.findViewById<EditText>(ViewIds.password)!!.setText("1")
        submit.performClick()
        TestServer.waitFor("the plate message") { find(decor, "پلاک معتبر نیست") != null }

        form.findViewById<EditText>(ViewIds.password)!!.setText("12")
        submit.performClick()
        TestServer.waitFor("the trailer-type message") { find(decor, "نوع بارگیر را انتخاب کنید") != null }
        assertTrue(main.shown() is FilterDestination)
        // Nothing may reach the server, so no vehicle with the corrected card exists there.
        assertNull(serverVehicle(7002222))
    }
}
