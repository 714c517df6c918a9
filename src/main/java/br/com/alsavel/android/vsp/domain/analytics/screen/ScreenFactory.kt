/*
 * Builds Screen values whose names are slash-separated path strings. Some paths are fixed, and the
 * rest are templates with placeholders filled by the create methods. The account screens share the
 * ACCOUNT prefix, so changing that constant moves all of them. The resulting Screen is meant to be
 * given to SendScreen.with().
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

object ScreenFactory {

    private const val HOME = "/home"
    private const val LIVE = "/live/%nome-do-canal%"
    /**
     * Placeholder text that the create methods replace with the caller's channel slug; every
     * template that uses it must contain exactly this text.
     */
    private const val CHANNEL_NAME = "%nome-do-canal%"
    private const val PROGRAM_NAME = "%nome-do-programa%"
    private const val CHANNEL = "/$CHANNEL_NAME"
    private const val EXPLORE = "/explore"
    private const val PROGRAM = "/$CHANNEL_NAME/programas/$PROGRAM_NAME"
    private const val SEARCH = "/busca"
    private const val EPG = "/grade/$CHANNEL_NAME"
    private const val ACCOUNT = "/conta"
    private const val HISTORY = "$ACCOUNT/historico"
    private const val LATER = "$ACCOUNT/assistir-mais-tarde"
    private const val FAVORITE = "$ACCOUNT/favoritos"
    private const val ERROR_REPORT = "$ACCOUNT/configuracoes/ajude-nos-a-melhorar"
    private const val PLAYBACK_QUALITY = "$ACCOUNT/configuracoes/controle-de-banda"

    fun createHome() = Screen(HOME)

    /**
     * String.replace swaps every occurrence of the placeholder, so createLive("abc") gives
     * "/live/abc". The slug is inserted as given and is not slugged again here.
     */
    fun createLive(channelSlug: String) =
        Screen(LIVE.replace(CHANNEL_NAME, channelSlug))

    fun createExplore() = Screen(EXPLORE)

    fun createChannel(channelSlug: String) =
        Screen(CHANNEL.replace(CHANNEL_NAME, channelSlug))

    /**
     * The channel is substituted first, so a channel slug that itself contains the program
     * placeholder would also be replaced in the second step. For example, createProgram("abc",
     * "xyz") gives "/abc/programas/xyz".
     */
    fun createProgram(channelSlug: String, programSlug: String) =
        Screen(PROGRAM.replace(CHANNEL_NAME, channelSlug).replace(PROGRAM_NAME, programSlug))

    fun createSearch() = Screen(SEARCH)

    fun createEPG(channelSlug: String) =
        Screen(EPG.replace(CHANNEL_NAME, channelSlug))

    fun createAccount() = Screen(ACCOUNT)
    fun createHistory() = Screen(HISTORY)
    fun createLater() = Screen(LATER)
    fun createFavorite() = Screen(FAVORITE)
    fun createErrorReport() = Screen(ERROR_REPORT)
    fun createPlaybackQuality() = Screen(PLAYBACK_QUALITY)

}
