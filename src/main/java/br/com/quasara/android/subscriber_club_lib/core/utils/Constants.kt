/*
 * Holds the string keys, request-header names and integer codes shared across the library. Each is
 * a compile-time constant, so its value is inlined wherever it is used.
 */
package br.com.quasara.android.subscriber_club_lib.core.utils

object Constants {
    const val ISUPDATE = "isUpdate"

    /* Constants */
    const val CITY_ID = "city_id"
    const val STATE_UF = "state_uf"
    const val TEAM_ID = "team_id"
    const val TEAM_BADGE = "team_badge"
    const val TEAM_NAME = "team_name"
    const val GLBID_KEY = "glbId_key"

    /* SCL WEBSERVICES REQUESTS HEADERS*/
    const val RETROFIT_SCL = "retrofitSCL"
    const val OKHTTP_SCL = "okhttpSCL"
    const val ANDROID = "android"
    const val X_PESQUISA_TIMES = "X-Pesquisa-Times"

    /* IN-APP */
    const val TYPE_TEAM = 1
    const val TYPE_EMPTY_TEAM = 2

    /* ERROR MANAGEMENT*/
    const val ERROR_CODE = "error_code"
    /**
     * The codes from here down are all distinct from each other and from the 200, 201, 2001 and
     * 2002 codes, so one Int can carry any of them without ambiguity.
     */
    const val BACK_ERROR_CODE = 9999999
    const val EMPTY_VOTE = 999999
    const val VOTE_UPDATE_SUCCESS = 200
    const val VOTE_SUCCESS = 201
    const val TEAM_LIST_ERROR = 2001
    const val USER_VOTE_ERROR = 2002
    const val IS_EDIT_OCURRING = 9999998
    const val IS_TV_DEVICE = 9999997
    const val IS_CHECK_OCURING = 9999996
}
