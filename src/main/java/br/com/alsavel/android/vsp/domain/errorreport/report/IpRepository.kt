/*
 * Looks up an IP address and reports it through a callback.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface IpRepository {
    fun getIp(callback: IpRepositoryCallback)
}
