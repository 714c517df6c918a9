package br.com.alsavel.android.vsp.domain.media

/**
 * Age rating of a media or of a profile's parental control; value is the minimum age.
 */
enum class ContentRating(val value: Int) {
    GENERAL_AUDIENCE(0),
    TEN(10),
    TWELVE(12),
    FOURTEEN(14),
    SIXTEEN(16),
    EIGHTEEN(18)
}
