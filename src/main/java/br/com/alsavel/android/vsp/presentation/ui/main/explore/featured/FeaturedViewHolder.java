/*
 * Holds the title, description, images and progress bar of one featured item, looked up once per
 * holder, and wires taps on the whole item to a click listener.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.android.vsp.R;

public class FeaturedViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView description;
    public ImageView backgroundImage;
    public ImageView logoImage;
    public ProgressBar progressbar;

    FeaturedViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.featured_title);
        this.description = view.findViewById(R.id.featured_description);
        this.backgroundImage = view.findViewById(R.id.featured_background_image);
        this.logoImage = view.findViewById(R.id.featured_logo);
        this.progressbar = view.findViewById(R.id.progress_bar);
    }

    /**
     * Each call replaces the previous item click listener, so rebinding a recycled holder reports
     * the new position; a null listener makes taps do nothing.
     */
    public void setOnClickListener(final FeaturedClickListener clickListener, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickFeatured(position);
                }
            }
        });
    }
}
