/*
 * Sets up process-wide state at startup: onCreate installs TLS settings for HttpsURLConnection and
 * the Ion client, applies night mode, stores the application context, builds the encrypted Room
 * database, runs Bootstrap and finally configures ACRA. The companion hands the context and the
 * database to other code, and both are unset until onCreate reaches them. Certificate and hostname
 * checks are delegated to the platform defaults.
 */
package com.ir.dtap.app

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.room.Room
import com.ir.dtap.db.AppDatabase
import app.binding.AppUtils
import app.binding.SettingsStore
import com.koushikdutta.ion.Ion
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.acra.ACRA
import org.acra.ReportField
import org.acra.data.StringFormat
import org.acra.security.TLS
import org.acra.sender.HttpSender
import org.acra.config.httpSender
import org.acra.ktx.initAcra
import res.BuildConfig
import startup.Bootstrap
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class App : Application() {

    companion object {
        /**
         * Null until onCreate assigns it, so getAppContext returns null before then; database
         * likewise throws if it is read before onCreate builds it.
         */
        private var appContext: Context? = null
        lateinit var database: AppDatabase

        fun getAppContext(): Context? {
            return appContext
        }
    }

    private fun initAcra() {
        val headers = hashMapOf("apptype" to "1", "version-app" to "0.0.3")


        initAcra {
            buildConfigClass = BuildConfig::class.java
            reportFormat = StringFormat.JSON
            // Reports go as uncompressed JSON in a POST with the headers above. Each timeout is 30
            // * 1000 = 30000 ms, and a report that times out is dropped.
            httpSender {
                uri = app.api.ServerUrl.of("https://crash-reports.example/api/ExceptionLog/SetLog")
                httpMethod = HttpSender.Method.POST
                httpHeaders = headers
                connectionTimeout = 30 * 1000
                socketTimeout = 30 * 1000
                dropReportsOnTimeout = true
                compress = false
                tlsProtocols = listOf(TLS.V1, TLS.V1_1, TLS.V1_2, TLS.V1_3)
                reportContent = listOf(
                    ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.STACK_TRACE
                )
            }
            ACRA.DEV_LOGGING = false
        }

    }


    // Captured before the app installs its own default verifier
    private val platformHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Must use the verifier captured at construction: if it fetched the current default after
     * configureTls ran, it would get the lambda that calls this method and recurse.
     */
    private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
        return platformHostnameVerifier.verify(hostname, session)
    }

    private fun configureTls() {
        // Stays null if the try block throws. The error is only printed, and setSSLContext below,
        // outside the try, still receives this value.
        var sslContext: SSLContext? = null
        try {
            // Trust managers that defer to the platform's certificate validation
            val trustManagers =
                arrayOf<TrustManager>(
                    PlatformTrustManager()
                )
            // Ion keeps its own socket middleware, separate from HttpsURLConnection, so the same
            // trust managers are installed in both.
            val middleware = Ion.getDefault(this).getHttpClient().getSSLSocketMiddleware()
            middleware.setTrustManagers(trustManagers)
               sslContext = SSLContext.getInstance("SSL")
               sslContext.init(null, trustManagers, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
            HttpsURLConnection.setDefaultHostnameVerifier(HostnameVerifier { s, sslSession -> verifyHostname(s, sslSession) })

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val middleware = Ion.getDefault(this).getHttpClient().getSSLSocketMiddleware()
        middleware.setSSLContext(sslContext)
    }

    @Keep
    override fun onCreate() {
        super.onCreate()
        // Runs before Bootstrap and ACRA are set up, so the TLS defaults are already in place when
        // they run.
        configureTls()

        val settingsStore = SettingsStore.getInstance(this)
        settingsStore?.applyNightMode()
        appContext = applicationContext
        // SQLCipher keys the database from these bytes, so changing them makes existing database
        // files unreadable.
        val passphrase: ByteArray = SQLiteDatabase.getBytes("DATABASE_PASSPHRASE".toCharArray())
        val factory = SupportFactory(passphrase)
        // Room applies the given migration where it covers a version change. Otherwise
        // fallbackToDestructiveMigration drops and recreates the tables, losing stored data.
        database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "AppDataBase")
            .openHelperFactory(factory)
            .addMigrations(AppUtils.trailerMigration)
            .fallbackToDestructiveMigration()
            .build()

        Bootstrap.initialize(this)
        Ion.getDefault(this).getHttpClient().getSSLSocketMiddleware()


        initAcra()

    }


    /**
     * Builds the system's default X509 trust manager and forwards every check to it, so
     * certificates pass or fail as the platform decides.
     */
    private class PlatformTrustManager : X509TrustManager {
        private val platformTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // A null KeyStore makes the factory use the system's default trust store. first()
                // throws if no X509TrustManager results, and configureTls catches that.
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }

}
