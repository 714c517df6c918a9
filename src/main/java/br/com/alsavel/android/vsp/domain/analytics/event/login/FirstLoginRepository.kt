/*
 * Contract for reading and writing a first-login flag.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

interface FirstLoginRepository {

    fun isFirstLogin(): Boolean
    fun setFirstLogin(isFirst: Boolean)
}
