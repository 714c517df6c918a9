/*
 * Turns a Report into a readable Portuguese text block, one labeled section per field. present
 * joins the sections in a fixed order. Each section is a label line, a value line and a blank
 * line. Sections for user name, latitude and longitude are left out entirely when their value is
 * null. The UDID section closes the text with no trailing newlines. The report's glbid is not part
 * of this text.
 */
package com.selvoro.globosatplay.account.help.report

/**
 * Responsible for presenting the report object in a more readable way.
 */
class ReportPresenter {
    /**
     * The order of these calls is the order of the output. For example, with a null user name and
     * no location, the text begins with "Status do usuário:" and goes straight from "Assinante:"
     * to "Fabricante:".
     */
    fun present(report: Report): String {
        var reportInfo = presentUserName(report.userName)
        reportInfo += presentIsAuthenticated(report.isAuthenticated)
        reportInfo += presentSubscriber(report)
        reportInfo += presentLatitude(report)
        reportInfo += presentLongitude(report)
        reportInfo += presentManufacturer(report)
        reportInfo += presentModel(report)
        reportInfo += presentAndroidVersion(report)
        reportInfo += presentResolution(report)
        reportInfo += presentAppVersion(report)
        reportInfo += presentUdid(report)

        return reportInfo
    }

    /**
     * The last section has no trailing newlines, so the text ends right at the UDID value.
     */
    private fun presentUdid(report: Report): String {
        return "UDID:\n${report.udid}"
    }

    private fun presentAppVersion(report: Report): String {
        return "Versão do app:\n${report.appVersion}\n\n"
    }

    private fun presentResolution(report: Report): String {
        return "Resolução:\n${report.resolution}\n\n"
    }

    private fun presentAndroidVersion(report: Report): String {
        return "Android:\n${report.androidVersion}\n\n"
    }

    private fun presentModel(report: Report): String {
        return "Modelo:\n${report.model}\n\n"
    }

    private fun presentManufacturer(report: Report): String {
        return "Fabricante:\n${report.manufacturer}\n\n"
    }

    private fun presentLongitude(report: Report): String {
        // A null longitude gives an empty string, so the whole section disappears instead of
        // printing "null".
        return report.long
            ?.let { "Longitude:\n$it\n\n" } ?: ""
    }

    private fun presentLatitude(report: Report): String {
        return report.lat
            ?.let { "Latitude:\n$it\n\n" } ?: ""
    }

    private fun presentSubscriber(report: Report): String {
        // The Boolean is shown as "sim" or "não", not as true/false.
        return "Assinante:\n${if (report.isSubscriber) "sim" else "não"}\n\n"
    }

    private fun presentIsAuthenticated(isAuthenticated: Boolean): String {
        return "Status do usuário:\n${if (isAuthenticated) "AUTENTICADO" else "NÃO AUTENTICADO"}\n\n"
    }

    private fun presentUserName(userName: String?): String {
        return userName
            ?.let { "Nome do usuário:\n$it\n\n" } ?: ""
    }
}
