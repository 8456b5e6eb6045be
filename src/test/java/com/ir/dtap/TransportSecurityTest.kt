package com.ir.dtap

import com.koushikdutta.ion.Ion
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.security.auth.x500.X500Principal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J27: App.configureTls, run as the application starts, gives the HTTPS defaults and Ion's SSL
 * middleware its own SSL context, and installs a hostname verifier that hands each decision to
 * the platform's.
 */
@RunWith(RobolectricTestRunner::class)
class TransportSecurityTest {

    /** A server certificate naming one host (only what a hostname check reads). */
    private class HostCertificate(private val host: String) : X509Certificate() {
        override fun getSubjectAlternativeNames(): Collection<List<*>> = listOf(listOf(2, host))
        override fun getSubjectX500Principal() = X500Principal("CN=$host")
        override fun checkValidity() {}
        override fun checkValidity(date: Date?) {}
        override fun getVersion() = 3
        override fun getSerialNumber(): BigInteger = BigInteger.ONE
        override fun getIssuerDN() = getSubjectX500Principal()
        override fun getSubjectDN() = getSubjectX500Principal()
        override fun getNotBefore() = Date(0)
        override fun getNotAfter() = Date(Long.MAX_VALUE)
        override fun getTBSCertificate() = ByteArray(0)
        override fun getSignature() = ByteArray(0)
        override fun getSigAlgName() = "SHA256withRSA"
        override fun getSigAlgOID() = "1.2.840.113549.1.1.11"
        override fun getSigAlgParams(): ByteArray? = null
        override fun getIssuerUniqueID(): BooleanArray? = null
        override fun getSubjectUniqueID(): BooleanArray? = null
        override fun getKeyUsage(): BooleanArray? = null
        override fun getBasicConstraints() = -1
        override fun getEncoded() = ByteArray(0)
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString() = "certificate for $host"
        override fun getPublicKey(): PublicKey? = null
        override fun hasUnsupportedCriticalExtension() = false
        override fun getCriticalExtensionOIDs(): Set<String>? = null
        override fun getNonCriticalExtensionOIDs(): Set<String>? = null
        override fun getExtensionValue(oid: String?): ByteArray? = null
    }

    private fun sessionWith(certificate: X509Certificate): SSLSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, m, _ ->
            when (m.name) {
                "getPeerCertificates" -> arrayOf<Certificate>(certificate)
                "getPeerHost" -> "backend.example"
                else -> null
            }
        } as SSLSession

    @Test
    fun httpsDefaultsAndIonUseTheAppsSetUpDeferringToThePlatform() {
        val app = RuntimeEnvironment.getApplication()
        // Ion's middleware and the HTTPS defaults hold the SSL context configureTls built.
        assertEquals("SSL", Ion.getDefault(app).httpClient.sslSocketMiddleware.sslContext.protocol)
        assertNotSame(SSLSocketFactory.getDefault(), HttpsURLConnection.getDefaultSSLSocketFactory())

        // The default verifier is the app's, and it answers as the platform's does: the host the
        // certificate names passes, another host is refused, and it never calls itself.
        val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
        assertTrue(verifier.javaClass.name, verifier.javaClass.name.startsWith("com.ir.dtap.app.App"))
        val session = sessionWith(HostCertificate("backend.example"))
        assertTrue(verifier.verify("backend.example", session))
        assertFalse(verifier.verify("other.example", session))
    }
}
