/*
 * Builds an error report from the user's email, subject and message plus device, app and account
 * details, sends it through a repository, and passes the outcome to a callback supplied by the
 * caller. with() stores the inputs, and execute() then asks for the IP address. Whether that
 * lookup succeeds or fails, createReport runs, which then asks for the account; whether the
 * account lookup succeeds or fails, the report is sent. This object is itself the repository's
 * callback, so it can log an analytics event before forwarding the result. with() must run before
 * execute(), because the lateinit fields are otherwise unset.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendReportErrorEvent
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountRepository
import br.com.alsavel.android.vsp.domain.root.IsRootRepository

class ReportError constructor(private val repository: ReportErrorRepository,
                              private val ipRepository: IpRepository,
                              private val rootRepository: IsRootRepository,
                              private val appVersionRepository: AppVersionRepository,
                              private val accountRepository: GetAccountRepository,
                              private val deviceIdRepository: DeviceIdRepository,
                              private val androidRepository: AndroidRepository,
                              private val sendReportErrorEvent: SendReportErrorEvent) : UseCase<Unit>(), IpRepositoryCallback, ReportErrorCallback {

    companion object {
        /**
         * Portuguese for "not authenticated"; it fills the five account fields until an account
         * lookup succeeds.
         */
        private const val NOT_AUTHENTICATED = "não autenticado"
    }

    private lateinit var email: String
    private lateinit var subject: Subject
    private lateinit var message: String
    /**
     * These fields are read later in asynchronous callbacks, so they keep whatever the most recent
     * with() call stored.
     */
    private lateinit var callback: ReportErrorCallback

    fun with(email: String, subject: Subject, message: String, callback: ReportErrorCallback): ReportError {
        this.callback = callback
        this.email = email
        this.subject = subject
        this.message = message
        return this
    }

    override fun execute() {
        ipRepository.getIp(this)
    }

    override fun onGetIpSuccess(ip: String) {
        createReport(ip)
    }

    /**
     * A failed IP lookup does not stop the report; the report is still sent, with a null ip.
     */
    override fun onGetIpFailure(t: Throwable) {
        createReport(null)
    }

    private fun createReport(ip: String?) {
        val isRooted = rootRepository.isRooted
        val appVersion = appVersionRepository.appVersion
        val duid = deviceIdRepository.duid
        val systemName = androidRepository.systemName
        val systemVersion = androidRepository.systemVersion
        val modelName = androidRepository.modelName

        // The report is built with placeholder values first so that the account-failure branch can
        // send it unchanged.
        val report = Report(email, subject, message, isRooted, ip, appVersion, duid, systemName,
                systemVersion, modelName,
                NOT_AUTHENTICATED, NOT_AUTHENTICATED, NOT_AUTHENTICATED, NOT_AUTHENTICATED, NOT_AUTHENTICATED)

        // On success, the five placeholders are overwritten with profile email, name, peid, ueid
        // and authorizer name before sending.
        accountRepository.get(object : GetAccountCallback {
            override fun onGetAccountSuccess(accountEntity: Account) {
                report.profileEmail = accountEntity.user.profile.email
                report.name = accountEntity.user.profile.name
                report.peid = accountEntity.user.profile.peid
                report.ueid = accountEntity.user.ueid
                report.authorizer = accountEntity.authorizer.name
                sendReport(report)
            }

            override fun onGetAccountFailure() {
                sendReport(report)
            }
        })
    }

    private fun sendReport(report: Report) {
        repository.reportError(report, this)
    }

    /**
     * The analytics event, tagged with the subject, fires only on success and before the caller is
     * told.
     */
    override fun onReportSuccess() {
        sendReportErrorEvent.with(subject).execute()
        callback.onReportSuccess()
    }

    /**
     * A failure is forwarded with no analytics event.
     */
    override fun onReportFailure() {
        callback.onReportFailure()
    }

}
