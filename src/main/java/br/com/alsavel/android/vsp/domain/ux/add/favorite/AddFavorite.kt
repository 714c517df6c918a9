/*
 * Records a favorite for a numeric id. Call with(id) first, then execute, which asks GetAccount
 * for the account and passes this object as its callback. When the account arrives, a Favorite
 * stamped with the current UTC time is written to the local store first and then sent remotely
 * with the account's access token. When the account lookup fails, nothing is written.
 */
package br.com.alsavel.android.vsp.domain.ux.add.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.AuthenticationRequiredException
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class AddFavorite(
    private val favoriteRepository: FavoriteRepository,
    private val getAccount: GetAccount
) : UseCase<Unit>(), GetAccountCallback {

    /**
     * Set by with(id) and read when the favorite is built; it stays 0 if execute runs without
     * with.
     */
    private var id: Int = 0

    @Throws(AuthenticationRequiredException::class)
    override fun execute() {
        getAccount.with(this).execute()
    }

    fun with(id: Int): AddFavorite {
        this.id = id
        return this
    }

    override fun onGetAccountSuccess(account: Account) {
        insertFavorite(account)
    }

    override fun onGetAccountFailure() {
        //TODO feedback on failure
    }

    private fun insertFavorite(account: Account) {
        // The pattern has no zone suffix, so the UTC zone set on the next line is what fixes the
        // meaning of the stored text.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        val dateUTC = formatter.format(calendar.time)
        val favorite = Favorite(id, dateUTC)
        favoriteRepository.insertLocalFavorite(favorite)
        favoriteRepository.insertFavorite(account.accessToken, favorite)
    }
}
