/*
 * Turns account data and raw counts into the display text the profile view shows.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import br.com.alsavel.android.vsp.domain.authentication.entity.Account

class ProfileViewModelMapper {

    companion object {

        /**
         * A missing user, profile or logo becomes an empty string, so the view model never holds
         * null.
         */
        fun from(account: Account): ProfileViewModel {
            return ProfileViewModel(
                account.user?.profile?.avatarURL ?: "",
                account.user?.profile?.name ?: "",
                account.authorizer.whiteImageUrl ?: ""
            )
        }

        /**
         * Only exactly 1 takes the singular form; any other value besides 0, negatives included,
         * goes to else, for example 5 gives "5 vídeos".
         */
        fun format(count: Int) : String{
            return when (count) {
                0 -> "Nenhum vídeo"
                1 -> "1 vídeo"
                else -> "$count vídeos"
            }
        }
    }
}
