/*
 * Names user actions on screens as analytics hit events, each with a fixed string in value. Many
 * strings join a screen-like prefix and an action with an underscore, as in
 * sign-in-password_submit. Others use hyphens only, so the underscore can't be relied on to
 * separate the screen from the action.
 */
package com.selvoro.globoid.connect.analytics.events.types

/**
 * The prefix before the underscore does not always equal a ScreenViewEventType value:
 * sign-in-password differs from sign-in-with-password. The two enums therefore can't be joined by
 * string comparison.
 */
enum class HitEventType(val value: String) {

    SIGN_IN_OPTIONS_AUTHENTICATE_WITH_CODE("sign-in-options_authenticate-with-code"),
    SIGN_IN_OPTIONS_AUTHENTICATE_WITH_PASSWORD("sign-in-options_authenticate-with-password"),
    SIGN_IN_PASSWORD_SUBMIT("sign-in-password_submit"),
    SIGN_IN_PASSWORD_BIRTHDATE_CONTINUE("sign-in-password-birthdate_continue"),

    SIGN_UP_PASSWORD_STEP1_CONTINUE("sign-up-password-step1_continue"),
    SIGN_UP_PASSWORD_STEP2_CONTINUE("sign-up-password-step2_continue"),
    SIGN_UP_PASSWORD_STEP3_SHOW_PRIVACY_POLICY("sign-up-password-step3_show-privacy-policy"),
    SIGN_UP_PASSWORD_STEP3_SHOW_TERMS_OF_USE("sign-up-password-step3_show-terms-of-use"),
    SIGN_UP_PASSWORD_STEP3_DONT_ACCEPT_AND_CANCEL("sign-up-password-step3_dont-accept-and-cancel"),
    SIGN_UP_PASSWORD_STEP3_ACCEPT_AND_FINISH("sign-up-password-step3_accept-and-finish"),
    PROVISIONING_REQUIRED_RETRY_AUTHORIZATION("provisioning-required_retry-authorization"),
    /**
     * This value uses a hyphen where its sibling on the line above uses an underscore, so
     * splitting on _ yields no separate action part for it.
     */
    PROVISIONING_REQUIRED_SIGN_OUT("provisioning-required-sign-out"),
    /**
     * The three social sign-in hits name only the provider and the action, with no screen prefix.
     */
    FACEBOOK_SIGN_IN("facebook-sign-in"),
    GOOGLE_SIGN_IN("google-sign-in"),
    APPLE_SIGN_IN("apple-sign-in"),
    /**
     * The account-management hits use hyphens throughout and contain no underscore.
     */
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_SAVE_NEW_PASSWORD("account-management-change-password-save-new-password"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY("account-management-family-member-leave-family"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER("account-management-family-owner-remove-member"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE("account-management-family-owner-resend-invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE("account-management-family-owner-cancel-invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_ADD_MEMBER("account-management-family-owner-add-member"),
    ACCOUNT_MANAGEMENT_SESSIONS_END_SESSION("account-management-sessions-end-session"),
    ACCOUNT_MANAGEMENT_SESSIONS_END_ALL_SESSIONS("account-management-sessions-end-all-sessions"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_SHOW_PRODUCTS("account-management-family-member-show-products"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_SHOW_PRODUCTS("account-management-family-owner-show-products"),

    /**
     * The auto-activate-device prefix equals the value of
     * ScreenViewEventType.AUTO_ACTIVATE_DEVICE. The part after the underscore names what happened
     * on that screen.
     */
    AUTO_ACTIVATE_DEVICE_TV("auto-activate-device_tv"),
    AUTO_ACTIVATE_DEVICE_MANUAL_ACTIVATION("auto-activate-device_manual-activation"),
    AUTO_ACTIVATE_DEVICE_TV_NOT_FOUND("auto-activate-device_tv-not-found")
}
