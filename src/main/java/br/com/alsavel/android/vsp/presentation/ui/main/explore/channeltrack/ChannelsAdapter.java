/*
 * Binds channel tiles in a RecyclerView: each tile shows either a solid background color or a live
 * thumbnail with overlay, plus the channel logo. Taps go to the listener along with the tile view
 * for a shared-element transition. The list is absent until update is called, so the adapter
 * reports zero items until then.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.android.vsp.R;
import br.com.alsavel.android.vsp.presentation.ImageLoader;

import java.util.ArrayList;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsViewHolder> {

    private final Context context;
    private ArrayList<ChannelViewModel> channels;
    private ChannelClickListener mListener;

    public ChannelsAdapter(final Context context, final ChannelClickListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ChannelsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        return new ChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelsViewHolder holder, final int position) {
        // The position is read from the holder at bind time and captured by the click listener, so
        // the index reported on click is the one from the last bind.
        final int currentPosition = holder.getAdapterPosition();
        final ChannelViewModel channel = channels.get(currentPosition);
        // An empty thumbnail URL selects the color-only tile; the image is cleared with resource 0
        // so a recycled holder shows no earlier thumbnail.
        if (channel.liveThumbURL.isEmpty()) {
            holder.background.setBackgroundColor(channel.backgroundColor);
            holder.liveThumb.setImageResource(0);
            holder.liveThumbOverlay.setVisibility(View.GONE);
        } else {
            // A transparent background lets the loaded thumbnail show instead of the channel
            // color.
            holder.background.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.INSTANCE.loadCenterCrop(context, channel.liveThumbURL, null, holder.liveThumb,
                    context.getResources().getInteger(R.integer.resize_channel_live_thumb_width),
                    context.getResources().getInteger(R.integer.resize_channel_live_thumb_height));
            holder.liveThumbOverlay.setVisibility(View.VISIBLE);
        }

        holder.clickableView.setContentDescription(channel.calabashFlag);

        ImageLoader.INSTANCE.loadFitCenter(context, channel.logoUrl, null, holder.logoImageView,
                context.getResources().getInteger(R.integer.resize_channel_logo_width),
                context.getResources().getInteger(R.integer.resize_channel_logo_height));

        holder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transition names exist only from API 21, so older devices open the channel
                // without a named shared element.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.clickableView.setTransitionName(holder.background.getContext().getString(R.string.channel_bg_transition_name));
                }

                mListener.onClickChannel(currentPosition, holder.clickableView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (channels == null) ? 0 : channels.size();
    }

    /**
     * Replaces the list and redraws all tiles; passing null empties the view.
     */
    public void update(final ArrayList<ChannelViewModel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }
}
