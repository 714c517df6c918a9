/*
 * Wraps a Samsung multiscreen Application for one service at a time. connect() first tears down
 * any previous application, then creates one from the configuration's app and channel ids,
 * registers this object for its channel callbacks, installs the app, and connects only after the
 * install succeeds. Channel events are forwarded to the single listener. Each incoming message is
 * parsed into a string map, reported as device data, and then reported as a connection.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.samsung.multiscreen.Application
import com.samsung.multiscreen.Channel
import com.samsung.multiscreen.Client
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Message
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Service
import timber.log.Timber

class SamsungApplicationImpl(private val configuration: SmartViewConfiguration) : SamsungApplication,
    Channel.OnConnectListener,
    Channel.OnDisconnectListener,
    Channel.OnErrorListener,
    Channel.OnMessageListener {
    var application: Application? = null
        private set
    override var listener: SamsungApplicationListener? = null

    override fun connect(service: Service) {
        log("[${this}] connect()")

        // Removes this listener from the previous application and disconnects it before it is
        // replaced, so callbacks from the old one no longer reach this object.
        application?.removeOnMessageListeners(configuration.event)
        application?.setOnConnectListener(null)
        application?.setOnDisconnectListener(null)
        application?.setOnErrorListener(null)
        application?.disconnect()

        application = service.createApplication(configuration.appId, configuration.channelId)
        application?.connectionTimeout = 30000
        application?.setOnConnectListener(this)
        application?.setOnDisconnectListener(this)
        application?.setOnErrorListener(this)
        application?.addOnMessageListener(configuration.event, this)

        // Connect is attempted only from the install success callback, and the Boolean result is
        // ignored. An install error takes the same onError path as channel errors and ends in
        // listener.applicationDidFail.
        application?.install(object : Result<Boolean> {
            override fun onSuccess(value: Boolean?) {
                // This reads the property when the callback runs, so if connect() was called again
                // in the meantime, the newer application is the one that connects.
                application?.connect()
            }

            override fun onError(error: Error?) {
                this@SamsungApplicationImpl.onError(error)
            }
        })
    }

    /**
     * The listener is told directly rather than waiting for onDisconnect, so
     * applicationDidDisconnect may arrive twice. The application reference is kept and is only
     * replaced by the next connect().
     */
    override fun disconnect() {
        println("[${this}] disconnect()")
        log("[${this}] disconnect()")

        application?.disconnect()
        listener?.applicationDidDisconnect()
    }

    /**
     * This only logs; the listener is not told of a connection until a message arrives in
     * onMessage.
     */
    override fun onConnect(client: Client?) {
        log("Application trying to connect: ${client.toString()}")
    }

    override fun onDisconnect(client: Client?) {
        log("Application did disconnect: ${client.toString()}")
        listener?.applicationDidDisconnect()
    }

    override fun onError(error: Error?) {
        log("Application did fail to connect: ${error.toString()}")
        listener?.applicationDidFail(error)
    }

    /**
     * Every message, not just the first, triggers applicationDidConnect after its device data has
     * been delivered.
     */
    override fun onMessage(message: Message?) {
        log("Application message: ${message?.data}")

        handleMessage(message)

        listener?.applicationDidConnect()
    }

    private fun handleMessage(message: Message?) {
        message?.data?.let { map ->
            // Message data is read as a JSON object; values that are not primitives keep their JSON text.
            val json = if (map is Map<*, *>) Gson().toJson(map) else map.toString()
            val clients = Gson().fromJson(json, JsonObject::class.java).entrySet()
                .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
            listener?.applicationDiscoverDevice(clients)
        }
    }

    /**
     * Private: Internal debug log
     */
    private fun log(message: String) {
        Timber.d("$TAG, $message")
    }

    companion object {
        const val TAG = "SamsungApplication"
    }

}
