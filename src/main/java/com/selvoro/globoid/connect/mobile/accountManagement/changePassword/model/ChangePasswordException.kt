package com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model

/**
 * A change-password form that breaks one of ChangePasswordForm's rules; each subtype names the rule.
 */
open class ChangePasswordException : Exception()

class CurrentPasswordEmptyException : ChangePasswordException()

class NewPasswordEmptyException : ChangePasswordException()

class NewPasswordEqualsCurrentException : ChangePasswordException()

class NewPasswordInvalidLengthException : ChangePasswordException()

class NewPasswordConfirmationEmptyException : ChangePasswordException()

class NewPasswordConfirmationNotEqualsException : ChangePasswordException()
