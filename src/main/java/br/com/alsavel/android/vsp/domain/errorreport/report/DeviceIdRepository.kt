/*
 * Supplies a device identifier string through the duid property.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface DeviceIdRepository {

    val duid: String
}
