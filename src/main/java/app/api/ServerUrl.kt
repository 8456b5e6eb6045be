package app.api

/**
 * Points the app's server URLs at another server. When the JVM system property `dtap.server`
 * holds a base such as `http://127.0.0.1:8080`, [of] puts it in place of a URL's scheme, host and
 * port and keeps the path and query. Without the property every URL stays as written, so the
 * literals at the call sites remain the defaults. The property is read on each call.
 */
object ServerUrl {

    /** The name of the system property that holds the replacement base. */
    const val PROPERTY = "dtap.server"

    /**
     * Returns the URL with its scheme, host and port replaced by the property's value, or the URL
     * unchanged when the property is unset or blank, or the URL has no scheme. For example, with
     * the property at `http://127.0.0.1:8080`, `https://host.example/api/x?y=1` becomes
     * `http://127.0.0.1:8080/api/x?y=1`.
     */
    @JvmStatic
    fun of(url: String): String {
        val base = System.getProperty(PROPERTY)?.trim()?.trimEnd('/')
        if (base.isNullOrEmpty()) return url
        val hostStart = url.indexOf("://")
        if (hostStart < 0) return url
        val pathStart = url.indexOf('/', hostStart + 3)
        return base + if (pathStart < 0) "" else url.substring(pathStart)
    }
}
