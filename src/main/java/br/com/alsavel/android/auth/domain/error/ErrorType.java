/*
 * Kinds of AuthError: CANCELED_BY_USER is passed directly, and each other kind has its own
 * subclass.
 */
package br.com.alsavel.android.auth.domain.error;

public enum ErrorType {
    IO,
    NOT_AUTHENTICATED,
    SSO_CHECK_FAILURE,
    CANCELED_BY_USER
}
