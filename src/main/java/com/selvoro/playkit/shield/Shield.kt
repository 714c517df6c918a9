/*
 * A vertical compound view that shows an optional name label above an image whose placeholder
 * depends on a ShieldSize. The size comes first from the shield_size XML attribute and can later
 * be set with shieldSize(). name() and shield() likewise only store values, and nothing changes on
 * screen until build() hides or fills the label and then sets and resizes the image. Saved state
 * keeps the name, shield and size around the parent's own state, and restoring it calls build()
 * again.
 */
package com.selvoro.playkit.shield

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.resize
import com.selvoro.playkit.commons.visible

class Shield @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    internal companion object {
        private const val INSTANCE_STATE_KEY: String = "instanceState"
        private const val INSTANCE_STATE_NAME: String = "instanceStateName"
        private const val INSTANCE_STATE_SHIELD: String = "instanceStateShield"
        private const val INSTANCE_STATE_SIZE: String = "instanceStateSize"
    }

    @DrawableRes
    internal var placeholderResource: Int = R.drawable.shield_vector_placeholder_shield
    internal var name: String? = null
    internal var shield: String? = null
    internal var shieldSize: ShieldSize = ShieldSize.LARGE

    init {
        inflate(context, R.layout.shield, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        val attrsStyleable = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.Shield,
            defStyleAttr,
            0
        )
        @DrawableRes val placeholderResource: Int
        // A missing or unrecognised attribute value falls back to LARGE through safeValueOf.
        shieldSize = ShieldSize.safeValueOf(
            key = attrsStyleable.getInt(R.styleable.Shield_shield_size, ShieldSize.LARGE.value)
        )
        attrsStyleable.recycle()
        // LARGE gets the full placeholder and any other size, currently SMALL, gets the small one.
        // build() repeats the same choice.
        placeholderResource = when (shieldSize) {
            ShieldSize.LARGE -> R.drawable.shield_vector_placeholder_shield
            else -> R.drawable.shield_vector_placeholder_shield_small
        }
        findViewById<AppCompatImageView>(R.id.shield_image_view_arm).apply {
            background = ContextCompat.getDrawable(context, placeholderResource)
        }

        // The local shadows the property, so the chosen drawable is copied here.
        this.placeholderResource = placeholderResource
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable: Parcelable? = super.onSaveInstanceState()
        val bundle: Bundle = Bundle()
        // The parent's state is nested under its own key, so onRestoreInstanceState can unwrap it
        // and hand it back to super.
        bundle.putParcelable(INSTANCE_STATE_KEY, parcelable)
        bundle.putString(INSTANCE_STATE_NAME, name)
        bundle.putString(INSTANCE_STATE_SHIELD, shield)
        // The size is stored by ordinal, so restoring it indexes values() and relies on the enum
        // order staying the same.
        bundle.putInt(INSTANCE_STATE_SIZE, shieldSize.ordinal)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        @Suppress("NAME_SHADOWING")
        val state: Bundle? = state as? Bundle
        state?.run {
            this@Shield.name = this.getString(INSTANCE_STATE_NAME)
            this@Shield.shield = this.getString(INSTANCE_STATE_SHIELD)
            // placeholderResource is not restored. build() picks it again from the restored size.
            this@Shield.shieldSize = ShieldSize.values()[this.getInt(INSTANCE_STATE_SIZE)]
        }
        super.onRestoreInstanceState(state?.getParcelable(INSTANCE_STATE_KEY))
        // build() reapplies the restored fields to the child views, which the assignments above do
        // not do.
        build()
    }

    /**
     * Each setter returns this for chaining, as in
     * shield.name(a).shield(b).shieldSize(SMALL).build(). Only build() touches the views.
     */
    fun name(name: String?): Shield {
        this.name = name
        return this
    }

    fun shield(shield: String?): Shield {
        this.shield = shield
        return this
    }

    fun shieldSize(shieldSize: ShieldSize): Shield {
        this.shieldSize = shieldSize
        return this
    }

    fun build() {
        placeholderResource = when (shieldSize) {
            ShieldSize.LARGE -> R.drawable.shield_vector_placeholder_shield
            else -> R.drawable.shield_vector_placeholder_shield_small
        }
        findViewById<AppCompatTextView>(R.id.shield_text_view_name).apply {
            // A null or empty name hides the label with gone(), so it takes no space in the
            // vertical layout.
            if (name.isNullOrEmpty()) {
                gone()
            } else {
                text = name
                visible()
            }
        }

        findViewById<AppCompatImageView>(R.id.shield_image_view_arm).apply {
            // The placeholder is set as the background, and a second drawable from the same
            // resource goes to resize together with the shield string.
            background = ContextCompat.getDrawable(context, placeholderResource)
            resize(
                shield,
                ContextCompat.getDrawable(context, placeholderResource)
            )
        }
    }
}
