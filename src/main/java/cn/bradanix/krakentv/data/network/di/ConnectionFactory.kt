/*
 * Lazily builds and caches a TLS socket factory and the platform's default X.509 trust manager,
 * each created on first call and reused afterwards. The two are built independently; both rely on
 * the system default trust store, but they are separate instances.
 */
package cn.bradanix.krakentv.data.network.di

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A null keyManager means no client certificates are presented.
 */
class ConnectionFactory(private val keyManager: Array<KeyManager>? = null) {
    private var sslSocketFactory: SSLSocketFactory? = null
    private var x509TrustManager: X509TrustManager? = null

    fun getSSLSocketFactory(): SSLSocketFactory {
        if (sslSocketFactory == null) {
            try {
                val context = SSLContext.getInstance("TLS")
                // Null trust managers and a null SecureRandom make SSLContext use the installed
                // provider's defaults.
                context.init(keyManager, null, null)
                sslSocketFactory = context.socketFactory
            } catch (e: NoSuchAlgorithmException) {
                // Checked exceptions are wrapped as unchecked, so callers need no try block.
                throw RuntimeException(e)
            } catch (e: KeyManagementException) {
                throw RuntimeException(e)
            }
        }
        return sslSocketFactory!!
    }

    fun getX509TrustManager(): X509TrustManager {
        if (x509TrustManager == null) {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore makes the factory load the system default trust store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Takes the first X509TrustManager found; if none exists the field stays null and the
            // return below throws NullPointerException.
            for (trustManager in trustManagers) {
                if (trustManager is X509TrustManager) {
                    x509TrustManager = trustManager
                    break
                }
            }
        }
        return x509TrustManager!!
    }
}
