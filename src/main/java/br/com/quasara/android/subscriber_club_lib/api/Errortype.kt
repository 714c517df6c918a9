package br.com.quasara.android.subscriber_club_lib.api

//Esse enum vai êndicar se um erro ocorreu por cancelamento ou por algo não tratado
enum class Errortype {
    /**
     * ErrorVote sets canceled only for code 9999999 and error otherwise.
     */
    canceled, error
}
