/*
 * Turns a downward drag on a view into one callback; after that swipe, or after a short tap, it
 * ignores all further touches.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.binge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Classe para mapear o "swipe" para baixo em uma View;
 */
public class BingeOnSwipeListener implements View.OnTouchListener {

    private static final int CLICK_DISTANCE = 10;
    private int x1;
    private int y1;
    private boolean done;
    private final BingeSwipeCallback swipeCallback;

    public BingeOnSwipeListener(BingeSwipeCallback callback) {
        this.swipeCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Done is never cleared, so the callback fires at most once per listener.
        if (done) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = (int) event.getX();
                y1 = (int) event.getY();
                return true;
            }

            case MotionEvent.ACTION_UP: {
                int x2 = (int) event.getX();
                int y2 = (int) event.getY();

                // A release under 10 px from the press, e.g. (100,100) to (102,104) at about 4.5
                // px, counts as a tap and disables the listener without a callback.
                if (Math.hypot(x1 - x2, y1 - y2) < CLICK_DISTANCE) {
                    done = true;
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int x2 = (int) event.getX();
                int y2 = (int) event.getY();

                // Pressing at (100,100) and moving to (103,115) is downward and about 15.3 px,
                // above 10, so the swipe fires.
                if (y2 > y1) {
                    if (Math.hypot(x1 - x2, y1 - y2) > CLICK_DISTANCE) {
                        done = true;
                        swipeCallback.onSwipeDown();
                    }
                }

                return true;
            }
        }

        return false;
    }
}
