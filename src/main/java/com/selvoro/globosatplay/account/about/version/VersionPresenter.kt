/*
 * Prefixes a version string with "v", so "1.2" becomes "v1.2".
 */
package com.selvoro.globosatplay.account.about.version

class VersionPresenter {

    fun buildVersion(version: String) = "v$version"

}
