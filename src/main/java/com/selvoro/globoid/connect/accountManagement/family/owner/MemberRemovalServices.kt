/*
 * Two authenticated POST services act on one family member by id. One removes the member. The
 * other asks the server whether that member would keep an email and a provider of their own. Each
 * builds its request inside execute, stores it in the request field and then delegates to
 * AuthenticatedServiceTemplate.execute. Both post the same MemberRemoval body. They differ only in
 * endpoint, event types and whether the response body is parsed.
 */
package com.selvoro.globoid.connect.accountManagement.family.owner

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.globoid.connect.accountManagement.family.request.MemberRemoval
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyLeaveMemberValidation
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.core.serialization.Serializer
import okhttp3.Request
import okhttp3.Response

/**
 * Removes the member with the given id from the owner's family; MemberRemovalServiceImpl below
 * implements it.
 */
internal interface MemberRemovalService {
    suspend fun execute(memberId: String)
}

/** Whether the member keeps an email and a provider of their own once removed. */
internal interface ValidateRemoveMemberService {
    suspend fun execute(memberId: String): FamilyLeaveMemberValidation
}

/** Removes a member from the owner's family. */
internal class MemberRemovalServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : MemberRemovalService, AuthenticatedServiceTemplate<Unit>(accountService) {

    /**
     * Null until execute fills it. After that it holds the POST of the latest call, so one
     * instance can serve several member ids in turn.
     */
    override var request: Request? = null
    /**
     * These event types identify the removal for analytics. The validation service below uses the
     * matching VALIDATION constants instead.
     */
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_ERROR

    /**
     * The removal's response body is not read, so a normal return yields Unit.
     */
    override fun handleResponse(response: Response) {
    }

    /**
     * Builds the POST for the environment in connectSetting, with a serialized
     * MemberRemoval(memberId) body, and assigns it before running the template.
     */
    override suspend fun execute(memberId: String) {
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            AccountManagementConfiguration(connectSetting.environment).memberRemovalEndpoint(),
            Serializer().toRequest(MemberRemoval(memberId))
        )
        // Called only after request is assigned, because the field starts as null and holds
        // nothing for this member before then.
        super.execute()
    }
}

/**
 * Asks about a member without removing anyone. It follows the same flow as the removal service,
 * but parses and returns the response.
 */
internal class ValidateRemoveMemberServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val accountService: AccountService,
) : ValidateRemoveMemberService, AuthenticatedServiceTemplate<FamilyLeaveMemberValidation>(accountService) {

    override var request: Request? = null
    override val operationEvent: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION
    override val successEvent: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION
    override val errorEvent: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION_ERROR

    /**
     * Deserializes the body into FamilyLeaveMemberValidation, the value that execute hands back to
     * the caller.
     */
    override fun handleResponse(response: Response): FamilyLeaveMemberValidation =
        Deserializer().fromResponse(response, FamilyLeaveMemberValidation::class.java)

    /**
     * Posts the same MemberRemoval body as the removal, but to the validation endpoint, and
     * returns what the template's execute yields.
     */
    override suspend fun execute(memberId: String): FamilyLeaveMemberValidation {
        request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            AccountManagementConfiguration(connectSetting.environment).memberRemovalValidateEndpoint(),
            Serializer().toRequest(MemberRemoval(memberId))
        )
        return super.execute()
    }
}
