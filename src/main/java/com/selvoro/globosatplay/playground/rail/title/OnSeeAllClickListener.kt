/*
 * Callback for a see-all click, receiving the offer's id and title.
 */
package com.selvoro.globosatplay.playground.rail.title

interface OnSeeAllClickListener {
    fun onSeeAllClick(offerId: String, offerTitle: String)
}
