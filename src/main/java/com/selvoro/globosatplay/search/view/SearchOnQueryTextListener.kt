/*
 * Supplies default bodies for both SearchView query callbacks, each returning true, so
 * implementers override only what they need.
 */
package com.selvoro.globosatplay.search.view

interface SearchOnQueryTextListener : androidx.appcompat.widget.SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    override fun onQueryTextSubmit(text: String?): Boolean {
        return true
    }

}
