package br.com.quasara.android.subscriber_club_lib.api

class ErrorVote(errorCode: Int?) {

    val  message: String = when(errorCode) {
        9999998 -> "Edit vote is already ocurring."
        9999997 -> "Android TV has no support for editing vote yet."
        9999996 -> "Check vote is already ocurring."
        else -> "Falhou com código de erro: " + errorCode
    }

    /**
     * Only code 9999999 means cancellation; any other code, null included, is an error.
     */
    val errorType = when (errorCode) {
        9999999 -> Errortype.canceled
        else -> Errortype.error
    }
}
