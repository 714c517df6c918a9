/*
 * Stacks a CircularImageView and a text view, inflated from a layout. The text view shows the
 * uppercase first letter of a name as a placeholder and is hidden once the image view reports a
 * successful download. The coroutine scope, image URL, colors, text size and font reach the
 * children from these properties or from XML attributes. The init block runs before each secondary
 * constructor's body, so the children exist when extractAttributes and the setters look them up by
 * id.
 */
package com.selvoro.globoid.connect.core.view.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.selvoro.globoid.connect.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class UserAvatarImageView : RelativeLayout, CircularImageView.CirgularImageViewImageDownloadListener {
    var scope: CoroutineScope? = null
        get
        set(value) {
            // The scope goes to the image view and is also stored here so the getter can return
            // it.
            findViewById<CircularImageView>(R.id.user_avatar_image).scope = value
            field = value
        }

    var text: String = ""
        set(value) {
            // An empty value leaves the old letter on screen but is still stored. For example,
            // "anna" shows "A". Locale.ROOT keeps the result independent of the device's locale.
            if (value.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.user_avatar_text).let {
                    it.text = value[0].toString().toUpperCase(Locale.ROOT)
                }
            }
            field = value
        }

    var imageUrl: String = ""
        set(value) {
            findViewById<CircularImageView>(R.id.user_avatar_image).let {
                // This view registers as listener before the URL is assigned, so it is already in
                // place when the image view handles the new URL.
                it.listener = this
                it.imageUrl = value
            }
            field = value
        }

    init {
        inflate(context, R.layout.user_avatar_image_view, this)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        extractAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        extractAttributes(attrs)
    }

    private fun extractAttributes(attributes: AttributeSet) {
        context
            .theme
            .obtainStyledAttributes(attributes, R.styleable.UserAvatarImageView, 0, 0)
            .apply {
                // The finally block recycles the TypedArray even if a lookup throws.
                try {
                    getString(R.styleable.UserAvatarImageView_android_text)?.let {
                        text = it
                    }

                    // A missing attribute yields 0, a fully transparent color, and that value is
                    // still applied.
                    getColor(R.styleable.UserAvatarImageView_android_textColor, 0).also {
                        findViewById<AppCompatTextView>(R.id.user_avatar_text).setTextColor(it)
                    }

                    getColor(
                        R.styleable.UserAvatarImageView_globoIdConnectUserAvatarImageViewBackgroundColor,
                        0
                    ).also {
                        findViewById<CircularImageView>(R.id.user_avatar_image).backgroundImageColor =
                            it
                    }

                    // The attribute is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a
                    // second time. A missing attribute sets the size to 0.
                    getDimensionPixelSize(R.styleable.UserAvatarImageView_android_textSize, 0).also {
                        findViewById<AppCompatTextView>(R.id.user_avatar_text).setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            it.toFloat()
                        )
                    }

                    getResourceId(R.styleable.UserAvatarImageView_android_fontFamily, 0).also {
                        // A resource id of 0 means no font was given. The font is also not loaded
                        // in the layout editor.
                        if (it != 0 && !isInEditMode) {
                            findViewById<AppCompatTextView>(R.id.user_avatar_text)
                                .setTypeface(ResourcesCompat.getFont(context, it))
                        }
                    }
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Hiding the letter with GONE leaves only the downloaded image visible.
     */
    override fun onImageDownloadSuccess() {
        findViewById<AppCompatTextView>(R.id.user_avatar_text)
            .let {
                it.visibility = View.GONE
            }
    }
}
