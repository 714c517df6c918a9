/*
 * Turns the screen's numeric subject into a Subject. Codes 1 to 5 map one to one, and any other
 * value, such as 0 or 7, becomes OTHERS.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import br.com.alsavel.android.vsp.domain.errorreport.report.Subject

object SubjectMapper {
    fun from(subject: Int): Subject {
        return when (subject) {
            1 -> Subject.LOGIN_PASSWORD
            2 -> Subject.INTERNET_CONNECTION
            3 -> Subject.VIDEO_CONSUMPTION
            4 -> Subject.CONTENT
            5 -> Subject.IMPROVMENT_SUGGESTION
            else -> Subject.OTHERS
        }
    }
}
