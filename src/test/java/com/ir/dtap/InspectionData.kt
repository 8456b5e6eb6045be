package com.ir.dtap

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.model.User
import com.ir.dtap.view.activity.MainActivity
import home.HomeFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import reports.ReportsFragment
import res.ViewIds

/**
 * What the checklist and report tests set up at the server through its own endpoints, as the
 * signed-in driver: a vehicle, and an inspection submitted with its photos (a report).
 */
object InspectionData {

    private val http = OkHttpClient()

    /** Each uploaded photo: a real 40 x 30 PNG, so the app can show it. */
    const val PHOTO_WIDTH = 40
    val PHOTO = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(PHOTO_WIDTH, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    private fun call(user: User, path: String, body: okhttp3.RequestBody?): JsonObject {
        val url = TestServer.server.baseUrl() + "/service/api/" + path
        val request = Request.Builder().url(url).header("Authorization", "Bearer " + user.token)
            .apply { if (body == null) get() else post(body) }.build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Registers a vehicle of the driver at the server (no trailer). */
    fun addVehicle(user: User, cardNo: Long, plateNo: Long = 12345, plateSerial: Long = 10) {
        val answer = call(user, "Vehicle/DriverAddVehicle",
            json("""{"vehicleCardNo":$cardNo,"plateNo":$plateNo,"plateSerial":$plateSerial}"""))
        assertEquals(answer.toString(), 0, answer["status"].asInt)
    }

    /**
     * Opens the vehicle's inspection, uploads the minimum photos of each of its details and submits
     * it with no answers (each item keeps its stored health): the server then holds a report of it.
     */
    fun submitInspection(user: User, cardNo: Long) {
        val list = call(user, "DriverInspection/GetCheckList?VehicleCardNo=$cardNo", null)["data"].asJsonObject
        for (item in list["dtaP_CheckLists"].asJsonArray.map { it.asJsonObject }) {
            for (detail in item["details"].asJsonArray.map { it.asJsonObject }) {
                repeat(detail["minImageCount"].asInt) {
                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("File", "p.png", PHOTO.toRequestBody("image/png".toMediaType()))
                        .addFormDataPart("ChecklistId", item["id"].asString)
                        .addFormDataPart("DetailId", detail["id"].asString)
                        .addFormDataPart("Latitude", "35.7").addFormDataPart("Longitude", "51.4")
                        .addFormDataPart("Description", "").build()
                    assertEquals(0, call(user, "DriverInspection/SetImage", body)["status"].asInt)
                }
            }
        }
        val answer = call(user, "DriverInspection/SetCheckList",
            json("""{"vehicleCardNo":$cardNo,"latitude":35.7,"longitude":51.4,"dtaP_CheckLists":[]}"""))
        assertEquals(answer.toString(), 0, answer["status"].asInt)
    }


    /** Starts the app and opens the reports tab from the bottom navigation; gives its list. */
    fun openReportsTab(): Pair<MainActivity, RecyclerView> {
        val main = TestServer.startApp().get()
        fun shown() = main.supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER)
        TestServer.waitFor("the home tab") { shown() is HomeFragment }
        main.findViewById<android.view.View>(ViewIds.reports_tab)!!.performClick()
        TestServer.waitFor("the reports tab") { shown() is ReportsFragment }
        return main to (shown() as ReportsFragment).presenter.binding!!.recyclerView
    }
}
