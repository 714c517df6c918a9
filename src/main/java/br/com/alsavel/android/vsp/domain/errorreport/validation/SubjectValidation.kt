package br.com.alsavel.android.vsp.domain.errorreport.validation

internal object SubjectValidation {

    fun isValid(mSubject: Int): Boolean {
        // Accepts 1 through 6 inclusive, so 0, ValidateForm's default, fails.
        return mSubject in 1..6
    }
}
