/*
 * Supplies the application's version string, as a read-only property.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface AppVersionRepository {

    val appVersion: String
}
