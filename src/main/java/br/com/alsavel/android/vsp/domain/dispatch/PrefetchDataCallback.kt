/*
 * PrefetchData reports here: success once both parts load, failure when offline or channels fail.
 */
package br.com.alsavel.android.vsp.domain.dispatch

interface PrefetchDataCallback {

  fun onSuccess()

  fun onFailure()
}
