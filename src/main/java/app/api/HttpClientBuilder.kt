/*
 * Builds an OkHttpClient from chained settings: connect, read and write timeouts in seconds, and a
 * header map. build() sets up TLS with the platform's default X509 trust manager. If headers were
 * given, it also adds an interceptor that puts the configured headers on each request and drops
 * Token for some endpoints. The interceptor reads this builder's map when each request runs, so
 * addHeader calls made after build() still reach that client.
 */
package app.api

import util.StringUtils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HttpClientBuilder {

    private var loggingInterceptor: HttpLoggingInterceptor? = null
    private var connectTimeout: Int = 0
    private var readTimeout: Int = 0
    private var writeTimeout: Int = 0
    /**
     * Stays null until the first addHeader call, which creates it even when that call's name or
     * value is rejected.
     */
    private var headers: MutableMap<String, String>? = null

    private fun toHeaders(map: Map<String, String>): Headers {
        val hb = Headers.Builder()
        val keys = map.keys
        for (name in keys) {
            val value = map[name]
            if (value != null && name != null) hb.add(name, value)
        }

        return hb.build()
    }

    private fun createHeaderInterceptor(): Interceptor {
        return Interceptor { chain -> applyAuthHeaders(chain) }
    }

    private fun applyAuthHeaders(chain: Interceptor.Chain): Response {

        val originalRequest: Request = chain.request()
        val builder: Request.Builder = originalRequest.newBuilder()

        if (StringUtils.isNotEmpty(headers)) {
            // Example: segments [a, b, Account, Login] lose Token, while [a, b, Account, Profile]
            // keep it, as does any path whose third segment is not Account, Inquiry or BaseInfo.
            // The fourth segment is read only when the third is Account, because &&
            // short-circuits.
            val pathSegments = originalRequest.url.pathSegments
            // The Token header is dropped from a copy, so the shared map keeps it for later requests
            val sent = HashMap(headers!!)
            // These endpoints are called without the Token header
            if ((pathSegments[2] == "Account" && pathSegments[3] != "GetInviteCode"
                        && pathSegments[3] != "Profile" && pathSegments[3] != "Logout") || (pathSegments[2] == "Inquiry") || pathSegments[2] == "BaseInfo"
            ) {
                sent.remove("Token")
            }
            // headers() replaces the request's whole header set, so headers the original request
            // carried are not sent and only the map's entries go out.
            builder.headers(toHeaders(sent))
        }
        val request: Request = builder.build()
        return chain.proceed(request)
    }

    fun setConnectTimeout(connectTimeout: Int): HttpClientBuilder {
        this.connectTimeout = connectTimeout
        return this
    }

    fun addHeader(name: String?, value: String?): HttpClientBuilder {
        if (headers == null) headers = HashMap()
        // A repeated name overwrites its earlier value, so each header name is sent at most once.
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(value)) headers!![name!!] =
            value!!
        return this
    }

    fun enableBodyLogging(): HttpClientBuilder {
        setLoggingLevel(HttpLoggingInterceptor.Level.BODY)
        return this
    }

    fun setLoggingLevel(level: HttpLoggingInterceptor.Level?): HttpClientBuilder {
        loggingInterceptor = if (level != null) HttpLoggingInterceptor().setLevel(level) else null
        return this
    }

    fun setReadTimeout(readTimeout: Int): HttpClientBuilder {
        this.readTimeout = readTimeout
        return this
    }

    fun setWriteTimeout(writeTimeout: Int): HttpClientBuilder {
        this.writeTimeout = writeTimeout
        return this
    }

    fun build(): OkHttpClient {

        // Platform default trust store, so server certificates are verified
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManager =
            trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sc = SSLContext.getInstance("SSL")
        sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        // This changes the process-wide default for HttpsURLConnection, not only this client, each
        // time build() runs.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)

        val builder: OkHttpClient.Builder =
            OkHttpClient.Builder().sslSocketFactory(
                sc.socketFactory,
                trustManager
            )

        if (StringUtils.isNotEmpty(headers)) builder.addInterceptor(createHeaderInterceptor())
        // Zero leaves OkHttp's default in place, and other values are seconds, so 30 gives a
        // 30-second timeout. Read and write timeouts follow the same rule.
        if (connectTimeout != 0) builder.connectTimeout(
            connectTimeout.toLong(),
            TimeUnit.SECONDS
        )
        if (readTimeout != 0) builder.readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
        if (writeTimeout != 0) builder.writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)

        return builder.build()
    }
}
