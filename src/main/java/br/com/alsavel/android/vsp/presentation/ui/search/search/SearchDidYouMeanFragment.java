/*
 * Builds the did-you-mean sheet and wires it to its host activity. newInstance stores the query
 * and a copy of the suggestions in the arguments, and onViewCreated reads them back under the same
 * keys. onAttach stores the host as mListener, which both click handlers use later. Each handler
 * slides the bottom layout down and calls mListener only from onAnimationEnd.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import br.com.alsavel.android.vsp.R;

/**
 * The did-you-mean sheet of a search without results: the query, the first suggestion and a close
 * button. Both taps slide the sheet down and report only after the animation has ended.
 */
public class SearchDidYouMeanFragment extends Fragment {

    /**
     * These argument keys are shared by newInstance, which writes them, and onViewCreated, which
     * reads them.
     */
    private static final String QUERY_ARG = "QUERY_ARG";
    private static final String SUGGESTIONS_ARG = "SUGGESTIONS_ARG";

    public interface DidYouMeanFragmentInteractionListener {
        void onDidYouMeanCloseClick();

        void onDidYouMeanClicked(String suggestion);
    }

    /**
     * This field is set in onAttach, so it is filled before the view exists and before any tap can
     * reach the handlers below.
     */
    DidYouMeanFragmentInteractionListener mListener;

    public static SearchDidYouMeanFragment newInstance(String query, List<String> suggestions) {
        SearchDidYouMeanFragment fragment = new SearchDidYouMeanFragment();
        Bundle args = new Bundle();
        args.putString(QUERY_ARG, query);
        // putStringArrayList takes an ArrayList, so any List is copied into one here; a null
        // suggestions list throws NullPointerException in the ArrayList constructor.
        args.putStringArrayList(SUGGESTIONS_ARG, new ArrayList<>(suggestions));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity itself must implement the listener, or this cast throws
        // ClassCastException on attach; a parent fragment is not consulted.
        mListener = (DidYouMeanFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_did_you_mean, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ConstraintLayout bottomLay = view.findViewById(R.id.didYouMeanBottom);
        final TextView text = view.findViewById(R.id.didYouMeanSuggestion);
        ((TextView) view.findViewById(R.id.didYouMeanQuery)).setText(getString(R.string.search_did_you_mean_query, requireArguments().getString(QUERY_ARG)));
        List<String> suggestions = requireArguments().getStringArrayList(SUGGESTIONS_ARG);
        // With a null or empty list the suggestion view keeps the text it has from the layout.
        if (suggestions != null && !suggestions.isEmpty()) {
            text.setText(suggestions.get(0));
        }

        view.findViewById(R.id.didYouMeanClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                // Each tap loads a new Animation, so its listener fires once for that slide only.
                Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.set_translate_vertical_down);
                startAnimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                        //INTENTIONALLY EMPTY
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Closing is reported only once the slide has finished, so the host
                        // removes the sheet after it is already out of sight.
                        mListener.onDidYouMeanCloseClick();
                    }

                    public void onAnimationRepeat(Animation animation) {
                        //INTENTIONALLY EMPTY
                    }
                });
                bottomLay.startAnimation(startAnimation);
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                Animation closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.set_translate_vertical_down);
                closeAnimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                        //INTENTIONALLY EMPTY
                    }

                    public void onAnimationEnd(Animation animation) {
                        // The shown text is sent rather than suggestions.get(0), so the value
                        // reported always matches what the user tapped, even when the list was
                        // empty.
                        mListener.onDidYouMeanClicked(text.getText().toString());
                    }

                    public void onAnimationRepeat(Animation animation) {
                        //INTENTIONALLY EMPTY
                    }
                });
                bottomLay.startAnimation(closeAnimation);
            }
        });
    }
}
