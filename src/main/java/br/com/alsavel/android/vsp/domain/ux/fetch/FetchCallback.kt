/*
 * Delivers one page of fetched items and whether a further page exists, or reports a failure.
 */
package br.com.alsavel.android.vsp.domain.ux.fetch

interface FetchCallback<T> {
    fun onSuccess(items: List<T>, hasNextPage:Boolean)
    fun onFailure()
}
