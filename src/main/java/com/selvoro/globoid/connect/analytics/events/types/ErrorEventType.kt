/*
 * Names the error events for analytics. Each constant pairs a Kotlin identifier with a fixed
 * lowercase, hyphenated string in value. Most constants mirror an OperationEventType entry, with
 * -error added to its string. The rest, such as the field validation, HTTP, OAuth and
 * service-resolution errors, have no operation of their own.
 */
package com.selvoro.globoid.connect.analytics.events.types

/**
 * value is written out for each constant, not derived from the name, so renaming a constant leaves
 * its string unchanged. Kotlin's valueOf looks up by constant name, not by this string, and
 * nothing here maps a string back to a constant.
 */
enum class ErrorEventType(val value: String) {
    ACTIVATE_DEVICE_ERROR("activate-device-error"),
    AUTO_ACTIVATE_DEVICE_ERROR("auto-activate-device-error"),
    REQUEST_USER_DATA_ERROR("request-user-data-error"),
    PROVISION_ERROR("provision-error"),
    SIGN_IN_WITH_EXTERNAL_USER_AGENT_ERROR("sign-in-with-external-user-agent-error"),
    SIGN_UP_WITH_EXTERNAL_USER_AGENT_ERROR("sign-up-with-external-user-agent-error"),
    /**
     * AUTHENTICATE_ERROR has a success counterpart but no OperationEventType entry, unlike
     * AUTHORIZE_ERROR below it.
     */
    AUTHENTICATE_ERROR("authenticate-error"),
    AUTHORIZE_ERROR("authorize-error"),
    PERFORM_ACTION_ERROR("perform-action-error"),
    USER_INFO_ERROR("user-info-error"),
    STORED_USER_INFO_ERROR("stored-user-info-error"),
    SIGN_OUT_ERROR("sign-out-error"),
    UPDATE_USER_ERROR("update-user-error"),
    GET_USER_ATTRIBUTES_ERROR("get-user-attributes-error"),
    SAVE_USER_ATTRIBUTE_ERROR("save-user-attribute-error"),
    /**
     * The four validation errors for email, name, password and birth date have no matching
     * constant in OperationEventType or SuccessEventType.
     */
    EMAIL_VALIDATION_ERROR("email-validation-error"),
    NAME_VALIDATION_ERROR("name-validation-error"),
    PASSWORD_VALIDATION_ERROR("password-validation-error"),
    BIRTHDATE_VALIDATION_ERROR("birthdate-validation-error"),
    FETCH_PRIVACY_POLICY_ERROR("fetch-privacy-policy-error"),
    FETCH_TERMS_OF_USE_ERROR("fetch-terms-of-use-error"),
    /**
     * HTTP_REQUEST_ERROR through BROWSER_NOT_FOUND are also unpaired with any operation, so their
     * strings cannot be produced by appending -error to an operation value.
     */
    HTTP_REQUEST_ERROR("http-request-error"),
    /**
     * The string is o-auth-error, with one hyphen per underscore in the name, so a search for
     * oauth will not find it.
     */
    O_AUTH_ERROR("o-auth-error"),
    SERVICE_RESOLUTION_ERROR("service-resolution-error"),
    METRICS_ERROR("metrics-error"),
    /**
     * This constant's name has no _ERROR suffix, yet its value still ends in -error, as every
     * value in this enum does.
     */
    BROWSER_NOT_FOUND("browser-not-found-error"),
    ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO_ERROR("account-management-fetch-account-info-error"),
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_ERROR("account-management-change-password-error"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS_ERROR("account-management-fetch-associated-accounts-error"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY_ERROR("account-management-family-member-leave-family-error"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO_ERROR("account-management-family-member-fetch-member-info-error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO_ERROR("account-management-family-owner-fetch-owner-info-error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE_ERROR("account-management-family-owner-cancel-invite-error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE_ERROR("account-management-family-owner-resend-invite-error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_ERROR("account-management-family-owner-remove-member-error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE_ERROR("account-management-family-owner-send-invite-error"),
    ACCOUNT_MANAGEMENT_FAMILY_FETCH_MEMBERSHIP_STATUS_ERROR("account-management-family-fetch-membership-status-error"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS_ERROR("account-management-fetch-associated-providers-error"),
    ACCOUNT_MANAGEMENT_FETCH_SESSIONS_ERROR("account-management-fetch-sessions-error"),
    ACCOUNT_MANAGEMENT_END_SESSION_ERROR("account-management-end-session-error"),
    ACCOUNT_MANAGEMENT_END_ALL_SESSIONS_ERROR("account-management-end-all-sessions-error"),
    /**
     * These two validation errors pair with the *_VALIDATION operations, so their strings end in
     * -validation-error.
     */
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION_ERROR("account-management-family-owner-remove-member-validation-error"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION_ERROR("account-management-family-member-leave-validation-error"),
    /**
     * The entitlement and kid errors close the list and mirror the last five constants of
     * OperationEventType.
     */
    GET_USER_ENTITLEMENTS_ERROR("get-user-entitlements-error"),
    LIST_KIDS_ERROR("list-kids-error"),
    CREATE_KID_ERROR("create-kid-error"),
    UPDATE_KID_ERROR("update-kid-error"),
    DELETE_KID_ERROR("delete-kid-error")
}
