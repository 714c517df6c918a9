/*
 * Holds the cast state that the shadow classes below serve from static fields. connect creates
 * CastContext, SessionManager and CastSession instances through Shadow.newInstanceOf, builds a
 * RemoteMediaClient, and feeds the client a MEDIA_STATUS message that reports the given media as
 * playing. The app registers callbacks through setMessageReceivedCallbacks. reportTracks builds a
 * track list from the client's active ids and delivers it to the callback for a namespace.
 * sendMessage appends each outgoing message to received. connect must run before the app reaches
 * the cast framework and before reportTracks. disconnect clears only the session, so the session
 * manager then returns null.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import br.com.alsavel.android.vsp.presentation.android.widget.CastOptionsProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test double for what the test machine lacks: Play services' cast module on the phone and a TV
 * with a cast session already connected. The TV plays one media through a real RemoteMediaClient,
 * reports that media's audio and subtitle tracks on a custom message namespace as its receiver
 * does, and keeps the messages that it is sent.
 */
public final class ConnectedCast {
    private ConnectedCast() {}

    /** The instrumented package these shadows need. */
    public static final String[] PACKAGES = {"com.google.android.gms.cast.framework"};

    /**
     * Static so that every shadow instance Robolectric creates returns the objects connect set up.
     */
    private static CastContext context;
    private static SessionManager sessions;
    private static CastSession session;
    private static RemoteMediaClient client;
    private static MediaInfo media;
    /**
     * Callbacks by namespace; registering again for a namespace replaces the earlier callback.
     */
    private static final Map<String, Cast.MessageReceivedCallback> listeners = new HashMap<>();
    /** The messages the TV was sent, in order. */
    public static final List<String> received = new ArrayList<>();

    /** Connects a session whose TV plays the media, with the active tracks given. */
    public static RemoteMediaClient connect(MediaInfo playing, long... activeTrackIds) throws JSONException {
        context = Shadow.newInstanceOf(CastContext.class);
        sessions = Shadow.newInstanceOf(SessionManager.class);
        session = Shadow.newInstanceOf(CastSession.class);
        client = new RemoteMediaClient(new zzah(null));
        media = playing;
        // Cleared on each connect so one test's callbacks and messages never reach the next.
        listeners.clear();
        received.clear();
        // activeTrackIds comes from the varargs, for example connect(media, 1, 4) gives [1,4]; the
        // client's media status later reports these ids.
        JSONObject status = new JSONObject()
            .put("mediaSessionId", 1)
            .put("playerState", "PLAYING")
            .put("playbackRate", 1)
            .put("currentTime", 0)
            .put("supportedMediaCommands", 15)
            .put("volume", new JSONObject().put("level", 1).put("muted", false))
            .put("activeTrackIds", new JSONArray(activeTrackIds))
            .put("media", playing.toJson());
        // Delivered on the client's own media namespace, so getMediaStatus reflects this status
        // without any receiver.
        client.onMessageReceived(null, RemoteMediaClient.NAMESPACE, new JSONObject()
            .put("type", "MEDIA_STATUS")
            .put("requestId", 0)
            .put("status", new JSONArray().put(status)).toString());
        return client;
    }

    /** The TV ends the session: the framework then has no current cast session. */
    public static void disconnect() {
        // Context, client and media stay, but getCurrentCastSession and getCurrentSession now
        // return null.
        session = null;
    }

    /**
     * The TV's receiver reports the media's tracks of one type on the namespace, as
     * {"action":..., "payload":[{"id":..,"language":..,"selected":..}]}.
     */
    public static void reportTracks(String namespace, String action, int type) throws JSONException {
        // With tracks 1 and 2 audio, 3 and 4 text, and active ids [1,4], the audio type gives ids
        // 1 (selected) and 2, and the text type gives ids 3 and 4 (selected).
        long[] active = client.getMediaStatus().getActiveTrackIds();
        JSONArray payload = new JSONArray();
        for (MediaTrack track : media.getMediaTracks()) {
            if (track.getType() != type) continue;
            boolean selected = false;
            for (long id : active) selected |= id == track.getId();
            payload.put(new JSONObject().put("id", track.getId()).put("language", track.getLanguage())
                .put("selected", selected));
        }
        String message = new JSONObject().put("action", action).put("payload", payload).toString();
        // If no callback was registered for the namespace, get returns null and this throws
        // NullPointerException, so the app must register first.
        listeners.get(namespace).onMessageReceived(null, namespace, message);
    }

    @Implements(CastContext.class)
    public static class ShadowCastContext {
        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            return ConnectedCast.context;
        }

        /**
         * Returns the same context as getSharedInstance.
         */
        @Implementation
        protected static CastContext zza(Context context) {
            return ConnectedCast.context;
        }

        /** The older version's own options, as the framework reads them from its provider. */
        @Implementation
        protected CastOptions getCastOptions() {
            // Options come from the app's own CastOptionsProvider, built against the test
            // application.
            return new CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication());
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return sessions;
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return MediaRouteSelector.EMPTY;
        }
    }

    @Implements(SessionManager.class)
    public static class ShadowSessionManager {
        @Implementation
        protected CastSession getCurrentCastSession() {
            return session;
        }

        @Implementation
        protected Session getCurrentSession() {
            return session;
        }

        /**
         * Registration is accepted and ignored, so no session events are ever delivered.
         */
        @Implementation
        protected void addSessionManagerListener(SessionManagerListener listener, Class type) {
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener listener, Class type) {
        }
    }

    @Implements(Session.class)
    public static class ShadowSession {
        @Implementation
        protected boolean isConnected() {
            return true;
        }
    }

    @Implements(CastSession.class)
    public static class ShadowCastSession extends ShadowSession {
        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return client;
        }

        @Implementation
        protected void addCastListener(Cast.Listener listener) {
        }

        @Implementation
        protected void removeCastListener(Cast.Listener listener) {
        }

        @Implementation
        protected boolean isMute() {
            return false;
        }

        @Implementation
        protected void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
            listeners.put(namespace, callback);
        }

        @Implementation
        protected PendingResult<Status> sendMessage(String namespace, String message) {
            // Messages from every namespace go into one list in order; null is returned as the
            // result.
            received.add(message);
            return null;
        }
    }
}
