/*
 * Closed set of entry kinds, with UNKNOWN among them, used by MyListTitle.
 */
package com.selvoro.globosatplay.mylist.model

enum class MyListTitleType {
    MOVIE,
    SERIE,
    TV_PROGRAM,
    UNKNOWN
}
