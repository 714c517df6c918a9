/*
 * Decides whether a media item may be played and reports the result through a CanPlayCallback
 * rather than a return value. Call with() before execute(), because media and callback are
 * lateinit. With an account, the parental check runs first when a profile rating is given, and
 * blocked media must then be in one of the account's packages. Without an account, blocked media
 * needs authentication.
 */
package br.com.alsavel.android.vsp.domain.player.canplay

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia

class CanPlay : UseCase<Unit>() {

    private var account: Account? = null

    private var userContentRating: ContentRating? = null

    private lateinit var media: PlayerMedia
    private lateinit var callback: CanPlayCallback

    override fun execute() = execute2()

    fun with(
            media: PlayerMedia,
            account: Account? = null,
            userContentRating: ContentRating? = null,
            canPlayCallback: CanPlayCallback
    ): CanPlay {
        this.media = media
        this.account = account
        this.userContentRating = userContentRating
        this.callback = canPlayCallback
        return this
    }

    fun execute2() {
        if (account != null) {
            if (userContentRating != null)
                // A denial returns at once, so the package check never runs. For example, a
                // profile value of 12 against a media value of 16 fails 12 >= 16. The error
                // carries the media rating as text, or an empty string when the media has no
                // rating.
                if (!VerifyIsParentalControlPermitted.with(media.contentRating, userContentRating!!)) {
                    val mediaRating = media.contentRating?.value?.toString() ?: ""

                    return callback.onCanPlayDenied(
                            CanPlayError(
                                    CanPlayError.Type.PARENTAL_CONTROL_DENIED,
                                    mediaRating
                            )
                    )
                }
            if (!media.isBlocked) callback.onCanPlaySuccess()
            else if (VerifyIsMediaInAccountPackage.with(media, account!!)) {
                callback.onCanPlaySuccess()
            } else callback.onCanPlayDenied(
                    CanPlayError(
                            CanPlayError.Type.CHANNEL_NOT_IN_PACKAGE,
                            media.channelName
                    )
            )
        } else {
            // Without an account, only unblocked media plays; anything blocked is denied as
            // needing sign-in.
            if (!media.isBlocked) callback.onCanPlaySuccess()
            else callback.onCanPlayDenied(
                    CanPlayError(
                            CanPlayError.Type.AUTHENTICATION_REQUIRED,
                            ""
                    )
            )
        }
    }
}
