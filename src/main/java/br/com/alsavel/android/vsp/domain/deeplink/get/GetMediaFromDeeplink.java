/*
 * Resolves a video deeplink to a Media. execute reads the channel and video id from the path,
 * fetches the media only if the channel is known, and receives the result as the GetMedias
 * callback, forwarding the first item or a failure.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository;
import br.com.alsavel.android.vsp.domain.deeplink.Deeplink;
import br.com.alsavel.android.vsp.domain.media.Media;
import br.com.alsavel.android.vsp.domain.media.get.GetMedias;
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback;

import java.util.Collections;
import java.util.List;

public class GetMediaFromDeeplink extends UseCase<Void> implements GetMediasCallback {

    private final GetMedias getMedias;
    private final ChannelRepository channelRepository;

    private String deeplink;
    private GetMediaFromDeepLinkCallback callback;

    public GetMediaFromDeeplink(GetMedias getMedias, ChannelRepository channelRepository) {
        this.getMedias = getMedias;
        this.channelRepository = channelRepository;
    }

    @Override
    public Void execute() {
        String channel = Deeplink.getChannel(deeplink);
        // Needs a third path segment; a shorter path or a non-numeric id throws out of execute
        // before any callback runs.
        Integer externalVideoId = Deeplink.getVideoIdGloboVideos(deeplink);

        if (channelRepository.selectChannel(channel) != null) {
            // Requests page 1 for the single id, with this instance as the callback.
            getMedias.with(Collections.singletonList(externalVideoId), 1, this).execute();
        } else {
            callback.onGetMediaFromDeepLinkFailure();
        }

        return null;
    }

    public GetMediaFromDeeplink with(String deeplink, GetMediaFromDeepLinkCallback callBack) {
        this.deeplink = deeplink;
        this.callback = callBack;
        return this;
    }

    @Override
    public void onGetMediaSuccess(List<Media> medias, boolean hasNextPage) {
        // Only the first media is used; an empty page counts as a failure.
        if(medias.size() > 0){
            callback.onGetMediaFromDeepLinkSuccess(medias.get(0));
        }else {
            callback.onGetMediaFromDeepLinkFailure();
        }

    }

    @Override
    public void onGetMediaFailure() {
        callback.onGetMediaFromDeepLinkFailure();
    }

}
