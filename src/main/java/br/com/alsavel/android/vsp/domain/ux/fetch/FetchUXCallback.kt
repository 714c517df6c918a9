/*
 * Receives one notification from FetchUX when it finishes or when a request fails.
 */
package br.com.alsavel.android.vsp.domain.ux.fetch

interface FetchUXCallback {
    fun onFetchUX()
}
