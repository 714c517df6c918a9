/*
 * Defines a single logging entry point; the companion's shared instance writes every tag and
 * message to Android's log at VERBOSE priority.
 */
package br.com.quasara.android.subscriber_club_lib.core.utils

import android.util.Log

/**
 * Centralizes the log call.
 */
interface Logger {

    fun log(tag: String, message: String)

    companion object {
        val instance: Logger = object : Logger {
            override fun log(tag: String, message: String) {
                Log.println(Log.VERBOSE, tag, message)
            }
        }
    }
}
