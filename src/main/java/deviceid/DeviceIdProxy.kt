/*
 * Wraps a remote binder and reads identifiers through raw transactions against it. Each call
 * obtains a request parcel and a reply parcel, writes an interface token and transacts with a
 * fixed code. It then lets readException rethrow any remote failure and recycles both parcels in
 * finally. The mode only decides whether asBinder exposes the binder.
 */
package deviceid

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class DeviceIdProxy(val remote: IBinder?, val mode:Int): IInterface {

    // Mode 0 does not expose the underlying binder
    override fun asBinder(): IBinder? {
        return when (mode) {
            0 -> return null; else -> remote
        }
    }

    fun getDeviceId(): String? {
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        val result: String?
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
            // A null remote throws NullPointerException here. In this method that exception, like
            // every other, is caught and turned into a null result.
            remote!!.transact(1, data, reply, 0)
            reply.readException()
            result = reply.readString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            reply.recycle()
            data.recycle()
        }
        return result
    }

    /**
     * Unlike getDeviceId, this method passes every failure on to its caller.
     */
    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val _data: Parcel = Parcel.obtain()
        val _reply: Parcel = Parcel.obtain()
        val _result: String?
        try {
            _data.writeInterfaceToken("com.google.android.gms.#identifier.internal.IAdvertisingIdService")
            remote!!.transact(1, _data, _reply, 0)
            _reply.readException()
            _result = _reply.readString()
        } finally {
            _reply.recycle()
            _data.recycle()
        }
        return _result
    }

    @Throws(RemoteException::class)
    fun isAdTrackingLimited(): Boolean {
        val _data: Parcel = Parcel.obtain()
        val _reply: Parcel = Parcel.obtain()
        val _result: Boolean
        try {
            _data.writeInterfaceToken("com.google.android.gms.#identifier.internal.IAdvertisingIdService")
            // An int 1 follows the token, and the call uses transaction code 2 instead of 1.
            _data.writeInt(1)
            remote!!.transact(2, _data, _reply, 0)
            _reply.readException()
            // Any nonzero int in the reply is read as true.
            _result = 0 != _reply.readInt()
        } finally {
            _reply.recycle()
            _data.recycle()
        }
        return _result
    }

}
