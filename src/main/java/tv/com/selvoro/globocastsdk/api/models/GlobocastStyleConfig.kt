package tv.com.selvoro.globocastsdk.api.models

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * How the cast button looks: its image, colour and visibility; null keeps the default.
 */
class GlobocastStyleConfig(
    @DrawableRes val image: Int? = null,
    @ColorInt val color: Int? = null,
    val visibility: Int? = null
)
