/*
 * Turns OkHttp call outcomes into a Result for the given lambda: a transport IOException becomes
 * NetworkException and a non-2xx response becomes HttpResponseException, both also published as
 * HTTP_REQUEST_ERROR events, while a 2xx response is passed on as is.
 */
package com.selvoro.globoid.connect.core.networking.client

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.core.networking.error.NetworkException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResultCallback internal constructor(
    private val callback: (Result<Response>) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        EventBus.publisher.publish(
            ErrorEvent(ErrorEventType.HTTP_REQUEST_ERROR.value, e)
        )
        callback(Result.failure(NetworkException(e)))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // use closes the response when this block ends, including after the early return, so the
        // callback must read the body before it returns.
        response.use {
            if (!response.isSuccessful) {
                EventBus.publisher.publish(
                    ErrorEvent(
                        ErrorEventType.HTTP_REQUEST_ERROR.value,
                        HttpResponseException(response)
                    )
                )
                callback(Result.failure(HttpResponseException(response)))
                return
            }
            callback(Result.success(response))
        }
    }
}
