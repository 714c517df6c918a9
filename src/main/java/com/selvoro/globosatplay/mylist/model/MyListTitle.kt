/*
 * Immutable value for one list entry; only its type is non-null.
 */
package com.selvoro.globosatplay.mylist.model

data class MyListTitle(
        val titleId: String?,
        val headline: String?,
        val type: MyListTitleType,
        val poster: String?
)
