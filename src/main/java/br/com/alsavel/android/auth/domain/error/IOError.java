/*
 * AuthError whose errorType is always IO; only the message varies.
 */
package br.com.alsavel.android.auth.domain.error;

public class IOError extends AuthError {
    public IOError(String message) {
        super(ErrorType.IO, message);
    }
}
