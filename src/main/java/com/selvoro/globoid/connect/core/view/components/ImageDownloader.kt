/*
 * Downloads an image from a URL on the IO dispatcher and decodes it into a Bitmap, reporting an
 * invalid URL, undecodable data or an I/O exception as ImageDownloaderException.
 */
package com.selvoro.globoid.connect.core.view.components

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloader {
    suspend operator fun invoke(imageUrl: String): Bitmap =
        withContext(Dispatchers.IO) {
            // This check runs outside the try block, so its exception reaches the caller as
            // thrown.
            if (!URLUtil.isValidUrl(imageUrl)) {
                throw ImageDownloaderException("Invalid URL")
            }

            try {
                FirebasePerfUrlConnection.openStream(URL(imageUrl)).use { BitmapFactory.decodeStream(it) }
                    ?: throw ImageDownloaderException("Unable to decode image")
            } catch (imageDownloaderException: Exception) {
                // ImageDownloaderException extends Throwable, not Exception, so the decode failure
                // above passes through unchanged; only real Exceptions, such as I/O errors, are
                // rewrapped here, keeping only their message.
                throw ImageDownloaderException(imageDownloaderException.message)
            }
        }

    class ImageDownloaderException(message: String?) : Throwable(message)
}
