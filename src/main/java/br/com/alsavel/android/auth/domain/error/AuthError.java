package br.com.alsavel.android.auth.domain.error;

/**
 * What a sign-in call reports to its AuthListener; errorType tells the cases apart.
 */
public class AuthError extends Exception {
    public final ErrorType errorType;

    public AuthError(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }
}
