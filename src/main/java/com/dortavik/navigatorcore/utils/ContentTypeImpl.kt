/*
 * Parses the stored router regex list with Gson into RegexRouterList entries, used when no list
 * has been set in RegexUtilsImpl.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

import com.apollographql.apollo.sample.GetUrisByTenantIdQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortavik.navigatorcore.data.SharedPreferencesManager

import java.lang.reflect.Type

class ContentTypeImpl : ContentType {
    override fun getRegexList(context: Context): List<GetUrisByTenantIdQuery.RegexRouterList> {
        val jsonStringList : String? = SharedPreferencesManager.loadRouterRegexList(context)
        val listType: Type = object : TypeToken<List<GetUrisByTenantIdQuery.RegexRouterList>>() {}.type
        // Gson returns null for an empty string, so an unsaved list becomes an empty list.
        return Gson().fromJson(jsonStringList, listType) ?: emptyList()
    }
}
