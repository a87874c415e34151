/*
 * Implements X509TrustManager by forwarding client checks, server checks and the accepted-issuer
 * list to the platform's default X509 trust manager. That default manager is built lazily from
 * TrustManagerFactory initialized with a null KeyStore, so certificate decisions follow the system
 * trust store.
 */
package com.qq.wx.offlinevoice.synthesizer

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// 使用系统默认的证书校验
@SuppressLint("CustomX509TrustManager")
class TrustAllCertificates(val type: Int) : X509TrustManager {
    /**
     * Created on first use. first() throws NoSuchElementException if the factory provides no
     * X509TrustManager.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // Any CertificateException from the default manager propagates to the caller, which
        // rejects the chain.
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
}
