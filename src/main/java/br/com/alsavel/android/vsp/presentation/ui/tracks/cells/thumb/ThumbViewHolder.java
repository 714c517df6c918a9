/*
 * Binds one consumption item to a thumbnail cell. The constructor looks up every child view once
 * and keeps it in a final field. build then copies the item's image, title, description, duration
 * and flags into those views, showing or hiding each one. Many visibility changes are guarded by a
 * check of the current state, so a recycled holder only changes the views that differ from what
 * the previous item left. setIsPlaying is separate from build and is the only method that touches
 * the play icon and the watching label.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.android.vsp.R;
import br.com.alsavel.android.vsp.presentation.ImageLoader;
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemViewModel;

public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageView close;
    public final ImageView favorite;
    public final ImageView later;
    public final ImageView thumbImage;
    public final TextView durationView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView labelOpen;
    public final ImageView playIcon;
    public final TextView watchingLabel;
    public final TextView labelLive;

    /**
     * The inflated layout must contain every id used below, because findViewById returns null for
     * an id it cannot find and that field would then stay null.
     */
    public ThumbViewHolder(View itemView) {
        super(itemView);

        close = (ImageView) itemView.findViewById(R.id.close);
        favorite = (ImageView) itemView.findViewById(R.id.thumbFavoriteView);
        later = (ImageView) itemView.findViewById(R.id.thumbLaterView);
        thumbImage = (ImageView) itemView.findViewById(R.id.thumbImageView);
        durationView = (TextView) itemView.findViewById(R.id.thumbDurationView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.mediaProgressbar);
        titleView = (TextView) itemView.findViewById(R.id.thumbTitle);
        descriptionView = (TextView) itemView.findViewById(R.id.thumbDescription);
        labelOpen = (TextView) itemView.findViewById(R.id.thumbOpenLabel);
        playIcon = (ImageView) itemView.findViewById(R.id.thumbPlayIcon);
        watchingLabel = (TextView) itemView.findViewById(R.id.watchingLabel);
        // Unlike the other ids, this one comes from com.selvoro.muuandroidv1.R.
        labelLive = (TextView) itemView.findViewById(com.selvoro.muuandroidv1.R.id.liveLabel);
    }

    /**
     * item must be non-null, and so must its title and duration, because isEmpty is called on
     * both. progressPercent is passed to the bar exactly as given, with no clamping.
     */
    public void build(ConsumptionItemViewModel item, int progressPercent) {
        if (item.getCloseable()) {
            if (close.getVisibility() != View.VISIBLE) {
                close.setVisibility(View.VISIBLE);
            }
        } else {
            if (close.getVisibility() != View.GONE) {
                close.setVisibility(View.GONE);
            }
        }

        // Zero hides the bar and leaves its stored progress unchanged, so a hidden bar may still
        // hold the previous item's value. For example, 35 sets the bar to 35 and shows it, and any
        // other non-zero value, negatives included, also shows it.
        if (progressPercent != 0) {
            progressBar.setProgress(progressPercent);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // A single flag, getHasUXButtons, controls both the favorite icon and the later icon, so
        // they are always shown or hidden together.
        favorite.setVisibility(item.getHasUXButtons() ? View.VISIBLE : View.GONE);
        later.setVisibility(item.getHasUXButtons() ? View.VISIBLE : View.GONE);

        if (item.getHasUXButtons()) {
            if (favorite.getVisibility() != View.VISIBLE) {
                favorite.setVisibility(View.VISIBLE);
            }

            if (later.getVisibility() != View.VISIBLE) {
                later.setVisibility(View.VISIBLE);
            }
        } else {
            if (favorite.getVisibility() != View.GONE) {
                favorite.setVisibility(View.GONE);
            }

            if (later.getVisibility() != View.GONE) {
                later.setVisibility(View.GONE);
            }
        }

        thumbImage.setContentDescription(item.getContentDescription());
        // The view's own context is used for the load, with shape_placeholder passed as the
        // placeholder drawable and center crop applied to the thumbnail.
        ImageLoader.INSTANCE.loadCenterCrop(thumbImage.getContext(), item.getThumbURL(),
                R.drawable.shape_placeholder, thumbImage);

        // An empty title hides the view but does not clear it, so the text from an earlier item
        // stays in the hidden view.
        if (!item.getTitle().isEmpty()) {
            if (titleView.getVisibility() != View.VISIBLE) {
                titleView.setVisibility(View.VISIBLE);
            }

            titleView.setText(item.getTitle());
        } else {
            if (titleView.getVisibility() != View.GONE) {
                titleView.setVisibility(View.GONE);
            }
        }

        descriptionView.setText(item.getDescription());

        // Unlike the title, the description is made visible even when its text is empty.
        if (descriptionView.getVisibility() != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
        }

        // The description's line limit comes from getTitleLineCount. A count of 2, for example,
        // clips the description to two lines.
        descriptionView.setMaxLines(item.getTitleLineCount());

        if (item.isOpen()) {
            if (labelOpen.getVisibility() != View.VISIBLE) {
                labelOpen.setVisibility(View.VISIBLE);
            }
        } else {
            if (labelOpen.getVisibility() != View.GONE) {
                labelOpen.setVisibility(View.GONE);
            }
        }

        if (item.isLive()) {
            if (labelLive.getVisibility() != View.VISIBLE) {
                labelLive.setVisibility(View.VISIBLE);
            }
        } else {
            if (labelLive.getVisibility() != View.GONE) {
                labelLive.setVisibility(View.GONE);
            }
        }

        // An empty duration hides the view and leaves its old text in place. A non-empty duration
        // is shown and its text is written.
        if (item.getDuration().isEmpty()) {
            if (durationView.getVisibility() != View.GONE) {
                durationView.setVisibility(View.GONE);
            }
        } else {
            if (durationView.getVisibility() != View.VISIBLE) {
                durationView.setVisibility(View.VISIBLE);
            }

            durationView.setText(item.getDuration());
        }
    }

    /**
     * The play icon and the watching label are mutually exclusive: true hides the icon and shows
     * the label, and false does the reverse. build never resets either view, so a recycled holder
     * keeps the last playing state until this method is called again.
     */
    public void setIsPlaying(boolean isPlaying) {
        if (isPlaying) {
            if (playIcon.getVisibility() != View.GONE) {
                playIcon.setVisibility(View.GONE);
            }

            if (watchingLabel.getVisibility() != View.VISIBLE) {
                watchingLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (playIcon.getVisibility() != View.VISIBLE) {
                playIcon.setVisibility(View.VISIBLE);
            }

            if (watchingLabel.getVisibility() != View.GONE) {
                watchingLabel.setVisibility(View.GONE);
            }
        }
    }
}
