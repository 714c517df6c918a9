package br.com.alsavel.android.vsp.domain.epg.date

import br.com.alsavel.android.vsp.domain.UseCase

import java.util.Calendar

class ShowEpgDays :
    UseCase<List<EpgDay>>() {

    // One entry per day, from yesterday up to three days ahead, numbered from 0
    override fun execute(): List<EpgDay> {
        val epgDays = mutableListOf<EpgDay>()
        var index = -1
        while (index <= 3) {
            // A fresh Calendar per pass keeps each EpgDay from sharing one mutable instance.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, index)
            // The offset is applied before incrementing, so offset -1 gets number 0 and offset 3
            // gets 4.
            epgDays.add(EpgDay(++index, calendar))
        }
        return epgDays
    }
}
