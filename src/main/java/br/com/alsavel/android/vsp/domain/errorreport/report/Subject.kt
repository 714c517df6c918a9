/*
 * Lists the report topics, each with a Portuguese label; toString returns that label, so
 * converting OTHERS to a string yields "Outros" rather than the constant name.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

enum class Subject (private val string: String) {
    LOGIN_PASSWORD ("Login e senha"),
    INTERNET_CONNECTION ("Conexão com a internet"),
    VIDEO_CONSUMPTION ("Consumo de vídeo"),
    CONTENT ("Conteúdo"),
    IMPROVMENT_SUGGESTION ("Sugestão de melhoria"),
    OTHERS ("Outros");

    override  fun toString() = string
}
