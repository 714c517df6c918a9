/*
 * Models the outcome of loading the list as a closed set of states, so a `when` over them can be
 * exhaustive.
 */
package com.selvoro.globosatplay.mylist.model

import com.selvoro.globosatplay.seeallentity.SeeAllResult

sealed class MyListResult {
    data class Success(val myList: SeeAllResult) : MyListResult()
    data class Loading(val loading: Boolean) : MyListResult()
    data class Error(val error: Boolean) : MyListResult()
    data class MyListIsEmpty(val myListIsEmpty: Boolean, val defaultTitle: String) : MyListResult()
}
