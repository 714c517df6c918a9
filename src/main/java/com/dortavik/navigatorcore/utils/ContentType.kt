/*
 * Declares one call that returns, for a given context, the regex router entries of the
 * URIs-by-tenant query.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

import com.apollographql.apollo.sample.GetUrisByTenantIdQuery

interface ContentType {
    fun getRegexList(context: Context): List<GetUrisByTenantIdQuery.RegexRouterList>
}
