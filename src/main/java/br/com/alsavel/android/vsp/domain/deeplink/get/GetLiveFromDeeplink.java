/*
 * Finds the live simulcast a deeplink points to. with stores the cleaned deeplink and the
 * callback, execute fetches the simulcast list from the repository and onSuccess picks one,
 * reporting the result or an error through the callback.
 */
package br.com.alsavel.android.vsp.domain.deeplink.get;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.deeplink.Deeplink;
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast;
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository;

import java.util.List;

public class GetLiveFromDeeplink extends UseCase<Void> {

    private final SimulcastRepository mSimulcastRepository;
    private GetLiveFromDeeplinkCallback mCallBack;
    private String mDeepLink;

    public GetLiveFromDeeplink(SimulcastRepository simulcastRepository) {
        mSimulcastRepository = simulcastRepository;
    }

    private void onSuccess(List<Simulcast> simulcasts) {
        Simulcast simulcastFromDeeplink = null;

        // A three-segment path such as "globonews/ao-vivo/42" is matched by id 42; otherwise the
        // first segment is matched against each simulcast's channel slug.
        if(Deeplink.hasLiveId(mDeepLink)){
            int liveId = Deeplink.getVideoIdGloboVideos(mDeepLink);

            for (Simulcast simulcast : simulcasts) {
                if (simulcast.getId() == liveId) {
                    simulcastFromDeeplink = simulcast;
                    break;
                }
            }
        }else {
            String channelSlug = Deeplink.getChannel(mDeepLink);

            for (Simulcast simulcast : simulcasts) {
                if (simulcast.getChannel().getSlug().equals(channelSlug)) {
                    simulcastFromDeeplink = simulcast;
                    break;
                }
            }
        }

        // The first match wins; no match is reported as a failure rather than a null success.
        if (simulcastFromDeeplink != null) {
            mCallBack.onGetLiveFromDeeplinkSuccess(simulcastFromDeeplink);
        } else {
            mCallBack.onGetLiveFromDeeplinkFailure(new Throwable("Simulcast not found"));
        }

    }

    private void onFailure(Throwable e){
        mCallBack.onGetLiveFromDeeplinkFailure(e);
    }

    public GetLiveFromDeeplink with(String deepLink, GetLiveFromDeeplinkCallback getLiveFromDeeplinkCallback) {
        // Prefix and query are removed before storing, so the readers in onSuccess see the bare
        // path.
        mDeepLink = Deeplink.removeQuery(Deeplink.removePrefix(deepLink));
        mCallBack = getLiveFromDeeplinkCallback;
        return this;
    }

    @Override
    public Void execute() {
        // Because onSuccess runs inside this try, a bad live id or anything thrown by the success
        // callback also ends in onFailure.
        try {
            onSuccess(mSimulcastRepository.getSimulcastFromAPI(null, null));
        } catch (Throwable e) {
            System.out.println("simulcast fail " + e.toString());
            e.printStackTrace();
            onFailure(e);
        }

        return null;
    }

}
