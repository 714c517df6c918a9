/*
 * Editorial image kinds. Each resolution equals ImageResolution's string for density 2 or lower.
 */
package br.com.alsavel.android.vsp.domain.editorial

enum class ImageType(val resolution: String) {
    CARD("181x268"),
    THUMB("384x216")
}
