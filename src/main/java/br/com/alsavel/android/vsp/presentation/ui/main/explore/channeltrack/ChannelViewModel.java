package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack;

/**
 * Display data for one channel tile, filled field by field by the mapper.
 */
public class ChannelViewModel {

    String calabashFlag;
    String logoUrl;
    int backgroundColor;
    String liveThumbURL;

    ChannelViewModel() {
    }
}
