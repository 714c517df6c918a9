/*
 * Shares string key-value data among apps signed with the same certificate as this one, by
 * exposing an AIDL binder and calling the same binder in every matching app. As a bound service it
 * hands out one RemoteSharedGloboIDInfoService created in onCreate. The companion's set, get and
 * start resolve the START action to explicit intents for signature-matching services, bind each
 * one once through a cached Connector, and wait on a shared background handler until the binder
 * arrives. Writes go to the local store first and then to each remote service; reads take the
 * first remote answer, and on API 22 and below a non-empty local value comes first.
 */
package com.selvoro.globoid.connect.account.storage

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.RemoteException
import com.selvoro.globoid.connect.IRemoteSharedGloboIdConnectInfoService
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class SharedGloboIdConnectInfoService : Service() {
    /**
     * get reports its first outcome here, either onResult with the value read (which may be null
     * or empty) or onError; later outcomes from other services are dropped by get's flag.
     */
    interface OnValueFoundCallback {
        fun onResult(value: String?)
        fun onError(e: Exception)
    }

    /**
     * Null until onCreate runs; onBind returns it to every client that binds.
     */
    private var binder: IRemoteSharedGloboIdConnectInfoService.Stub? = null

    override fun onCreate() {
        super.onCreate()
        // Built on the application context rather than on this service instance.
        binder = RemoteSharedGloboIDInfoService(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * One per remote component, kept in connectors; boundService is set when the system delivers
     * the binder and cleared on disconnect, so getService waits again until the system reconnects.
     */
    internal class Connector : ServiceConnection {
        var boundService: IRemoteSharedGloboIdConnectInfoService? = null

        override fun onServiceDisconnected(name: ComponentName) {
            boundService = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            boundService = IRemoteSharedGloboIdConnectInfoService.Stub.asInterface(service)
        }

        fun getService(callback: OnServiceCallback) {
            // Starts the wait at attempt 0. If the binder is already there, the callback runs at
            // once on the caller's thread; otherwise it runs later on the handler thread.
            getService(callback,0)
        }

        // Retries on the background handler until the service is bound or the attempts run out
        private fun getService(callback: OnServiceCallback, attempt:Int) {
            val boundService = this.boundService
            if (boundService != null) {
                callback.onService(boundService)
                logDebugWrapper(String.format("getService - boundService != null - attempt %s", attempt+1))
            } else if (attempt < MAX_SERVICE_WAIT_ATTEMPTS) {
                // Each retry runs 100 ms later; attempts 0 through 19 reschedule, so the callback
                // gets null after about 20 × 100 = 2000 ms without a binder.
                handler!!.postDelayed(object :Runnable{
                    override fun run() {
                        getService(callback, attempt+1)
                        logDebugWrapper(String.format("getService - run - attempt %s", attempt+1))
                    }
                }, SERVICE_WAIT_INTERVAL_MILLIS.toLong())
                logDebugWrapper(String.format("getService - attempt < MAX_SERVICE_WAIT_ATTEMPTS - attempt %s", attempt+1))
            } else {
                // Null makes withRemoteServices report RemoteServiceNotFoundException for this
                // component; the connector stays cached and its binding is not released.
                callback.onService(null)
                logDebugWrapper(String.format("getService - boundService is null - attempt %s", attempt+1))
            }
        }
    }

    private class RemoteServiceNotFoundException : Exception("RemoteSharedGloboIDInfoService service not found")

    /**
     * idx and size give the service's position in the resolved list; withRemoteServices only calls
     * onServiceFound with a non-null service.
     */
    private interface OnServiceFoundCallback {
        @Throws(RemoteException::class)
        fun onServiceFound(service: IRemoteSharedGloboIdConnectInfoService?, idx:Int, size:Int)

        fun onError(e: Exception)
    }

    interface OnServiceCallback {
        fun onService(service: IRemoteSharedGloboIdConnectInfoService?)
    }

    companion object {
        private const val TAG = "SharedGloboIdConnectInfoService"
        private const val MAX_SERVICE_WAIT_ATTEMPTS = 20
        private const val SERVICE_WAIT_INTERVAL_MILLIS = 100

        /**
         * One HandlerThread, started when the companion is first used and never quit; every
         * connector posts its retries here, so waiting never blocks the caller.
         */
        private var handler: Handler? = object :HandlerThread(SharedGloboIdConnectInfoService::class.java.name) {
            init {
                this.start()
            }
        }.let {
            Handler(it.looper)
        }

        /**
         * A concurrent map, since entries are read and removed both from caller threads and from
         * callbacks running on the handler thread.
         */
        private val connectors: MutableMap<ComponentName, Connector> = ConcurrentHashMap()

        internal fun logDebugWrapper(message:String){
            Timber.d("${TAG} $message")
        }

        /**
         * For each resolved component, calls onServiceFound when its binder arrives, or onError if
         * it never does or the call throws; calls may come on different threads and in any order.
         */
        private fun withRemoteServices(context: Context, callback: OnServiceFoundCallback) {
            val intent = Intent("com.selvoro.globoid.account.SharedGloboIdConnectInfoService.START")
            val remoteIntents: List<Intent> = convertImplicitIntentToExplicitIntents(intent, context)
            val size = remoteIntents.size
            // Also reached below API 23, where convertImplicitIntentToExplicitIntents returns an
            // empty list.
            if (size == 0) {
                logDebugWrapper("withRemoteServices - callback.onError")
                callback.onError(RemoteServiceNotFoundException())
                return
            }
            for (i in 0 until size) {
                logDebugWrapper(String.format("withRemoteServices - for index %s : %s - init", i, size))
                val currentIntent = remoteIntents[i]
                // Non-null, because every intent in the list had its component set.
                val component = currentIntent.component!!
                val connector = getConnectorForComponent(context, currentIntent, component)
                connector.getService(object : OnServiceCallback {
                    override fun onService(service: IRemoteSharedGloboIdConnectInfoService?) {
                        logDebugWrapper(String.format("withRemoteServices - for index %s : %s - onService", i, size))
                        if (service == null) {
                            callback.onError(RemoteServiceNotFoundException())       //! no service found
                            logDebugWrapper(String.format("withRemoteServices - for index %s : %s - onService - callback.onError", i, size))

                        } else {
                            try {
                                callback.onServiceFound(service, i, size)            //! serviceFound called
                                logDebugWrapper(String.format("withRemoteServices - for index %s : %s - onService - callback.onServiceFound", i, size))
                            } catch (e: RuntimeException) {
                                e.printStackTrace()
                                callback.onError(e)
                                logDebugWrapper(String.format("withRemoteServices - for index %s : %s - onService - RuntimeException", i, size))
                            } catch (e: RemoteException) {
                                // A RemoteException drops and unbinds the cached connector, so the
                                // next call binds this component afresh; a RuntimeException leaves
                                // the connector in place.
                                connectors.remove(component)?.let {
                                    context.applicationContext.unbindService(it)
                                }
                                callback.onError(e)
                                logDebugWrapper(String.format("withRemoteServices - for index %s : %s - onService - RemoteException", i, size))
                            }
                        }
                    }
                })
            }
        }

        private fun getConnectorForComponent(context: Context, intent: Intent, name: ComponentName): Connector {
            // Binds only on first use per component; later calls reuse the connector even while
            // its binder is still pending.
            var connector = connectors[name]
            if (connector == null) {
                connector = Connector()
                connectors.put(name, connector)
                // Bound with the application context so the connection outlives the caller's
                // context; BIND_AUTO_CREATE starts the remote service if it is not running.
                context.applicationContext.bindService(intent, connector, Context.BIND_AUTO_CREATE)
            }
            return connector
        }

        private fun convertImplicitIntentToExplicitIntents(implicitIntent: Intent, context: Context): List<Intent> {
            val packageManager: PackageManager = context.packageManager

            var resolveInfoList: List<ResolveInfo> = listOf()
            // Below API 23 no query is made and the list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resolveInfoList = packageManager.queryIntentServices(implicitIntent, PackageManager.MATCH_ALL)
            }

            return resolveInfoList.filter {
                // Keeps only packages signed with the same certificates as this app; an app with a
                // different signature that declares the action is skipped.
                packageManager.checkSignatures(context.packageName, it.serviceInfo.packageName) == PackageManager.SIGNATURE_MATCH
            }.map {
                val component = ComponentName(it.serviceInfo.packageName, it.serviceInfo.name)
                // Copies the implicit intent and pins it to one component, since bindService
                // requires an explicit intent.
                Intent(implicitIntent).setComponent(component)
            }.toList()
        }

        fun set(context: Context, key: String?, value: String?) {
            logDebugWrapper("set - init")
            // The local write is synchronous and happens before any remote write, whether or not a
            // remote service is found.
            val theService = getLocalService(context)
            theService.set(key, value)

            withRemoteServices(context, object : OnServiceFoundCallback {
                override fun onServiceFound(service: IRemoteSharedGloboIdConnectInfoService?,idx:Int,size:Int) {
                    service?.set(key, value)
                    logDebugWrapper("set - onServiceFound")
                    // An empty value also clears the per-package tokens on every bound service
                    if ((value == null) || (value.isEmpty())) {
                        // The loop repeats for every service found.
                        for ((component, connector) in connectors) {
                            // For example, the connector for package com.example.app gets key
                            // tokens_for_com.example.app set to null; connectors whose binder is
                            // still pending are skipped.
                            val pkgKey = "tokens_for_" + component.packageName
                            connector.boundService?.set(pkgKey, null)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    // Failures are only logged; set returns before any remote write finishes and
                    // reports nothing to its caller.
                    Timber.e("Error SharedGloboIdConnectInfoService - ${e.message}")
                    logDebugWrapper("set - onError")
                }
            })
        }

        fun get(context: Context, key: String?, callback: OnValueFoundCallback) {
            logDebugWrapper("get - init")
            // Only on API 22 and below is the local store read first; a null or empty local value
            // falls through to the remote services.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val theService = getLocalService(context)
                val value = theService.get(key)
                if (value != null && value.isNotEmpty()) {
                    callback.onResult(value)
                    return
                }
            }

            // Shared by all per-service callbacks; once the first result or error sets it, later
            // answers are ignored.
            var wasCallbackInvoked = false
            withRemoteServices(context, object : OnServiceFoundCallback {
                override fun onServiceFound(service: IRemoteSharedGloboIdConnectInfoService?,idx:Int,size:Int) {
                    // Non-null because only bound services reach here; the read happens before the
                    // flag check, so every service is still queried after a result has been
                    // delivered.
                    val value = service!!.get(key)
                    if (!wasCallbackInvoked) {
                        // Set after onResult, so that a value the callback fails on still reaches
                        // it, through onError.
                        callback.onResult(value)
                        wasCallbackInvoked = true
                        logDebugWrapper("get - OnServiceFound - onResult")
                    } else if (idx == (size - 1)) {
                        if (!wasCallbackInvoked) {
                            callback.onError(java.lang.Exception("No value found"))
                            logDebugWrapper("get - OnServiceFound - No value found")
                        }
                    }
                }

                override fun onError(e: Exception) {
                    // An error arriving after a delivered result, for example from a service that
                    // never bound, is dropped.
                    if (!wasCallbackInvoked) {
                        wasCallbackInvoked = true
                        callback.onError(e)
                        logDebugWrapper("get - onError")
                    }
                }
            })
        }

        fun start(context: Context) {
            // Only binds to every matching service and logs each one once its binder arrives;
            // nothing is read or written.
            withRemoteServices(context, object : OnServiceFoundCallback {
                override fun onServiceFound(service: IRemoteSharedGloboIdConnectInfoService?,idx:Int,size:Int) {
                    logDebugWrapper(SharedGloboIdConnectInfoService::class.java.toString() + "Service " + service?.pid.toString() + " started!")
                }

                override fun onError(e: Exception) {
                    Timber.e("Error SharedGloboIdConnectInfoService - ${e.message}")
                    logDebugWrapper("set - onError")
                }
            })
        }

        private fun getLocalService(context: Context):RemoteSharedGloboIDInfoService{
            // A new instance on each call, built on the caller's context; nothing is cached.
            return RemoteSharedGloboIDInfoService(context)
        }
    }
}
