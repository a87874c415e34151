// Stand-in for the voice engine's hostname verifier (outside code that can't be had); MyAppGlideModule
// uses it. Like TrustAllCertificates beside it, it checks with the system's default verifier.
package com.qq.wx.offlinevoice.synthesizer

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class LenientHostnameVerifier(val type: Int) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
