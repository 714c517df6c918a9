/*
 * AuthError whose errorType is always NOT_AUTHENTICATED; both AccountRepository.get and
 * AccountUseCase.get declare it.
 */
package br.com.alsavel.android.auth.domain.error;

public class NotAuthenticatedError extends AuthError {
    public NotAuthenticatedError(String message) {
        super(ErrorType.NOT_AUTHENTICATED, message);
    }
}
