/*
 * Groups zero-argument callbacks in one class, and the kind fixed at construction decides how
 * target is cast and used on every invoke. Kinds 1 and 3 build serial descriptors by passing
 * DelegatingMapper with the same kind to SerialDescriptors.buildSerialDescriptor. Kind 7 assembles
 * an HTTP call setup from an existing builder, and most other kinds return target or pass it to
 * one static call.
 */
package functional

import android.view.ViewParent
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.qq.wx.offlinevoice.synthesizer.online.token.b_2
import com.qq.wx.offlinevoice.synthesizer.online.token.c_2
import com.qq.wx.offlinevoice.synthesizer.p_2
import descriptorbuilders.SerialDescriptors
import httpclient.ConnectionPlan
import httpclient.ConnectionSpecs
import httpclient.HttpCallFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import okhttp3.internal.checkDuration
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import polymorphism.PolymorphicSerializer
import serialdescriptors.PolymorphicDescriptorContext
import serialdescriptors.SerialDescriptor
import serialdescriptors.SerialDescriptorImpl
import serialdescriptors.SerialKind
import serialdescriptors.StructureKind
import serialhelpers.PolymorphicSerializerFactory
import serialhelpers.UnitTypeHolder

// Zero-argument function whose body is picked by [kind].
class DelegatingSupplier(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Returns target itself, and the cast throws for anything that is not a ViewParent.
        0 -> { target as ViewParent }
        1 -> {
            val serializer = target as PolymorphicSerializer
            // The descriptor is OPEN with no type parameters, and its elements come from
            // DelegatingMapper kind 1. The result is paired with the serializer's baseClass.
            val descriptor = SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic", SerialKind.OPEN,
                emptyArray<SerialDescriptor>(), DelegatingMapper(serializer, 1))
            PolymorphicDescriptorContext(descriptor, serializer.baseClass)
        }
        2 -> {
            // The hash is taken from the descriptor together with its type-parameter descriptors.
            val b = target as SerialDescriptorImpl; PolymorphicSerializerFactory.hashCodeOf(b, b.typeParameterDescriptors)}
        3 -> SerialDescriptors.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, emptyArray<SerialDescriptor>(),
            DelegatingMapper(target as UnitTypeHolder, 3))
        4 -> {
            // target must be a function that returns a List. Any other return type throws
            // ClassCastException, which is not caught.
            val b = target as () -> Any?
            // an unverified peer yields no certificates
            try { b() as List<*> } catch (e: SSLPeerUnverifiedException) { emptyList<Any>() }
        }
        5 -> { target as List<*> }
        6 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        7 -> {
            // The specs are given in this order: modern TLS, compatible TLS, then cleartext.
            val spec = arrayListOf(ConnectionSpecs.MODERN_TLS, ConnectionSpecs.COMPATIBLE_TLS, ConnectionSpecs.CLEARTEXT)
            val config = target as b_2
            c_2(
                HttpCallFactory(config.b.newBuilder().apply {
                    callTimeoutMillis = checkDuration("timeout", 10, TimeUnit.SECONDS)
                    readTimeout(8)
                    connectTimeout(5)
                    sslSocketFactory(p_2.b.value as SSLSocketFactory, p_2.a)
                    hostnameVerifier(p_2.c)
                    // Both plain and TLS redirects are followed.
                    followRedirects = true
                    followSslRedirects = true
                    connectionSpecs(spec)
                }), config.d, config.e)
        }
        // Each invoke returns a fresh iterator starting at the array's first element.
        8 -> (target as Array<*>).iterator()
        9 -> ConnectPlan.b(target as ConnectionPlan)
        10 -> Http2Connection.e(target as Http2Connection)
        11 -> RealWebSocket.a(target as RealWebSocket)
        12 -> RealWebSocket.b(target as WebSocketWriter)
        else -> ResourceFileSystem.a(target as ResourceFileSystem)
    }
}
