/*
 * Routes Glide's URL image loads through a custom OkHttpClient. Glide finds this module via the
 * @GlideModule annotation. registerComponents builds the client each time Glide initializes, then
 * swaps it in as the loader for GlideUrl.
 */
package com.cydetro.bookreader.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.qq.wx.offlinevoice.synthesizer.LenientHostnameVerifier
import com.qq.wx.offlinevoice.synthesizer.TrustAllCertificates
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.io.InputStream
import javax.net.ssl.SSLSocketFactory
import okhttp3.Protocol
import app.util.AppUtils

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // CLEARTEXT is listed alongside the TLS specs, so plain http image URLs are also allowed.
        val connectionSpecs = listOf(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT
        )

        val okHttpClient = OkHttpClient.Builder().apply {
            // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
            protocols(listOf(Protocol.HTTP_1_1))
            val sslContext: SSLSocketFactory = AppUtils.createTrustingSocketFactory()
            val trustManager = try {
                TrustAllCertificates(1)
            } catch (e: Exception) {
                null
            }
            sslSocketFactory(sslContext, trustManager!!)
            hostnameVerifier(LenientHostnameVerifier(1))
            connectionSpecs(connectionSpecs)
            followRedirects(true)
            // Redirects are followed, including ones that switch between http and https.
            followSslRedirects(true)
        }
        // replace drops Glide's default GlideUrl-to-InputStream loader, so every URL load goes
        // through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
            okHttpClient.build()))
    }

}
