package br.com.alsavel.android.vsp.presentation.ui.search.search;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.alsavel.android.vsp.R;

/**
 * Close handler. It slides the bottom layout down and reports the close only after the animation
 * has ended.
 */
class SearchDidYouMeanFragment$1 implements View.OnClickListener {
    final SearchDidYouMeanFragment fragment;
    final ConstraintLayout bottomLay;

    SearchDidYouMeanFragment$1(SearchDidYouMeanFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.bottomLay = layout;
    }

    public void onClick(View view) {
        // The animation and its listener are built anew on every click.
        Animation startAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.set_translate_vertical_down);
        startAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                //INTENTIONALLY EMPTY
            }

            // Deferred to the end of the animation so the slide-down plays out before the listener
            // reacts.
            public void onAnimationEnd(Animation animation) {
                fragment.mListener.onDidYouMeanCloseClick();
            }

            public void onAnimationRepeat(Animation animation) {
                //INTENTIONALLY EMPTY
            }
        });
        bottomLay.startAnimation(startAnimation);
    }
}
