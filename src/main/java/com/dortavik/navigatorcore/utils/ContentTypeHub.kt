package com.dortavik.navigatorcore.utils

import android.content.Context

class ContentTypeHub {

    companion object {

        const val LIVE = "live"
        const val MULTICONTENT = "multicontent"
        internal var contentType: ContentType = ContentTypeImpl()

        // Returns the type of the first router regex matching the url, preferring the list loaded from the API
        fun getContentType(context: Context, url: String): String? {
            // A non-empty in-memory list wins; otherwise the list saved in preferences is read.
            val regexFromApiList = if (RegexUtilsImpl.regexUriList.isNotEmpty()) {
                RegexUtilsImpl.regexUriList
            } else {
                contentType.getRegexList(context)
            }

            // List order decides: the first entry whose regex fully matches wins, and entries
            // without a regex are skipped.
            regexFromApiList.forEach {
                it.regex()?.let { regex ->
                    if (RegexUtilsImpl().matches(regex, url)) {
                        return it.type()
                    }
                }
            }
            return null
        }
    }
}
