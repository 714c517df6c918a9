/*
 * Holds a readable and writable flag recording whether permission was already asked.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

interface GpsPermissionAskStatusRepository {
    var wasAlreadyAsked: Boolean
}
