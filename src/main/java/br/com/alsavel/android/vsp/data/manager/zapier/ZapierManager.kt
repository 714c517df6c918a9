/*
 * Sends an error report to Zapier and passes the result on to the caller. The Report is first
 * mapped to ZapierParams and sent with the product id. The outcome then comes back through
 * ReportErrorCallback, never as a return value.
 */
package br.com.alsavel.android.vsp.data.manager.zapier

import br.com.alsavel.android.vsp.data.api.zapier.ZapierApiClient
import br.com.alsavel.android.vsp.data.api.zapier.ZapierApiClientCallback
import br.com.alsavel.android.vsp.data.api.zapier.ZapierParams
import br.com.alsavel.android.vsp.data.api.zapier.ZapierResponse
import br.com.alsavel.android.vsp.domain.errorreport.report.Report
import br.com.alsavel.android.vsp.domain.errorreport.report.ReportErrorCallback
import br.com.alsavel.android.vsp.domain.errorreport.report.ReportErrorRepository

class ZapierManager(private val zapierProductId: String) : ReportErrorRepository {

    override fun reportError(report: Report, callback: ReportErrorCallback) {

        val params: ZapierParams = ZapierParamsMapper.from(report)

        // A new client is created for each report, and the result comes only through the anonymous
        // callback.
        ZapierApiClient().sendError(zapierProductId, params, object : ZapierApiClientCallback {
            override fun onSuccess(response: ZapierResponse) {
                // Only the exact status "success" counts as success, so a null or any other status
                // goes to onReportFailure.
                if ("success" == response.status) {
                    callback.onReportSuccess()
                } else {
                    callback.onReportFailure()
                }
            }

            // The throwable is dropped, so callers cannot tell a transport error from a rejected
            // report.
            override fun onFailure(throwable: Throwable) {
                callback.onReportFailure()
            }
        })
    }
}
