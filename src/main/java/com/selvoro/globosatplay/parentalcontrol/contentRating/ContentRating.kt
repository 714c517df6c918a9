package com.selvoro.globosatplay.parentalcontrol.contentRating

/**
 * Age ratings from the youngest audience to the oldest; ContentRatingValidatorImpl compares them in
 * this order.
 */
enum class ContentRating {
    GENERAL_AUDIENCE, TEN, TWELVE, FOURTEEN, SIXTEEN, EIGHTEEN
}
