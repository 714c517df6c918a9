/*
 * Shows a content age rating as a coloured badge beside an optional description. Callers set
 * description and age with chained setters and then call build. build shows the description
 * through showIfValidValue and picks the badge text and background from the age. Both values are
 * saved in a Bundle next to the superclass state, and restoring them rebuilds the views so the
 * badge survives recreation.
 */
package com.selvoro.globosatplay.playground.contentrating

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringDef
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.showIfValidValue
import java.util.Locale

class ContentRatingLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * The superclass state and the two fields are stored under separate keys, so they don't
         * overwrite each other in the Bundle.
         */
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_DESCRIPTION = "instanceStateDescription"
        private const val INSTANCE_STATE_AGE = "instanceStateAge"

        /**
         * AGE_FREE is a letter while the others are numbers. build upper-cases its input, so a
         * lower-case "l" also matches.
         */
        const val AGE_FREE = "L"
        const val AGE_10 = "10"
        const val AGE_12 = "12"
        const val AGE_14 = "14"
        const val AGE_16 = "16"
        const val AGE_18 = "18"
    }

    /**
     * SOURCE retention means lint flags an argument that is not one of these constants, but
     * nothing is checked at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        AGE_FREE,
        AGE_10,
        AGE_12,
        AGE_14,
        AGE_16,
        AGE_18
    )
    internal annotation class Age

    private var description: String? = null
    private var age: String? = null

    init {
        inflate(context, R.layout.content_rating_layout, this)
        // Lays the inflated children out in a single row.
        orientation = HORIZONTAL
    }

    /**
     * Wraps the superclass state in a Bundle so this view's fields travel with it.
     * onRestoreInstanceState reads back exactly this Bundle shape.
     */
    override fun onSaveInstanceState(): Parcelable? {
        // 1. Create a bundle
        val bundle = Bundle()
        //  2. Save your state here
        val parcelable = super.onSaveInstanceState()
        //  3. Put them in the bundle
        bundle.putParcelable(INSTANCE_STATE_KEY, parcelable)
        bundle.putString(INSTANCE_STATE_DESCRIPTION, description)
        bundle.putString(INSTANCE_STATE_AGE, age)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        description = bundle.getString(INSTANCE_STATE_DESCRIPTION)
        age = bundle.getString(INSTANCE_STATE_AGE)
        // build runs before the superclass restores its state, so the badge and description are
        // redrawn from the restored fields.
        build()
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    fun description(description: String?) = this.apply {
        this.description = description
    }

    fun age(@Age age: String?) = this.apply {
        this.age = age
    }

    fun build() {
        findViewById<AppCompatTextView>(R.id.contentRatingDescriptionTextView)
            .showIfValidValue(description)

        // Upper-cased with the default locale. A null or unlisted value such as "20" hides the
        // badge instead of leaving an earlier one on screen.
        when (age?.toUpperCase(Locale.getDefault())) {
            AGE_FREE -> {
                fillAge(AGE_FREE, R.drawable.shape_content_rating_green_haze)
            }
            AGE_10 -> {
                fillAge(AGE_10, R.drawable.shape_content_rating_cerulean)
            }
            AGE_12 -> {
                fillAge(AGE_12, R.drawable.shape_content_rating_super_nova)
            }
            AGE_14 -> {
                fillAge(AGE_14, R.drawable.shape_content_rating_ecstasy)
            }
            AGE_16 -> {
                fillAge(AGE_16, R.drawable.shape_content_rating_alizarin_crimson)
            }
            AGE_18 -> {
                fillAge(AGE_18, R.drawable.shape_content_rating_black)
            }
            else -> findViewById<AppCompatTextView>(R.id.contentRatingAgeTextView).visibility = View.GONE
        }
    }

    /**
     * Sets text, colour and visibility together, so a badge hidden by an earlier build reappears.
     */
    private fun fillAge(age: String, @DrawableRes backgroundRes: Int) {
        findViewById<AppCompatTextView>(R.id.contentRatingAgeTextView).text = age
        findViewById<AppCompatTextView>(R.id.contentRatingAgeTextView).setBackgroundResource(backgroundRes)
        findViewById<AppCompatTextView>(R.id.contentRatingAgeTextView).visibility = View.VISIBLE
    }

}
