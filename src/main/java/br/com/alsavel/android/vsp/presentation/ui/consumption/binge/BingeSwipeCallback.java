/*
 * Receives the one downward-swipe event reported by the binge touch listener.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.binge;

public interface BingeSwipeCallback {

    void onSwipeDown();
}
