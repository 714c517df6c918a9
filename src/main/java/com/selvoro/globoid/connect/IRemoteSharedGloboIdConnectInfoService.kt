/*
 * Defines a three-call binder contract and both ends of it. Stub, which the serving side extends,
 * unpacks incoming Parcels and calls its own get, set and pid. Proxy, which asInterface returns
 * for a binder in another process, packs each call into a Parcel and sends it. Both sides write
 * and check the same descriptor token and use the same transaction codes, so the order of
 * arguments and results must match on each side.
 */
package com.selvoro.globoid.connect

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/**
 * The binder interface of SharedGloboIdConnectInfoService, written by hand in the form that the
 * aidl tool gives to:
 *   interface IRemoteSharedGloboIdConnectInfoService {
 *       String get(String key); void set(String key, String value); int getPid();
 *   }
 */
interface IRemoteSharedGloboIdConnectInfoService : IInterface {

    @Throws(RemoteException::class)
    fun get(key: String?): String?

    @Throws(RemoteException::class)
    fun set(key: String?, value: String?)

    @get:Throws(RemoteException::class)
    val pid: Int

    abstract class Stub : Binder(), IRemoteSharedGloboIdConnectInfoService {

        init {
            // attachInterface lets queryLocalInterface find this object, so asInterface hands back
            // the Stub itself, with no Proxy, when caller and service share a process.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        @Throws(RemoteException::class)
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                // Binder's own describe request, which is answered without an interface check.
                INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_GET -> {
                    // enforceInterface rejects a Parcel whose leading token is not this
                    // descriptor, which is the token that Proxy.transact writes first.
                    data.enforceInterface(DESCRIPTOR)
                    val result = get(data.readString())
                    // The no-exception header goes first because Proxy calls readException before
                    // it reads the result.
                    reply?.writeNoException()
                    reply?.writeString(result)
                    return true
                }
                TRANSACTION_SET -> {
                    data.enforceInterface(DESCRIPTOR)
                    // The key is read before the value, the same order Proxy.set writes them in.
                    val key = data.readString()
                    val value = data.readString()
                    set(key, value)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_GET_PID -> {
                    data.enforceInterface(DESCRIPTOR)
                    val result = pid
                    reply?.writeNoException()
                    reply?.writeInt(result)
                    return true
                }
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }

        private class Proxy(private val remote: IBinder) : IRemoteSharedGloboIdConnectInfoService {

            override fun asBinder(): IBinder = remote

            override fun get(key: String?): String? = transact(TRANSACTION_GET, { it.writeString(key) }) { it.readString() }

            override fun set(key: String?, value: String?) {
                transact(TRANSACTION_SET, { it.writeString(key); it.writeString(value) }) { }
            }

            override val pid: Int
                get() = transact(TRANSACTION_GET_PID, { }) { it.readInt() }

            /**
             * Shared by all three calls: the token, then the arguments, then a blocking transact
             * with flags 0. readException rethrows a failure from the remote side before the
             * result is read.
             */
            private fun <T> transact(code: Int, write: (Parcel) -> Unit, read: (Parcel) -> T): T {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    write(data)
                    remote.transact(code, data, reply, 0)
                    reply.readException()
                    return read(reply)
                } finally {
                    // Both Parcels come from a pool and go back to it even when the call throws.
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "com.selvoro.globoid.connect.IRemoteSharedGloboIdConnectInfoService"
            /**
             * The codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Changing one
             * breaks every client built with the old numbering.
             */
            private const val TRANSACTION_GET = IBinder.FIRST_CALL_TRANSACTION
            private const val TRANSACTION_SET = IBinder.FIRST_CALL_TRANSACTION + 1
            private const val TRANSACTION_GET_PID = IBinder.FIRST_CALL_TRANSACTION + 2

            @JvmStatic
            fun asInterface(obj: IBinder?): IRemoteSharedGloboIdConnectInfoService? {
                if (obj == null) return null
                val local = obj.queryLocalInterface(DESCRIPTOR)
                if (local is IRemoteSharedGloboIdConnectInfoService) return local
                return Proxy(obj)
            }
        }
    }
}
