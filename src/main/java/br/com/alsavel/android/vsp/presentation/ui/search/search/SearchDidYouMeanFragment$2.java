package br.com.alsavel.android.vsp.presentation.ui.search.search;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import br.com.alsavel.android.vsp.R;

/**
 * Suggestion tap handler. It plays the same slide-down as the close button, then passes the
 * suggestion text on.
 */
class SearchDidYouMeanFragment$2 implements View.OnClickListener {
    final SearchDidYouMeanFragment fragment;
    final TextView text;
    final ConstraintLayout bottomLay;

    SearchDidYouMeanFragment$2(SearchDidYouMeanFragment fragment, TextView view, ConstraintLayout layout) {
        this.fragment = fragment;
        this.text = view;
        this.bottomLay = layout;
    }

    public void onClick(View view) {
        Animation closeAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.set_translate_vertical_down);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                //INTENTIONALLY EMPTY
            }

            public void onAnimationEnd(Animation animation) {
                // The text is read when the animation ends, not at the click, so it is whatever
                // the TextView holds at that moment.
                fragment.mListener.onDidYouMeanClicked(text.getText().toString());
            }

            public void onAnimationRepeat(Animation animation) {
                //INTENTIONALLY EMPTY
            }
        });
        bottomLay.startAnimation(closeAnimation);
    }
}
