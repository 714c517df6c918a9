/*
 * Enum whose toString yields the text sent as the click event's location.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.errorreport

enum class ErrorReportClickLocation(private val string: String) {
    PROFILE("perfil"),
    APP_REVIEW("pesquisa");

    override fun toString(): String = string
}
