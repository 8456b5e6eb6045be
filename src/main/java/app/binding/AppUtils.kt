/*
 * Collects app-wide helpers in one singleton. It holds a Room migration that rebuilds the
 * TrailerType table, runtime-permission checks that switch permission sets at Android 13, builders
 * for OkHttp clients and request bodies, shared-preferences access, keyboard hiding, and
 * formatting for plate numbers and counts. Most methods keep no state and work on the activity or
 * context the caller passes. Only the intro-flag pair uses the settingsPrefs field, which is
 * created when the object loads, so the app context must exist by then. hasAllPermissions checks
 * the same permissions as isPermissionMissing, but it also opens the system app-details screen
 * when any of them is denied.
 */
package app.binding

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ir.dtap.app.App
import com.ir.dtap.model.BaseResponse
import res.StringRes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object AppUtils {

    /**
     * This is null if App.getAppContext() was null when the object loaded. The intro-flag methods then
     * throw on !!.
     */
    private val settingsPrefs: SharedPreferences? =
        App.getAppContext()?.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Room runs this when it opens a version-1 database against a version-2 schema. Either way it
     * ends with a TrailerType table whose five columns are all NOT NULL and keyed on id, whether
     * or not the table existed before.
     */
    val trailerMigration: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // بررسی وجود جدول TrailerType
            val tableCheckCursor = database.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='TrailerType'")
            // use closes the cursor even if reading throws. An empty cursor and a count of 0 both
            // mean the table is absent.
            val tableExists = tableCheckCursor.use { it.moveToFirst() && it.getInt(0) > 0 }

            if (tableExists) {
                // SQLite cannot change column constraints in place, so the table is rebuilt in
                // four steps: create a copy with the new definition, move the rows, drop the old
                // table, then rename the copy.
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TrailerType_new` (
                    `id` TEXT NOT NULL, 
                    `name` TEXT NOT NULL, 
                    `code` INTEGER NOT NULL, 
                    `maxWeight` INTEGER NOT NULL, 
                    `minWeight` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`)
                )
                """)
                // Only these five columns are copied, and any other old columns are lost. A NULL
                // in any of them, or a repeated id, makes the insert fail, because the new table
                // forbids both.
                database.execSQL("""
                INSERT INTO TrailerType_new(id, name, code, maxWeight, minWeight)
                SELECT id, name, code, maxWeight, minWeight 
                FROM TrailerType
                """)
                // The drop must come before the rename, because the new name would clash with the
                // old table while it still exists.
                database.execSQL("DROP TABLE TrailerType")
                // تغییر نام جدول جدید به TrailerType
                database.execSQL("ALTER TABLE TrailerType_new RENAME TO TrailerType")
            } else {
                // در صورتی که TrailerType وجود نداشته باشد، فقط جدول جدید ایجاد می‌شود
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TrailerType` (
                    `id` TEXT NOT NULL, 
                    `name` TEXT NOT NULL, 
                    `code` INTEGER NOT NULL, 
                    `maxWeight` INTEGER NOT NULL, 
                    `minWeight` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`)
                )
                """)
            }
        }
    }

    @SuppressLint("CustomX509TrustManager")
    internal class AcceptAllTrustManager : X509TrustManager {

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    // Checks the hostname with the platform's default verifier
    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Returns true as soon as any of four permissions is denied. On Android 13 and above it checks
     * READ_MEDIA_IMAGES in place of WRITE_EXTERNAL_STORAGE. It only reads state and never prompts
     * the user.
     */
    fun isPermissionMissing(fragmentActivity: FragmentActivity): Boolean {
        val permissionMissing: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                fragmentActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED

        } else {
            ContextCompat.checkSelfPermission(
                fragmentActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        fragmentActivity, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED

        }

        return permissionMissing
    }

    /**
     * Below Android 13 this always returns false, because the && short-circuits before
     * POST_NOTIFICATIONS is checked.
     */
    fun isNotificationPermissionMissing(fragmentActivity: FragmentActivity): Boolean {
        val permissionMissing: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        fragmentActivity, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED

        return permissionMissing
    }

    /**
     * Returns true only when both the response and its data are non-null, so a response whose data
     * is null gives false.
     */
    fun hasResponseData(response: BaseResponse<*>?): Boolean {
        return response != null && response.data != null
    }

    /**
     * Checks the same four permissions as isPermissionMissing and returns the opposite result. On
     * any denial, though, it first starts the system app-details settings screen and then returns
     * false. Calling it repeatedly while a permission is denied opens that screen each time.
     */
    fun hasAllPermissions(fragmentActivity: FragmentActivity): Boolean {
        val hasPermissions: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

            ) {
                true
            } else {
                // The package part of the URI is a fixed literal, not the context's package name,
                // so the settings screen opened is always the one for that literal package.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.ir.dtap", null)
                intent.data = uri
                fragmentActivity.startActivity(intent)

                false
            }
        } else {
            if (
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

            ) {
                true
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", "com.ir.dtap", null)
                intent.data = uri
                fragmentActivity.startActivity(intent)

                false
            }
        }

        return hasPermissions
    }

    /**
     * Wraps the string as a text/plain body. The media type names no charset, so OkHttp encodes
     * the text as UTF-8.
     */
    fun toRequestBody(stringData: String): RequestBody {
        return stringData.toRequestBody("text/plain".toMediaType())
    }

    /**
     * Works on the number's decimal digits. If the third and fourth digits are 11, it returns the
     * digits from the fifth onward, then the letter ع, then the first two digits; otherwise it
     * returns an empty string. For example, 12113456 gives "3456 ع 12". A null input becomes the
     * text "null", whose middle characters are not 11, so it gives an empty string. A number with
     * fewer than four digits makes substring throw.
     */
    fun formatPlateNumber(plateNumber: Long?): String {
        val fourDigitNumber = plateNumber.toString().substring(2, 4)
        val formattedNumber = if (fourDigitNumber == "11") {
            plateNumber.toString().substring(4) + " ع " + plateNumber.toString().substring(0, 2)
        } else {
            ""
        }
        return formattedNumber
    }

    /**
     * Both editor getters open the same file, named by StringRes.prefsFileName, and the caller
     * must apply or commit the returned editor for changes to persist. This file is separate from
     * the "settings" file that holds the intro flag.
     */
    fun getPreferencesEditor(context: Context): SharedPreferences.Editor {
        return context.getSharedPreferences(context.getString(StringRes.prefsFileName), Context.MODE_PRIVATE)
            .edit()
    }

    /**
     * Works like getPreferencesEditor, with the activity serving as the context.
     */
    fun getActivityPreferencesEditor(fragmentActivity: FragmentActivity): SharedPreferences.Editor {
        return fragmentActivity.getSharedPreferences(fragmentActivity.getString(StringRes.prefsFileName), Context.MODE_PRIVATE)
            .edit()
    }

    /**
     * Uses the view's window token, so the view should be attached to the window that is showing
     * the keyboard. The flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each call builds a new client with its own connection pool and dispatcher, so callers making
     * many requests should reuse the result. The code assumes trustManagers[0] is an
     * X509TrustManager; if it is not, the cast throws.
     */
    fun createSslClient(): OkHttpClient {
        // Initialising with a null KeyStore loads the platform's default trusted CA certificates.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

        // Install the platform's default trust manager
        val sslContext = SSLContext.getInstance("SSL")
        // No key managers are passed, so the client presents no client certificate.
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        // Create a client that verifies certificates and hostnames
        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier { hostname, session ->
                verifyHostname(
                    hostname,
                    session
                )
            }.build()
    }

    /**
     * Reads a boolean from the "settings" file under the key string StringRes.introShownKey. It
     * returns false until markIntroShown has run.
     */
    fun isIntroShown(fragmentActivity: FragmentActivity): Boolean {
        val flag =
            settingsPrefs!!.getBoolean(fragmentActivity.getString(StringRes.introShownKey), false)
        return flag
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * isIntroShown call made right afterwards already sees true.
     */
    fun markIntroShown(fragmentActivity: FragmentActivity) {
        val editor = settingsPrefs!!.edit()
        editor.putBoolean(fragmentActivity.getString(StringRes.introShownKey), true)
        editor.apply()
    }

    /**
     * When mainCount is 0, only subCount fills the single-value template. Otherwise subCount is
     * the first argument and mainCount the second; for example, mainCount 3 and subCount 5 format
     * countWithSecondary with "5" and then "3". String.format uses the default locale.
     */
    fun formatCount(fragmentActivity: FragmentActivity, mainCount: Int, subCount: Int): String {
        return if (mainCount == 0) {
            String
                .format(
                    fragmentActivity.getString(StringRes.countSingle),
                    subCount.toString()
                )
        } else {
            String
                .format(
                    fragmentActivity.getString(StringRes.countWithSecondary),
                    subCount.toString(),
                    mainCount.toString()
                )
        }
    }
}
