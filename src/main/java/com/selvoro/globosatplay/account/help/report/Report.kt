/*
 * Holds the account, location and device details gathered for a support report, along with
 * defaults for the mail address, the subject and the Portuguese message header.
 */
package com.selvoro.globosatplay.account.help.report

data class Report(
    val userName: String?,
    val isAuthenticated: Boolean,
    val glbid: String?,
    val isSubscriber: Boolean,
    val lat: Double?,
    val long: Double?,
    val manufacturer: String,
    val model: String,
    val androidVersion: String,
    val resolution: String,
    val appVersion: String,
    val udid: String,
    val email: String = "email@test.com",
    val subject: String = "Comentário sobre o App Exemplo",
    val messageHeader: String = "Escreva aqui seu comentário, dúvida ou sugestão.\n\n" +
            "As seguintes informações podem nos ajudar a resolver o seu problema:"
)
