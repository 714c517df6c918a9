/*
 * Exposes BaseGridView's focus-out switches, front/end and start/end sides, by forwarding them to
 * its mLayoutManager.
 */
package androidx.leanback.widget

fun BaseGridView.setFocusOutAllowed(throughFront: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutAllowed(throughFront, throughEnd)
}

fun BaseGridView.setFocusOutSideAllowed(throughStart: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutSideAllowed(throughStart, throughEnd)
}
