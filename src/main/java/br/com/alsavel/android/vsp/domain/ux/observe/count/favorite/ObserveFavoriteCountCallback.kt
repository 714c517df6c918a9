/*
 * Receives the latest favorite count each time the repository reports one.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.favorite

interface ObserveFavoriteCountCallback {

    fun onNewFavoriteCount(count: Int)
}
