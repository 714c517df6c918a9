/*
 * Groups a count, nullable next and previous strings, and a list of teams.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

data class TeamList(
    var count: Int,
    var next: String?,
    var previous: String?,
    var results: List<Team>
)
