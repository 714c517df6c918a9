/*
 * Returns the saved playback position in seconds for the history entry chosen through with(),
 * which should be called before execute(); a missing entry or one at 90 percent or more gives 0.
 */
package br.com.alsavel.android.vsp.domain.ux.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository

class GetHistoryProgress(private val historyRepository: HistoryRepository) : UseCase<Int>() {

    private var historyID = 0

    fun with(historyID: Int): GetHistoryProgress {
        this.historyID = historyID
        return this
    }

    override fun execute(): Int {

        val history = historyRepository.getHistory(historyID)

        // Example: progressInPercent 89 returns progressInSeconds, while 90, 100 or a null history
        // returns 0.
        return if (history != null && history.progressInPercent < 90) {

            history.progressInSeconds

        } else 0
    }
}
