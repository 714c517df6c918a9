package br.com.alsavel.android.auth.domain.webview.getaccount;

/**
 * Gets the account for the code that the sign-in page hands back.
 */
public class GetAccountUseCase {
    private final GetAccountRepository repository;

    public GetAccountUseCase(GetAccountRepository repository) {
        this.repository = repository;
    }

    public void execute(String code, GetAccountCallback callback) {
        repository.getAccountAsync(code, callback);
    }
}
