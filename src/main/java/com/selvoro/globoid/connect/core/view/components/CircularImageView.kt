/*
 * Draws a bitmap clipped to a round shape, taken either from a drawable attribute or from a URL. A
 * URL is fetched with ImageDownloader on the IO dispatcher inside a caller-supplied coroutine
 * scope; a URL that arrives before the scope is held and loaded once the scope is set. Each onDraw
 * crops the bitmap to its centre square, scales it to the view width, wraps it in a shader and
 * paints a round rect with it, falling back to the paint colour when no bitmap exists.
 */
package com.selvoro.globoid.connect.core.view.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.selvoro.globoid.connect.R

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class CircularImageView : View {
    constructor(context: Context) : super(context)
    /**
     * Property initializers run before this body, so scope is still null and any URL attribute is
     * deferred.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        extractAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        extractAttributes(attrs)
    }

    var scope: CoroutineScope? = null
        set(value) {
            field = value
            // Clears the pending URL before loading so a later scope change does not fetch it
            // again.
            if (value != null) pendingImageUrl?.let { pendingImageUrl = null; loadBitmapFromUrl(it) }
        }
    private var pendingImageUrl: String? = null
    /**
     * Notified only after a downloaded bitmap has been handed to setImageBitmap.
     */
    var listener: CirgularImageViewImageDownloadListener? = null

    /**
     * Its invoke(url) result is what loadBitmapFromUrl displays; it runs off the main thread.
     */
    internal var imageDownloader: ImageDownloader = ImageDownloader()
    private val canvasRectF = RectF()
    private var imageRect: Rect? = null
    private val paint = Paint()
    private var bitmap: Bitmap? = null

    /**
     * Assigning this needs scope already set, otherwise loadBitmapFromUrl throws.
     */
    var imageUrl: String
        set(url) {
            loadBitmapFromUrl(url)
        }
        get() = this.toString()

    /**
     * With no bitmap the circle is filled with this colour; the attribute default 0 is fully
     * transparent.
     */
    var backgroundImageColor: Int
        set(color) {
            paint.color = color
        }
        get() = paint.color

    private fun extractAttributes(attributes: AttributeSet) {
        val attr = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.CircularImageView,
            0, 0
        )

        attr.getString(R.styleable.CircularImageView_globoIdConnectCircularImageViewImageUrl)?.let {
            if (scope == null) pendingImageUrl = it else loadBitmapFromUrl(it)
        }

        attr.getDrawable(R.styleable.CircularImageView_globoIdConnectCircularImageViewSrc)?.let {
            setImageBitmap(extractBitmapFromDrawable(it))
        }

        // getColor falls back to 0 when the attribute is absent.
        val color = attr.getColor(R.styleable.CircularImageView_globoIdConnectCircularImageViewBackgroundColor, 0)
        paint.color = color
        attr.recycle()
    }

    /**
     * Only ImageDownloaderException is caught and logged; other exceptions reach the scope, and
     * the listener is skipped on failure.
     */
    private fun loadBitmapFromUrl(url: String) {
        scope?.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    imageDownloader.invoke(url)
                }
                // Runs back on the scope's own dispatcher after the IO block returns.
                setImageBitmap(bitmap)
                listener?.onImageDownloadSuccess()
            } catch (exception: ImageDownloader.ImageDownloaderException) {
                Timber.e("Error on image Downloader: ${exception.message}")
                exception.printStackTrace()
            }
        } ?: throw UninitializedPropertyAccessException("Scope must be provided")
    }

    private fun extractBitmapFromDrawable(drawable: Drawable): Bitmap {
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            // Non-bitmap drawables are rendered into a new bitmap at their intrinsic size, raised
            // to at least 1 pixel because sizeless drawables report -1.
            val bmp = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val bmpCanvas = Canvas(bmp)
            drawable.setBounds(0, 0, bmpCanvas.width, bmpCanvas.height)
            drawable.draw(bmpCanvas)
            bmp
        }
    }

    internal fun setImageBitmap(bmp: Bitmap) {

        // A zero-byte bitmap is ignored and the previous image stays shown.
        if (bmp.byteCount == 0) {
            return
        }

        this.bitmap = bmp
        imageRect = Rect(0, 0, bmp.width, bmp.height)

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvasRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.isAntiAlias = true

        // Crop, scale and shader are rebuilt from the stored bitmap on every draw.
        this.bitmap?.run {
            paint.shader = cropBitmap()
                .scaleBitmap()
                .cuttingOfOuterCircle()
        }

        // Corner radii as large as the view make the shape an oval, a circle when the view is
        // square.
        canvas.drawRoundRect(canvasRectF, width.toFloat(), height.toFloat(), paint)
    }

    private fun Bitmap.cropBitmap(): Bitmap {

        // Takes the centred square: a 400x300 bitmap starts at x = 200 - 150 = 50 and yields
        // 300x300; a 300x400 one starts at y = 50.
        return if (this.width > this.height) {
            Bitmap.createBitmap(
                this, this.width / 2 - this.height / 2,
                0, this.height, this.height
            )
        } else {
            Bitmap.createBitmap(
                this, 0, this.height / 2 - this.width / 2,
                this.width, this.width
            )
        }
    }

    // Scales the bitmap to the view's width, keeping its aspect ratio
    private fun Bitmap.scaleBitmap(): Bitmap {

        val aspectRatio = this.width.toFloat() / this.height.toFloat()
        // After cropping the ratio is 1, so a view 120 wide yields a 120x120 bitmap.
        val new_height = (this@CircularImageView.width / aspectRatio).roundToInt()
        return Bitmap.createScaledBitmap(this, this@CircularImageView.width, new_height, false)
    }

    /**
     * The circular cut comes from drawRoundRect; CLAMP repeats edge pixels wherever the view
     * extends past the bitmap.
     */
    private fun Bitmap.cuttingOfOuterCircle(): BitmapShader {

        return BitmapShader(
            this, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
    }

    interface CirgularImageViewImageDownloadListener {
        fun onImageDownloadSuccess()
    }
}
