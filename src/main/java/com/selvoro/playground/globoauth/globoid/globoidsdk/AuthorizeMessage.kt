/*
 * Account states passed to onUnauthorized of a permission check, ranging from authorized through
 * pending steps to unauthorized.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

enum class AuthorizeMessage {
    AUTHORIZED,
    PASSWORD_RESET_REQUIRED,
    PENDING_CONFIRMATION,
    PENDING_TERMS_OF_USE,
    UNDERAGE_PENDING_RESPONSIBLE_AUTHORIZATION,
    UNDERAGE_PENDING_RESPONSIBLE_EMAIL,
    UNDERAGE_PENDING_CONFIRMATION,
    UNAUTHORIZED
}
