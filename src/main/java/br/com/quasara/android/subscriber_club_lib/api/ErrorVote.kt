/*
 * Turns a nullable error code into a fixed message and an error type, both computed once at
 * construction from that code.
 */
package br.com.quasara.android.subscriber_club_lib.api

import br.com.quasara.android.subscriber_club_lib.core.utils.Constants

class ErrorVote(errorCode: Int?) {

    val  message: String = when(errorCode) {
        Constants.IS_EDIT_OCURRING -> "Edit vote is already ocurring."
        Constants.IS_TV_DEVICE -> "Android TV has no support for editing vote yet."
        Constants.IS_CHECK_OCURING -> "Check vote is already ocurring."
        else -> "Falhou com código de erro: " + errorCode
    }

    /**
     * Only the back code counts as canceled; every other code, null included, is an error.
     */
    val errorType = when (errorCode) {
        Constants.BACK_ERROR_CODE -> Errortype.canceled
        else -> Errortype.error
    }
}
