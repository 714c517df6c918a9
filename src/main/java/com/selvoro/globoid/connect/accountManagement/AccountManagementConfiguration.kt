/*
 * Builds each account-management URI by appending a fixed path to the devices server host under
 * /api/v1/account. Every endpoint therefore shares one host and one prefix for the environment
 * given.
 */
package com.selvoro.globoid.connect.accountManagement

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment
import com.selvoro.globoid.connect.devices.DevicesConfiguration

/** Account-management endpoints of the devices server. */
internal class AccountManagementConfiguration(private val environment: GloboIDEnvironment) {

    /**
     * A new DevicesConfiguration is built on every call. Its host, followed by /api/v1/account and
     * the path, is joined into a string and parsed into the Uri.
     */
    private fun endpoint(path: String): Uri =
        Uri.parse(DevicesConfiguration(environment).host().append("/api/v1/account").append(path).toString())

    fun accountInfoEndpoint(): Uri = endpoint("/info")

    fun updatePasswordEndpoint(): Uri = endpoint("/password")

    fun associatedAccountsEndpoint(): Uri = endpoint("/associated-accounts")

    fun associatedProvidersEndpoint(): Uri = endpoint("/associated-providers")

    fun sessionsEndpoint(): Uri = endpoint("/sessions")

    /**
     * The session id is percent-encoded, so a slash or space in it stays inside one path segment
     * instead of adding segments.
     */
    fun sessionEndpoint(sessionId: String): Uri = endpoint("/sessions/${Uri.encode(sessionId)}")

    fun familyMembershipStatusEndpoint(): Uri = endpoint("/family/status")

    fun familyOwnerInfoEndpoint(): Uri = endpoint("/family/owner")

    fun familyMemberInfoEndpoint(): Uri = endpoint("/family/member")

    fun leaveValidateEndpoint(): Uri = endpoint("/family/member/leave/validate")

    fun memberLeaveEndpoint(): Uri = endpoint("/family/member/leave")

    fun sendInviteEndpoint(): Uri = endpoint("/family/invite")

    fun inviteCancelEndpoint(): Uri = endpoint("/family/invite/cancel")

    fun memberRemovalEndpoint(): Uri = endpoint("/family/member/remove")

    fun memberRemovalValidateEndpoint(): Uri = endpoint("/family/member/remove/validate")

    fun inviteResendEndpoint(): Uri = endpoint("/family/invite/resend")
}
