/*
 * Sends a Report as an email through Android. send takes the recipient address and subject from
 * the report, builds the body text, wraps all three in an Email and passes it to
 * android.sendEmail. The body follows the same section layout as ReportPresenter. It differs in
 * two ways: it starts with the report's message header, and it adds a Glbid section after the
 * authentication status. Optional sections are left out when their value is null.
 */
package com.selvoro.globosatplay.account.help.report.send

import com.selvoro.globosatplay.account.help.report.Report
import com.selvoro.globosatplay.android.Android
import com.selvoro.globosatplay.android.Email

/**
 * Mail sender implementation
 */
class MailSenderImpl(
    private val android: Android
) : MailSender {

    override fun send(report: Report) {
        val email = report.email
        val subject = report.subject
        val message = buildMessage(report)
        // The arguments are positional and are passed as subject, address, body, in that order.
        val mail = Email(subject, email, message)

        android.sendEmail(mail)
    }

    /**
     * The sections are appended in this order. Example: user "Ana", authenticated, null glbid and
     * no location. The body is the header line, then "Nome do usuário:\nAna\n\n", "Status do
     * usuário:\nAUTENTICADO\n\n" and "Assinante:" with its value. Then comes "Fabricante:",
     * because the Glbid and location sections are empty strings.
     */
    private fun buildMessage(report: Report): String {
        var message = buildHeader(report.messageHeader)
        message += buildUserName(report.userName)
        message += buildIsAuthenticated(report.isAuthenticated)
        message += buildGlbid(report.glbid)
        message += buildSubscriber(report)
        message += buildLatitude(report)
        message += buildLongitude(report)
        message += buildManufacturer(report)
        message += buildModel(report)
        message += buildAndroidVersion(report)
        message += buildResolution(report)
        message += buildAppVersion(report)
        message += buildUdid(report)

        return message
    }

    private fun buildHeader(header: String): String {
        // Only one newline follows the header, so the first section starts on the very next line
        // with no blank line between.
        return "$header\n"
    }

    private fun buildUserName(userName: String?): String {
        return userName
            ?.let { "Nome do usuário:\n$it\n\n" } ?: ""
    }

    private fun buildIsAuthenticated(isAuthenticated: Boolean): String {
        return "Status do usuário:\n${if (isAuthenticated) "AUTENTICADO" else "NÃO AUTENTICADO"}\n\n"
    }

    private fun buildGlbid(glbId: String?): String {
        // A null glbid, for example from an unauthenticated user, drops this section entirely.
        return glbId
            ?.let { "Glbid:\n$it\n\n" } ?: ""
    }

    private fun buildSubscriber(report: Report): String {
        return "Assinante:\n${if (report.isSubscriber) "sim" else "não"}\n\n"
    }

    private fun buildLatitude(report: Report): String {
        return report.lat
            ?.let { "Latitude:\n$it\n\n" } ?: ""
    }

    private fun buildLongitude(report: Report): String {
        return report.long
            ?.let { "Longitude:\n$it\n\n" } ?: ""
    }

    private fun buildManufacturer(report: Report): String {
        return "Fabricante:\n${report.manufacturer}\n\n"
    }

    private fun buildModel(report: Report): String {
        return "Modelo:\n${report.model}\n\n"
    }

    private fun buildAndroidVersion(report: Report): String {
        return "Android:\n${report.androidVersion}\n\n"
    }

    private fun buildResolution(report: Report): String {
        return "Resolução:\n${report.resolution}\n\n"
    }

    private fun buildAppVersion(report: Report): String {
        return "Versão do app:\n${report.appVersion}\n\n"
    }

    private fun buildUdid(report: Report): String {
        // As the final section it has no trailing newlines, so the body ends at the UDID value.
        return "UDID:\n${report.udid}"
    }
}
