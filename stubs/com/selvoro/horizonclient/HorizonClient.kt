// Stand-in for the Horizon analytics client (com.selvoro.horizonclient, served by no registry;
// only its BuildConfig is in the tree). Keeps the settings given per app, hands back an anonymous
// user token kept in the app's preferences, checks each event's fields and POSTs it as JSON to
// <endpoint of the chosen environment>/events (see HorizonEnvironment for the endpoint setting).
package com.selvoro.horizonclient

import android.content.Context
import android.util.Log
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.horizonclient.identification.provider.TokenCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class HorizonClient private constructor(
    private val context: Context,
    val assetName: String,
    val environment: HorizonEnvironment
) {

    /**
     * Sends one event. An event without schema id, schema version or content type, or with an
     * empty property name, is not sent.
     */
    fun send(
        schemaId: String,
        schemaVersion: String,
        contentType: String,
        referer: String,
        url: Any?,
        properties: Map<String, Any>?
    ) {
        val missing = listOf("schemaId" to schemaId, "schemaVersion" to schemaVersion, "contentType" to contentType)
            .filter { it.second.isBlank() }.map { it.first }
        if (missing.isNotEmpty() || properties.orEmpty().keys.any { it.isBlank() }) {
            Log.w(TAG, "event $schemaId not sent: missing ${missing.ifEmpty { listOf("property name") }}")
            return
        }
        val event = JSONObject()
            .put("schemaId", schemaId)
            .put("schemaVersion", schemaVersion)
            .put("contentType", contentType)
            .put("referer", referer)
            .put("url", url?.toString() ?: JSONObject.NULL)
            .put("asset", assetName)
            .put("anonymousUser", anonymousUser(context))
            .put("properties", JSONObject.wrap(properties.orEmpty()))
        val request = Request.Builder()
            .url("${environment.endpoint}/events")
            .post(event.toString().toRequestBody(JSON))
            .build()
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "event $schemaId not sent", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { if (!it.isSuccessful) Log.w(TAG, "event $schemaId refused: ${it.code}") }
            }
        })
    }

    companion object {
        private const val TAG = "HorizonClient"
        private const val PREFERENCES = "horizonclient"
        private const val ANONYMOUS_USER = "anonymous_user"
        private const val ANONYMOUS_TYPE = "anonymous"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val http = OkHttpClient()
        private val settings = ConcurrentHashMap<String, Pair<String, HorizonEnvironment>>()

        /** Keeps the settings of this app; [get] hands out a client built on them. */
        fun useSettings(app: Context, assetName: String, env: HorizonEnvironment) {
            require(assetName.isNotBlank()) { "assetName is empty" }
            settings[app.packageName] = assetName to env
        }

        /** The client of this app; throws when [useSettings] was not called for it. */
        fun get(app: Context): HorizonClient {
            val (assetName, env) = settings[app.packageName]
                ?: throw IllegalStateException("HorizonClient.useSettings was not called for ${app.packageName}")
            return HorizonClient(app.applicationContext ?: app, assetName, env)
        }

        /** Hands back this app's anonymous user token, made on first use and kept after. */
        fun getAnonymousUser(context: Context, callback: TokenCallback) {
            val token = try {
                anonymousUser(context)
            } catch (e: Exception) {
                callback.onError(e)
                return
            }
            callback.onReady(ANONYMOUS_TYPE, token, null)
        }

        @Synchronized
        private fun anonymousUser(context: Context): String {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            return preferences.getString(ANONYMOUS_USER, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(ANONYMOUS_USER, it).apply() }
        }
    }
}
