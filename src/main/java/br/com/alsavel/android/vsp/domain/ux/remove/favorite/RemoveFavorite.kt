/*
 * Removes a favorite by id once an account is available. execute passes this use case to
 * GetAccount as its callback. On success, the local copy is deleted and then the remote one, using
 * the account's access token.
 */
package br.com.alsavel.android.vsp.domain.ux.remove.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository

class RemoveFavorite(
    private val favoriteRepository: FavoriteRepository,
    private val getAccount: GetAccount
) : UseCase<Unit>(), GetAccountCallback {

    private var id: Int = 0

    fun with(id: Int) : RemoveFavorite {
        this.id = id
        return this
    }

    override fun execute() {
        getAccount
            .with(this)
            .execute()
    }

    override fun onGetAccountSuccess(account: Account) {
        // The local delete runs first, before the remote call that needs the token.
        favoriteRepository.deleteLocalFavorite(id)
        favoriteRepository.deleteFavorite(accessToken = account.accessToken, id = id)
    }

    /**
     * On failure, neither the local nor the remote favorite is deleted.
     */
    override fun onGetAccountFailure() {
    }
}
