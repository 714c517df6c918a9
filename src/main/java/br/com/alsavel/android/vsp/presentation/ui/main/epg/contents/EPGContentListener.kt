/*
 * Receives schedule and unschedule clicks on future EPG rows from EPGContentAdapter.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

interface EPGContentListener{

    fun onClickSchedule(epgContent: EPGContentViewModel)

    fun onClickUnschedule(epgContent: EPGContentViewModel)
}
