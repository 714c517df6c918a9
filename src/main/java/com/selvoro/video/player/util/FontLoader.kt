/*
 * Supplies typefaces either from a bundled asset or by an asynchronous request to a downloadable
 * fonts provider. loadFont builds a request from a FontFamily query and hands it, with the shared
 * handler, to FontsContractCompat; the result flows back through TypefaceCallback to the caller's
 * lambda.
 */
package com.selvoro.video.player.util

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import io.meltaria.player.base.BaseObject

internal object FontLoader {

    private class TypefaceCallback(
        private val callback: (Typeface) -> Unit
    ) : FontsContractCompat.FontRequestCallback() {

        /**
         * Only success is forwarded, so a failed request never invokes the caller's lambda.
         */
        override fun onTypefaceRetrieved(typeface: Typeface) {
            callback(typeface)
        }
    }

    internal enum class FontFamily(internal val query: String) {
        OPEN_SANS_BOLD("name=Open Sans&weight=700"),
        OPEN_SANS_REGULAR("Open Sans")
    }

    /**
     * The thread starts on the first loadFont call and is reused by every later request.
     */
    private val fontHandler: Handler by lazy {
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    internal fun createTypeface(context: Context) =
            Typeface.createFromAsset(context.assets, "fonts/ClearSans-Bold.ttf")

    internal fun loadFont(font: FontFamily, callback: (Typeface) -> Unit) {
        val handler = fontHandler
        val request = FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                font.query,
                com.selvoro.video.player.R.array.com_google_android_gms_fonts_certs)
        val requestCallback = FontLoader.TypefaceCallback(callback)
        FontsContractCompat.requestFont(BaseObject.applicationContext, request, requestCallback, handler)

    }
}
