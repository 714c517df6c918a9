/*
 * Wraps an ArrayAdapter so a placeholder item sits at position 0 and cannot be picked, including
 * after clear(). Callers therefore map spinner position p to their own list index p - 1.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile

import android.content.Context
import android.widget.ArrayAdapter

class PlaceholderSpinnerAdapter<T>(context: Context, resource: Int, objects: List<T>, val placeholder: T) : ArrayAdapter<T>(context, resource, objects) {

    init {
        if (isEmpty) {
            this.add(placeholder)
        } else {
            this.insert(placeholder, 0)
        }
    }

    override fun clear() {
        super.clear()
        this.add(placeholder)
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
