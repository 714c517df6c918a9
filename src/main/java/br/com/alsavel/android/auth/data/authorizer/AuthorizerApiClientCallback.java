/*
 * Receives the list of authorizers, or the error of fetching it.
 */
package br.com.alsavel.android.auth.data.authorizer;

import java.util.List;

public interface AuthorizerApiClientCallback {
    void onSuccess(List<Authorizer> authorizers);

    void onFailure(Throwable t);
}
