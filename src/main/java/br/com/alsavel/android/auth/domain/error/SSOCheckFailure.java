/*
 * AuthError whose errorType is always SSO_CHECK_FAILURE; only the message varies.
 */
package br.com.alsavel.android.auth.domain.error;

public class SSOCheckFailure extends AuthError {
    public SSOCheckFailure(String message) {
        super(ErrorType.SSO_CHECK_FAILURE, message);
    }
}
