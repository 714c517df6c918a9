/*
 * Resolves a deeplink to a Channel by looking up its first path segment, as Deeplink.getChannel
 * extracts it, in the channel repository.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.channels.channel.Channel;
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository;
import br.com.alsavel.android.vsp.domain.deeplink.Deeplink;

public class GetChannelFromDeeplink extends UseCase<Channel> {

    private final ChannelRepository channelRepository;
    private String deeplink;

    public GetChannelFromDeeplink(ChannelRepository channelRepository) {
        this.channelRepository = channelRepository;
    }

    @Override
    public Channel execute() {

        return channelRepository.selectChannel(Deeplink.getChannel(deeplink));
    }

    /**
     * Must be called before execute; the deeplink is kept on the instance, so each call replaces
     * the previous one.
     */
    public GetChannelFromDeeplink with(String deeplink) {
        this.deeplink = deeplink;
        return this;
    }
}
