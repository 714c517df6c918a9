package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list

import android.view.View

interface SessionGroupListContracts {
    /** The group list, told to drop a device row. */
    interface SessionGroupListListener {
        fun onDeleteItem(rowView: View, position: Int)
    }

    /** A device row, told that its last session was ended. */
    interface SessionGroupListViewHolderListener {
        fun onDeleteItem()
    }
}
