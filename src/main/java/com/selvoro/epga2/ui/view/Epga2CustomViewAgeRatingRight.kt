/*
 * Shows an optional description and an age badge inside a LinearLayout inflated from
 * epga2_view_age_rating_right. The chained setters description, age and textSize only record
 * values; build copies them into the child views. On save, description and age are stored beside
 * the parent's state, and on restore they are applied again through build.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.selvoro.epga2.R

class Epga2CustomViewAgeRatingRight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var description: String? = null
    private var age: String? = null
    /**
     * This holds a dimension resource id that build turns into pixels through getDimension. It is
     * not saved with the instance state.
     */
    private var textSize: Int? = null

    init {
        inflate(context, R.layout.epga2_view_age_rating_right, this)
    }

    /**
     * Nests the parent's state inside a Bundle along with the two strings; restore relies on
     * receiving this same Bundle.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()

        val bundle = Bundle()

        bundle.putParcelable(INSTANCE_STATE_KEY, parcelable)
        bundle.putString(INSTANCE_STATE_DESCRIPTION, description)
        bundle.putString(INSTANCE_STATE_AGE, age)

        return bundle
    }

    /**
     * Pulls out the strings, rebuilds the children from them, and only then passes the nested
     * parent state up to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle

        description = bundle.getString(INSTANCE_STATE_DESCRIPTION)
        age = bundle.getString(INSTANCE_STATE_AGE)

        build()

        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    fun description(description: String?): Epga2CustomViewAgeRatingRight {
        this.description = description
        return this
    }

    fun age(age: String?): Epga2CustomViewAgeRatingRight {
        this.age = age
        return this
    }

    fun textSize(textSize: Int): Epga2CustomViewAgeRatingRight {
        this.textSize = textSize
        return this
    }

    /**
     * Nothing set through the chained setters reaches the screen until this runs.
     */
    fun build() {
        // When the description is null or empty, the description view keeps whatever the layout
        // defines.
        if (description?.isNotEmpty() == true) {
            val text = findViewById<AppCompatTextView>(R.id.view_age_rating_text_description)
            textSize?.let { text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.resources.getDimension(it)) }
            text.text = description
            text.visibility = View.VISIBLE
        }
        // Every recognised rating maps to one background drawable. Any other string, or null, sets
        // the badge to GONE: "18" uses the black shape, while "9" hides it.
        when (age) {
            AGE_10 -> fillAge(AGE_10, R.drawable.epg_shape_age_rating_cerulean)
            AGE_12 -> fillAge(AGE_12, R.drawable.epg_shape_age_rating_super_nova)
            AGE_14 -> fillAge(AGE_14, R.drawable.epg_shape_age_rating_ecstasy)
            AGE_16 -> fillAge(AGE_16, R.drawable.epg_shape_age_rating_alizarin_crimson)
            AGE_18 -> fillAge(AGE_18, R.drawable.epg_shape_age_rating_black)
            AGE_FREE -> fillAge(AGE_FREE, R.drawable.epg_shape_age_rating_green_haze)
            else -> findViewById<AppCompatTextView>(R.id.view_age_rating_text_age).visibility = View.GONE
        }
    }

    /**
     * Making the badge VISIBLE here reverses a GONE set by a previous build.
     */
    private fun fillAge(age: String, background: Int) {
        val textAge = findViewById<AppCompatTextView>(R.id.view_age_rating_text_age)
        textAge.text = age
        textAge.setBackgroundResource(background)
        textAge.visibility = View.VISIBLE
    }

    private companion object {
        const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"

        const val INSTANCE_STATE_DESCRIPTION = "INSTANCE_STATE_DESCRIPTION"
        const val INSTANCE_STATE_AGE = "INSTANCE_STATE_AGE"

        const val AGE_FREE = "L"
        const val AGE_10 = "10"
        const val AGE_12 = "12"
        const val AGE_14 = "14"
        const val AGE_16 = "16"
        const val AGE_18 = "18"
    }
}
