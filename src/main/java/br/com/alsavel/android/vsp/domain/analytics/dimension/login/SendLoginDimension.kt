/*
 * Use case that sends only the account-based session dimensions for a logged-in account. Call with
 * to supply the account, then execute; SendDimension calls buildDimensions, which passes the
 * account to a fresh SessionDimensionsBuilder. No device keys (65–68) are included.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension.login

import br.com.alsavel.android.vsp.domain.analytics.dimension.DimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.dimension.SendDimension
import br.com.alsavel.android.vsp.domain.analytics.dimension.SessionDimensionsBuilder
import br.com.alsavel.android.vsp.domain.authentication.entity.Account

class SendLoginDimension(repository: DimensionRepository) : SendDimension(repository) {

    /**
     * lateinit: calling execute before with throws UninitializedPropertyAccessException.
     */
    private lateinit var account: Account

    fun with(account: Account): SendLoginDimension {
        this.account = account
        return this
    }

    override fun buildDimensions(): HashMap<Int, String> = SessionDimensionsBuilder()
        .setAccount(account)
        .build()
}
