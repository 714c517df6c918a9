package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack;

import androidx.annotation.NonNull;
import android.view.View;

/**
 * Reports a tapped channel's position and the view for a shared-element transition.
 */
public interface ChannelClickListener {

    void onClickChannel(final int position, @NonNull View sharedElement);
}
