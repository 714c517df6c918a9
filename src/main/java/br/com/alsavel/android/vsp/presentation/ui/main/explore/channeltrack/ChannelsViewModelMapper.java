/*
 * Turns domain channels into tile view models, one per channel in the same order; an empty list
 * gives an empty result.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack;

import androidx.annotation.NonNull;

import br.com.alsavel.android.vsp.domain.channels.channel.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelsViewModelMapper {

    public static ArrayList<ChannelViewModel> from(@NonNull final List<Channel> channels) {
        ArrayList<ChannelViewModel> channelViewModels = new ArrayList<>();
        for (Channel channel : channels) {
            final ChannelViewModel viewModel = new ChannelViewModel();
            viewModel.backgroundColor = channel.getColor();
            viewModel.logoUrl = channel.getLogoDefaultURL();
            viewModel.liveThumbURL = channel.getLiveThumbURL();
            // The channel title is stored as calabashFlag, which the adapter sets as the tile's
            // content description.
            viewModel.calabashFlag = channel.getTitle();
            channelViewModels.add(viewModel);
        }
        return channelViewModels;
    }
}
