/*
 * A CoordinatorLayout behavior that slides a bottom navigation bar off screen while content
 * scrolls down, and back in while it scrolls up. The bar's height is recorded at each layout pass
 * and used as the slide distance, so layout must run before the first scroll for the bar to move
 * fully out.
 */
package br.com.alsavel.android.vsp.presentation.ui.main;

import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.view.View;

/**
 * Classe para fazer o "Bottom Navigation" sumir e aparecer conforme a scrollViewer
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * Slide duration in milliseconds, used for both directions.
     */
    private final int animationDuration = 100;
    private int height;

    public BottomNavigationViewBehavior() {
    }

    @Override
    public boolean onLayoutChild(
            CoordinatorLayout parent,
            BottomNavigationView child,
            int layoutDirection) {
        // Get the height of BottomNavigationView and
        // store it in a member variable
        height = child.getHeight();

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull BottomNavigationView child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes,
                                       int type) {
        // Only a purely vertical nested scroll is followed; returning false means no
        // onNestedScroll calls reach this behavior for that gesture.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    /**
     * Direction comes only from the scrolled amount the target consumed; a zero value leaves the
     * bar where it is.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull BottomNavigationView child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        // User scrolled down. Hide the BottomNavigationView.
        if (dyConsumed > 0) {
            slideDown(child);
        }
        // User scrolled up. Slide the BottomNavigationView in.
        else if (dyConsumed < 0) {
            slideUp(child);
        }
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(animationDuration);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        // With a recorded height of 56 px the bar moves to translationY 56 over 100 ms, placing it
        // exactly its own height below its laid-out position.
        child.animate().translationY(height).setDuration(
                animationDuration);
    }
}
