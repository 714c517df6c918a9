/*
 * Binds a list of media rows to a RecyclerView in three layouts chosen per row: vertical thumb,
 * horizontal thumb or card. Alongside the rows, the adapter keeps per-id state: playback progress
 * by media id, and lists of favorite and later ids. Because this state is keyed by id, it stays
 * correct when rows are added, removed or rebound. Callers change it through updateProgress,
 * removeProgress, addFavorite, removeFavorite, addLater and removeLater, each of which posts an
 * Integer payload to the matching row. The payload bind then redraws only the progress bar, or
 * animates the favorite and later buttons, instead of rebinding the whole thumb row. Clicks are
 * forwarded to the listener as media ids.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.com.alsavel.android.vsp.R;
import br.com.alsavel.android.vsp.presentation.ImageLoader;
import br.com.alsavel.android.vsp.presentation.android.utils.AnimatorVectorSupport;
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewHolder;
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaViewModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload meaning that the favorite or later state changed. Every other Integer payload is
     * read as a progress value, so -1 can never arrive as progress.
     */
    private static final int UX_UPDATE_PAYLOAD = -1;
    /**
     * These drawable ids also serve as view tags on the favorite and later buttons, recording
     * which state each button shows, so that a partial update animates only on a real change.
     */
    private static final int ANIMATE_FAVORITE_DRAWABLE_ID = R.drawable.animate_favorite;
    private static final int ANIMATE_UNFAVORITE_DRAWABLE_ID = R.drawable.animate_unfavorite;
    private static final int ANIMATE_LATER_DRAWABLE_ID = R.drawable.animate_later;
    private static final int ANIMATE_UNLATER_DRAWABLE_ID = R.drawable.animate_unlater;

    private List<MediaViewModel> items = new ArrayList<>();
    private final Context mContext;
    private final MediaViewModelAdapterListener mListener;
    /**
     * Progress keyed by media id rather than position, so values stay with the right media as rows
     * move; an id with no entry reads as 0.
     */
    private final SparseIntArray progresses;
    /**
     * Membership here decides the icon and click action of a row's favorite button; the list can
     * hold the same id more than once.
     */
    private final List<Integer> favoriteIds;
    /**
     * Membership here decides the icon and click action of a row's later button, in the same way
     * as favoriteIds.
     */
    private final List<Integer> laterIds;

    public MediaViewModelAdapter(Context context, MediaViewModelAdapterListener listener) {
        this.progresses = new SparseIntArray();
        this.favoriteIds = new ArrayList<>();
        this.laterIds = new ArrayList<>();
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind's int value becomes the view type, and onCreateViewHolder maps it back with
        // fromValue.
        MediaViewModelKind type = items.get(position).kind;
        return type.getValue();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;

        // Both thumb kinds share ThumbViewHolder with different layouts, while CARD and any
        // unknown view type inflate the card layout; views are inflated against the parent without
        // being attached, since RecyclerView attaches them itself.
        switch (MediaViewModelKind.fromValue(viewType)) {
            case THUMB_VERTICAL:
                View thumbView = LayoutInflater.from(mContext).inflate(R.layout.item_thumb_vertical, parent, false);
                viewHolder = new ThumbViewHolder(thumbView);
                break;
            case THUMB_HORIZONTAL:
                View horizontalThumbView = LayoutInflater.from(mContext).inflate(R.layout.item_thumb_horizontal, parent, false);
                viewHolder = new ThumbViewHolder(horizontalThumbView);
                break;
            case CARD:
            default:
                View cardView = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
                viewHolder = new CardViewHolder(cardView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MediaViewModel viewModel = items.get(position);

        if (holder instanceof ThumbViewHolder) {
            final ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
            // Held as a final local so each click listener created below reports this row's id.
            final int mediaId = viewModel.id;

            // Progress
            int progressTime = progresses.get(mediaId, 0);
            // A stored progress of 0, or no entry at all, hides the bar.
            buildProgress(progressTime, thumbViewHolder.progressBar);

            // Listeners are set again on every bind because holders are recycled and would
            // otherwise keep reporting the previous row's id.
            thumbViewHolder.thumbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClickMedia(mediaId);
                }
            });

            // Favorite and later buttons are set up only for horizontal thumbs; vertical thumbs
            // never touch them.
            if (viewModel.kind == MediaViewModelKind.THUMB_HORIZONTAL) {
                //Favorite Button
                if (viewModel.showFavoriteButton) {
                    thumbViewHolder.favorite.setVisibility(View.VISIBLE);
                    // The tag stored alongside the static icon lets the payload bind detect a
                    // flip. For example, a favorited row is tagged ANIMATE_FAVORITE_DRAWABLE_ID
                    // and animates only once its id leaves favoriteIds.
                    if (favoriteIds.contains(mediaId)) {
                        thumbViewHolder.favorite.setImageResource(R.drawable.ic_favorite_white_24dp);
                        thumbViewHolder.favorite.setTag(ANIMATE_FAVORITE_DRAWABLE_ID);
                        thumbViewHolder.favorite.setContentDescription(mContext.getString(R.string.calabash_favorite_checked));
                        thumbViewHolder.favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onClickUnfavorite(mediaId);
                            }
                        });
                    } else {
                        thumbViewHolder.favorite.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                        thumbViewHolder.favorite.setTag(ANIMATE_UNFAVORITE_DRAWABLE_ID);
                        thumbViewHolder.favorite.setContentDescription(mContext.getString(R.string.calabash_favorite_unchecked));
                        thumbViewHolder.favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onClickFavorite(mediaId);
                            }
                        });
                    }
                } else {
                    thumbViewHolder.favorite.setVisibility(View.GONE);
                }

                //Later Button
                if (viewModel.showLaterButton) {
                    thumbViewHolder.later.setVisibility(View.VISIBLE);
                    // Same pattern as the favorite button, driven by laterIds.
                    if (laterIds.contains(mediaId)) {
                        thumbViewHolder.later.setImageResource(R.drawable.ic_watch_later_white_24dp);
                        thumbViewHolder.later.setTag(ANIMATE_LATER_DRAWABLE_ID);
                        thumbViewHolder.later.setContentDescription(mContext.getString(R.string.calabash_later_checked));
                        thumbViewHolder.later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onClickUnlater(mediaId);
                            }
                        });
                    } else {
                        thumbViewHolder.later.setImageResource(R.drawable.ic_schedule_white_24dp);
                        thumbViewHolder.later.setTag(ANIMATE_UNLATER_DRAWABLE_ID);
                        thumbViewHolder.later.setContentDescription(mContext.getString(R.string.calabash_later_unchecked));
                        thumbViewHolder.later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onClickLater(mediaId);
                            }
                        });
                    }
                } else {
                    thumbViewHolder.later.setVisibility(View.GONE);
                }
            }

            thumbViewHolder.durationView.setText(viewModel.duration);
            thumbViewHolder.titleView.setText(viewModel.program);
            thumbViewHolder.descriptionView.setText(viewModel.episode);

            // A null or empty URL shows the placeholder and hides the play icon without calling
            // the image loader.
            if (viewModel.thumbImageUrl != null && !viewModel.thumbImageUrl.isEmpty()) {
                Integer placeholder = R.drawable.shape_placeholder;
                ImageLoader.INSTANCE.loadCenterCrop(mContext, viewModel.thumbImageUrl, placeholder, thumbViewHolder.thumbImage);
                thumbViewHolder.thumbImage.setContentDescription(viewModel.episode);
                thumbViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                thumbViewHolder.thumbImage.setImageResource(R.drawable.shape_placeholder);
                thumbViewHolder.playIcon.setVisibility(View.GONE);
            }

            thumbViewHolder.thumbImage.setContentDescription(viewModel.program);

            // INVISIBLE rather than GONE keeps the label's space in the layout whether or not it
            // shows.
            thumbViewHolder.labelOpen.setVisibility(viewModel.isOpen ? View.VISIBLE : View.INVISIBLE);

            // The close button appears only when the row model asks for it, and reports removal by
            // media id.
            if (viewModel.showRemoveButton) {
                thumbViewHolder.close.setVisibility(View.VISIBLE);
                thumbViewHolder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClickRemoveMedia(mediaId);
                    }
                });
            } else {
                thumbViewHolder.close.setVisibility(View.GONE);
            }
        } else if (holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;

            cardViewHolder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The click reaches the listener 200 ms later, posted on a Handler tied to the
                    // current thread's looper. The id is read from the row model captured at bind
                    // time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onClickMedia(viewModel.id);
                        }
                    }, 200);
                }
            });

            // Same rule as the thumb image: a missing URL shows the placeholder without loading.
            if (viewModel.cardImageUrl != null && !viewModel.cardImageUrl.isEmpty()) {
                Integer placeholder = R.drawable.shape_placeholder;
                ImageLoader.INSTANCE.loadFitCenter(mContext, viewModel.cardImageUrl, placeholder,
                        cardViewHolder.cardImageView, null, null);

            } else {
                cardViewHolder.cardImageView.setImageResource(R.drawable.shape_placeholder);
            }

            cardViewHolder.cardImageView.setContentDescription(viewModel.program);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are read in order, and only thumb rows take partial updates. Anything else
        // gets a full bind through super.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Integer && holder instanceof ThumbViewHolder) {
            ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
            int progress = (Integer) payloads.get(0);

            if (progress == UX_UPDATE_PAYLOAD) {

                // favorite/later state update

                int itemId = items.get(position).id;

                // A button is repainted only when its tag differs from the target state, so a
                // repeated payload for the same state starts no animation. A null tag means no
                // full bind has set the button up, and it is left alone.
                if (laterIds.contains(itemId)) {
                    if (viewHolder.later.getTag() != null && !viewHolder.later.getTag().equals(ANIMATE_LATER_DRAWABLE_ID)) {
                        viewHolder.later.setTag(ANIMATE_LATER_DRAWABLE_ID);
                        paintLater(viewHolder, itemId);
                    }
                } else {
                    if (viewHolder.later.getTag() != null && !viewHolder.later.getTag().equals(ANIMATE_UNLATER_DRAWABLE_ID)) {
                        viewHolder.later.setTag(ANIMATE_UNLATER_DRAWABLE_ID);
                        unpaintLater(viewHolder, itemId);
                    }
                }

                if (favoriteIds.contains(itemId)) {
                    if (viewHolder.favorite.getTag() != null && !viewHolder.favorite.getTag().equals(ANIMATE_FAVORITE_DRAWABLE_ID)) {
                        viewHolder.favorite.setTag(ANIMATE_FAVORITE_DRAWABLE_ID);
                        paintFavorite(viewHolder, itemId);
                    }
                } else {
                    if (viewHolder.favorite.getTag() != null && !viewHolder.favorite.getTag().equals(ANIMATE_UNFAVORITE_DRAWABLE_ID)) {
                        viewHolder.favorite.setTag(ANIMATE_UNFAVORITE_DRAWABLE_ID);
                        unpaintFavorite(viewHolder, itemId);
                    }
                }
            } else {

                // progress update

                buildProgress(progress, viewHolder.progressBar);
            }

            // Merged payloads are applied in the order they were sent.
            if (payloads.size() > 1) {
                // For merged payloads [-1, 40], the first pass refreshes favorite and later, then
                // the recursive call with [40] sets the bar to 40.
                onBindViewHolder(holder, position, payloads.subList(1, payloads.size()));
            }
        } else {
            // Card rows, empty payload lists and non-Integer first payloads fall back to a full
            // bind through the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void add(List<MediaViewModel> mediaList) {
        // Captured before addAll so the inserted range starts at the old end. For example, 3 rows
        // plus 2 new ones notifies an insertion at positions 3 and 4.
        int oldListSize = items.size();

        items.addAll(mediaList);
        notifyItemRangeInserted(oldListSize, mediaList.size());
    }

    public void add(int position, MediaViewModel item) {
        // Position must be between 0 and the current size, or ArrayList throws.
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Zero hides the bar; any other value is shown as is, scaled by whatever maximum the layout
     * gives the bar.
     */
    private void buildProgress(int progress, ProgressBar progressBar) {
        if (progress != 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing so the removal covers every former row; an empty list
        // notifies a range of 0.
        final int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updateProgress(int mediaId, int progress) {
        // The value is stored even when no row has this id, so it shows once such a row is bound.
        // Only the first matching row gets the payload.
        progresses.put(mediaId, progress);
        for (MediaViewModel viewModel : items) {
            if (viewModel.id == mediaId) {
                notifyItemChanged(items.indexOf(viewModel), progress);
                break; // breaks the for loop.
            }
        }
    }

    public void removeProgress(int mediaId) {
        progresses.delete(mediaId);
        for (MediaViewModel viewModel : items) {
            if (viewModel.id == mediaId) {
                // Payload 0 makes the partial bind hide the bar, matching the removed entry, which
                // now reads as 0.
                notifyItemChanged(items.indexOf(viewModel), 0);
                break; // breaks the for loop.
            }
        }
    }

    /**
     * Swaps in the animated favorite drawable and starts it when a startable drawable is found,
     * then points the click at unfavorite and updates the accessibility text. The caller has
     * already set the tag.
     */
    private void paintFavorite(final ThumbViewHolder v, final int mediaId) {
        v.favorite.setImageResource(R.drawable.animate_favorite);
        Animatable animatable = AnimatorVectorSupport.INSTANCE.getDrawable(v.favorite);
        if (animatable != null) {
            animatable.start();
        }

        v.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickUnfavorite(mediaId);
            }
        });
        v.favorite.setContentDescription(mContext.getString(R.string.calabash_favorite_checked));
    }

    /**
     * Mirror of paintFavorite: animates back to the outline state and points the click at
     * favorite.
     */
    private void unpaintFavorite(final ThumbViewHolder v, final int mediaId) {
        v.favorite.setImageResource(R.drawable.animate_unfavorite);
        Animatable animatable = AnimatorVectorSupport.INSTANCE.getDrawable(v.favorite);
        if (animatable != null) {
            animatable.start();
        }

        v.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickFavorite(mediaId);
            }
        });
        v.favorite.setContentDescription(mContext.getString(R.string.calabash_favorite_unchecked));
    }

    /**
     * Later-button counterpart of paintFavorite: animates into the later state and points the
     * click at unlater.
     */
    private void paintLater(final ThumbViewHolder v, final int mediaId) {
        v.later.setImageResource(R.drawable.animate_later);
        Animatable animatable = AnimatorVectorSupport.INSTANCE.getDrawable(v.later);
        if (animatable != null) {
            animatable.start();
        }

        v.later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickUnlater(mediaId);
            }
        });
        v.later.setContentDescription(mContext.getString(R.string.calabash_later_checked));
    }

    /**
     * Animates the later button out of its state and points the click back at later.
     */
    private void unpaintLater(final ThumbViewHolder v, final int mediaId) {
        v.later.setImageResource(R.drawable.animate_unlater);
        Animatable animatable = AnimatorVectorSupport.INSTANCE.getDrawable(v.later);
        if (animatable != null) {
            animatable.start();
        }

        v.later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickLater(mediaId);
            }
        });
        v.later.setContentDescription(mContext.getString(R.string.calabash_later_unchecked));
    }

    public void addFavorite(int mediaId) {
        // Adding an id twice leaves it listed twice, so one removeFavorite will not clear it. The
        // notify is skipped when no row shows this id.
        favoriteIds.add(mediaId);
        int position = getMediaPositionById(mediaId);
        if (position >= 0) {
            notifyItemChanged(position, UX_UPDATE_PAYLOAD);
        }
    }

    public void removeFavorite(int mediaId) {
        // Removal goes through an index from indexOf, because calling remove with the raw int id
        // would treat the id as an index. An id not in the list yields -1, and ArrayList then
        // throws.
        int position = favoriteIds.indexOf(mediaId);
        favoriteIds.remove(position);
        int pos = getMediaPositionById(mediaId);
        if (pos >= 0) {
            notifyItemChanged(pos, UX_UPDATE_PAYLOAD);
        }
    }

    public void addLater(int mediaId) {
        laterIds.add(mediaId);
        int position = getMediaPositionById(mediaId);
        if (position >= 0) {
            notifyItemChanged(position, UX_UPDATE_PAYLOAD);
        }
    }

    public void removeLater(int mediaId) {
        // Same index lookup as removeFavorite; the id must already be in laterIds.
        int position = laterIds.indexOf(mediaId);
        laterIds.remove(position);
        int pos = getMediaPositionById(mediaId);
        if (pos >= 0) {
            notifyItemChanged(pos, UX_UPDATE_PAYLOAD);
        }
    }

    /**
     * Linear scan that returns -1 when no row has the id, which callers use to skip notifying.
     */
    private int getMediaPositionById(int mediaId) {
        for (MediaViewModel viewModel : items) {
            if (viewModel.id == mediaId) {
                return items.indexOf(viewModel);
            }
        }
        return -1;
    }

}
