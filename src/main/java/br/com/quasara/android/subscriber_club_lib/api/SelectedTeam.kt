/*
 * Team chosen by a vote; id and logo may be null, name may not.
 */
package br.com.quasara.android.subscriber_club_lib.api

data class SelectedTeam(var id:Int?, var logo:String?, var name: String)
