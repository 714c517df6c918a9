/*
 * Looks up the views of one channel tile once, when the holder is created, so binding only sets
 * their content.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import br.com.alsavel.android.vsp.R;

public class ChannelsViewHolder extends RecyclerView.ViewHolder {

    View clickableView;
    View background;
    ImageView liveThumb;
    ImageView liveThumbOverlay;
    ImageView logoImageView;

    public ChannelsViewHolder(final View itemView) {
        super(itemView);
        // The whole item is the click target.
        this.clickableView = itemView;
        this.background = itemView.findViewById(R.id.item_channel_background);
        this.liveThumb = itemView.findViewById(R.id.liveThumb);
        // The overlay id comes from a resource class in another package, not the app's own R.
        this.liveThumbOverlay = itemView.findViewById(com.selvoro.muuandroidv1.R.id.overlay);
        this.logoImageView = itemView.findViewById(R.id.item_channel_imageview);
    }
}
