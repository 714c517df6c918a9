/*
 * Loads one page of episodes for a program on a channel and hands the items to a callback. Callers
 * configure it with with(), which must run before execute() or paginate() because the fields it
 * sets are lateinit; paginate() then fetches the following page. Results pass through the class's
 * own callback methods before reaching the stored callback, so subclasses can reshape the list by
 * overriding them.
 */
package br.com.alsavel.android.vsp.domain.episode.show

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.EpisodeListOrder
import br.com.alsavel.android.vsp.domain.program.Program

open class ShowEpisodes(open val repository: EpisodeRepository) : UseCase<Unit>(), ShowEpisodesCallback {

    protected lateinit var channel: Channel
    private lateinit var callback: ShowEpisodesCallback
    private lateinit var program: Program
    private var season: Int? = null

    /**
     * Page number sent to the repository; it starts at 1 and with() resets it, so each new query
     * starts again from there.
     */
    private var page = 1
    private var paginated: Boolean = false

    override fun execute() {
        try {
            val order = EpisodeListOrder.get(program)
            val result = repository.getEpisodes(page, program, channel, season, order)
            val items = result.items

            if (items != null) {
                onShowEpisodesSuccess(items.toList(), result.hasNextPage)
            } else {
                onShowEpisodesFailure(Throwable("Null list"))
            }

        } catch (e: Exception) {
            onShowEpisodesFailure(e)
        }
    }

    open fun with(program: Program, channel: Channel, season: Int?, callback: ShowEpisodesCallback): ShowEpisodes {
        this.program = program
        this.channel = channel

        this.season = season

        this.callback = callback
        page = 1

        return this
    }

    fun paginate(callback: ShowEpisodesCallback) {
        this.callback = callback
        paginated = true
        page++
        execute()
    }

    override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
        callback.onShowEpisodesSuccess(items, hasNextPage)
    }

    override fun onShowEpisodesFailure(t: Throwable) {
        callback.onShowEpisodesFailure(t)
    }
}
