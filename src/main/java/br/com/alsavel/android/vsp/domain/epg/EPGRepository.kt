/*
 * Contract for fetching the EPGContent list of one channel by its id.
 */
package br.com.alsavel.android.vsp.domain.epg

interface EPGRepository {
    fun getEPGContents(channelId: Int): List<EPGContent>
}
