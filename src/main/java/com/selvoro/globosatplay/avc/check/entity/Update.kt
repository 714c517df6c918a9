package com.selvoro.globosatplay.avc.check.entity

/**
 * An object that represents the operation of update
 *
 * @param redirection an [Redirection] Where the user has to be redirect
 * @param level indicates the level of urgency of update.
 * @param message given from the response.
 */
data class Update(val redirection: Redirection? = null, val level: Level, val message: String?)
