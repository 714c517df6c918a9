/*
 * Process-wide mutable holder for one nullable glbid, which stays null until assigned.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

object GlbIdHolder {
    var glbid: String? = null
}
