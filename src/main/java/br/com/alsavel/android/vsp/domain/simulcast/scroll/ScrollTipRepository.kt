/*
 * Reads and writes the single flag that decides whether the scroll tip is shown.
 */
package br.com.alsavel.android.vsp.domain.simulcast.scroll

interface ScrollTipRepository {
    fun shouldShow(): Boolean
    fun setShouldShow(shouldShow: Boolean)
}
