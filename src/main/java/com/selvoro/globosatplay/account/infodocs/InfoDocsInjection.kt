/*
 * Holds a single app-wide InfoDocs. Calling instance before inject throws RuntimeException, and a
 * later inject replaces the earlier one.
 */
package com.selvoro.globosatplay.account.infodocs

object InfoDocsInjection {

    private var infoDocs: InfoDocs? = null

    fun instance(): InfoDocs {
        return infoDocs?: throw RuntimeException("InfoDocs is null")
    }

    fun inject(appInfoDocs: InfoDocs) {
        infoDocs = appInfoDocs
    }
}
