/*
 * Copies a Report into a new ZapierParams field by field, and ZapierManager sends the result.
 */
package br.com.alsavel.android.vsp.data.manager.zapier

import br.com.alsavel.android.vsp.data.api.zapier.ZapierParams
import br.com.alsavel.android.vsp.domain.errorreport.report.Report

object ZapierParamsMapper {

    fun from(report: Report): ZapierParams {
        val params = ZapierParams()
        params.email = report.email
        // subject is the only field converted with toString, so it reaches the params as text
        // whatever its type is in Report.
        params.subject = report.subject.toString()
        params.message = report.message
        params.isRooted = report.rooted
        params.ip = report.ip
        params.appVersion = report.appVersion
        // Some target names differ from the Report names, such as authorizer to autorizerName and
        // name to profileName, so match fields by their assignment here when adding new ones.
        params.autorizerName = report.authorizer
        params.profileEmail = report.profileEmail
        params.profileName = report.name
        params.profilePeid = report.peid
        params.profileUeid = report.ueid
        params.duid = report.duid
        params.soName = report.soName
        params.soVersion = report.soVersion
        params.deviceModel = report.deviceModel
        return params
    }
}
