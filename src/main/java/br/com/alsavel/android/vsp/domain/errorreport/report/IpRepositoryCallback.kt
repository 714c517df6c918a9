/*
 * Receives the looked-up IP address string, or the lookup's failure.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface IpRepositoryCallback {
    fun onGetIpSuccess(ip: String)
    fun onGetIpFailure(t: Throwable)
}
