package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selvoro.muuandroidv1.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView cardImageView;

    public CardViewHolder(View itemView) {
        super(itemView);

        // The card view id is resolved from com.selvoro.muuandroidv1.R, the image id from this app's
        // R.
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        cardImageView = (ImageView) itemView.findViewById(br.com.alsavel.android.vsp.R.id.cardImage);
    }
}
