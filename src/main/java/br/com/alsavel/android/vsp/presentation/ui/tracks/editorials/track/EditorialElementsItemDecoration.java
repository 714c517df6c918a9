/*
 * Adds horizontal spacing to RecyclerView items, scaled by screen density, and gives the first
 * adapter position four times the normal left gap.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class EditorialElementsItemDecoration extends RecyclerView.ItemDecoration {
    private float density;
    private int spacing = 4;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();

        density = parent.getResources().getDisplayMetrics().density;

        setSpacingForDirection(outRect, position);
    }

    private void setSpacingForDirection(Rect outRect, int position) {
        // Spacing is 4 density units turned into pixels. At density 2.0 it is 8, so position 0
        // gets 32 on the left and 8 on the right, while every other position, including
        // NO_POSITION, gets 8 on both sides.
        spacing = (int) (4 * density);

        outRect.left = (position == 0 ? spacing * 4 : spacing);
        outRect.right = spacing;
    }
}
