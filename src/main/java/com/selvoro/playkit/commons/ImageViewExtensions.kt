/*
 * Wraps the Picasso singleton in ImageView extension functions that each build one request. A
 * request can combine a URL with a placeholder that doubles as the error image, a Transformation,
 * a bitmap config, and a resize, crop or fit step. The result goes either into the receiving view
 * or into a Target passed in by the caller. Most overloads turn an empty URL into null before
 * calling Picasso, and with a null path Picasso shows only the placeholder and fetches nothing.
 * Overloads with a nullable placeholder run only when it is non-null; otherwise they return null
 * and leave the view untouched.
 */
package com.selvoro.playkit.commons

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

/**
 * A call with only a URL resolves here, not to the overload whose bitmapConfig has a default,
 * because Kotlin prefers the candidate that needs no default arguments; images loaded this way
 * decode in Picasso's own default config.
 */
fun ImageView.load(url: String?) {
    Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .into(this)
}

/**
 * The placeholder is shown while loading and stays on failure; if it is null the whole request is
 * skipped and the expression yields null.
 */
fun ImageView.load(url: String?, placeholder: Drawable?) =
    placeholder?.let { Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
    }

/**
 * RGB_565 stores 2 bytes per pixel and no alpha, so a 1000×1000 image needs about 2 MB instead of
 * 4 MB in ARGB_8888, but transparent parts of the source lose their transparency.
 */
fun ImageView.load(
    url: String?,
    transformation: Transformation,
    bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565
) =
    Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .config(bitmapConfig)
        .transform(transformation)
        .into(this)

fun ImageView.load(url: String?, placeholder: Drawable?, transformation: Transformation) =
    placeholder?.let { Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .placeholder(placeholder)
        .transform(transformation)
        .error(placeholder)
        .into(this)
    }

/**
 * The decoded bitmap goes to target, not to this view; Picasso keeps a Target only weakly, so the
 * caller must hold a reference until one of its callbacks runs.
 */
fun ImageView.load(url: String?, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565)  =
        Picasso
            .get()
            .load(url.takeUnless { it.isNullOrEmpty() })
            .config(bitmapConfig)
            .into(target)

fun ImageView.load(url: String?, transformation: Transformation, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .config(bitmapConfig)
        .transform(transformation)
        .into(target)

fun ImageView.load(url: String?, placeholder: Drawable?, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    placeholder?.let { Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .config(bitmapConfig)
        .placeholder(placeholder)
        .error(placeholder)
        .into(target)
    }

fun ImageView.load(url: String?, placeholder: Drawable?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    placeholder?.let { Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .config(bitmapConfig)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
    }

fun ImageView.load(url: String?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) {
    Picasso
        .get()
        .load(url.takeUnless { it.isNullOrEmpty() })
        .config(bitmapConfig)
        .into(this)
}

/**
 * Unlike the load overloads, url reaches Picasso unchanged. A 0 for one side makes Picasso keep
 * the aspect ratio, so widthInPx 200 and heightInPx 0 on an 800×400 source gives 200×100.
 */
fun ImageView.resize(url: String?, widthInPx: Int = 0, heightInPx: Int = 0) {
    Picasso
        .get()
        .load(url)
        .resize(widthInPx, heightInPx)
        .into(this)
}

/**
 * callback is told about success or error of this request; passing null means nobody is notified.
 */
fun ImageView.resize(
    url: String,
    placeholder: Drawable?,
    widthInPx: Int = 0,
    heightInPx: Int = 0,
    callback: Callback? = null
) =
    placeholder?.let {
        Picasso
            .get()
            .load(url)
            .resize(widthInPx, heightInPx)
            .placeholder(placeholder)
            .error(placeholder)
            .into(this, callback)
    }

fun ImageView.resize(url: String?, placeholder: Drawable?, widthInPx: Int = 0, heightInPx: Int = 0) =
    placeholder?.let {
        Picasso
            .get()
            .load(url)
            .resize(widthInPx, heightInPx)
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }

/**
 * The bitmap is resized to the placeholder's intrinsic size, so a 120×80 placeholder yields a
 * 120×80 image and the final picture occupies the same area as the placeholder did.
 */
fun ImageView.resize(url: String?, placeholder: Drawable?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    placeholder?.let {
        Picasso
            .get()
            .load(url.takeUnless { it.isNullOrEmpty() })
            .config(bitmapConfig)
            .resize(placeholder.intrinsicWidth, placeholder.intrinsicHeight)
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }

fun ImageView.resize(url: String?, placeholder: Drawable?, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    placeholder?.let {
        Picasso
            .get()
            .load(url.takeUnless { it.isNullOrEmpty() })
            .config(bitmapConfig)
            .resize(placeholder.intrinsicWidth, placeholder.intrinsicHeight)
            .placeholder(placeholder)
            .error(placeholder)
            .into(target)
    }

/**
 * centerCrop scales the image until it fills both requested sides and trims whatever overflows, so
 * nothing is letterboxed.
 */
fun ImageView.resizeCrop(url: String?, placeholder: Drawable?, widthInPx: Int = 0, heightInPx: Int = 0) =
        placeholder?.let {
            Picasso
                .get()
                .load(url)
                .resize(widthInPx, heightInPx)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
    }

fun ImageView.resizeCrop(url: String?, placeholder: Drawable?, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
        placeholder?.let {
            Picasso
                .get()
                .load(url.takeUnless { it.isNullOrEmpty() })
                .config(bitmapConfig)
                .resize(placeholder.intrinsicWidth, placeholder.intrinsicHeight)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(target)
        }

fun ImageView.resizeCrop(url: String?, placeholder: Drawable?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
    placeholder?.let {
        Picasso
            .get()
            .load(url.takeUnless { it.isNullOrEmpty() })
            .config(bitmapConfig)
            .resize(placeholder.intrinsicWidth, placeholder.intrinsicHeight)
            .centerCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }

/**
 * fit() waits until the view has been measured and resizes to its bounds, and centerInside then
 * scales so the whole image fits inside. Because fit needs a view, these variants have no Target
 * form.
 */
fun ImageView.fitCenter(url: String?, placeholder: Drawable?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
        placeholder?.let {
            Picasso
                .get()
                .load(url.takeUnless { it.isNullOrEmpty() })
                .config(bitmapConfig)
                .fit()
                .centerInside()
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }

fun ImageView.fitCenter(url: String?, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565) =
        Picasso
            .get()
            .load(url.takeUnless { it.isNullOrEmpty() })
            .config(bitmapConfig)
            .fit()
            .centerInside()
            .into(this)

/**
 * fit plus centerCrop fills the measured view and cuts off the excess; Picasso runs the custom
 * transformation on the already resized and cropped bitmap.
 */
fun ImageView.fitCenterCrop(url: String?,
                            placeholder: Drawable?,
                            transformation: Transformation,
                            bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565
) =
        placeholder?.let {
            Picasso
                    .get()
                    .load(url.takeUnless { it.isNullOrEmpty() })
                    .fit()
                    .config(bitmapConfig)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(transformation)
                    .into(this)
        }

/**
 * Resource id 0 never names a drawable, so it stands for "no image": the view is hidden and its
 * current drawable is left unchanged.
 */
fun ImageView.showIfValidValue(@DrawableRes imageResource: Int) {
    if (imageResource != 0) {
        setImageDrawable(ContextCompat.getDrawable(context, imageResource))
        visible()
    } else {
        gone()
    }
}
