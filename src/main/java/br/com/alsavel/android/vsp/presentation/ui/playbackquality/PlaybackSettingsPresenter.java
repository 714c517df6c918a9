/*
 * Reads the stored playback quality when the view is created, passes it to an optional listener,
 * marks the matching option on the view and sends a screen event. Each of the four option handlers
 * stores its quality through the change use case and notifies the listener. It then asks the view
 * to close itself after a short delay on the main thread. The view is held weakly, and only the
 * delayed close checks whether the view is still there.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality;

import android.os.Handler;
import android.os.Looper;

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory;
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen;
import br.com.alsavel.android.vsp.domain.playbackQuality.ChangePlaybackQuality;
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality;
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public class PlaybackSettingsPresenter {
    private final GetPlaybackQuality getPlaybackQuality;
    private final ChangePlaybackQuality changePlaybackQuality;
    /**
     * A weak reference keeps the presenter from holding the screen in memory after it is gone, so
     * get() may return null once it is collected.
     */
    private final WeakReference<PlaybackSettingsView> viewRef;
    private final SendScreen sendScreen;

    /**
     * Assigned from outside after construction and may stay unset, so every call through it is
     * guarded by a null check.
     */
    @Nullable
    public PlaybackQualityListener playbackQualityListener;

    /**
     * Milliseconds passed to postDelayed, so the view closes 300 ms after an option is chosen.
     */
    private static final int DELAY = 300;

    public PlaybackSettingsPresenter(GetPlaybackQuality getPlaybackQuality,
                                     ChangePlaybackQuality changePlaybackQuality,
                                     PlaybackSettingsView view,
                                     SendScreen sendScreen) {
        this.getPlaybackQuality = getPlaybackQuality;
        this.changePlaybackQuality = changePlaybackQuality;
        this.viewRef = new WeakReference<>(view);
        // Bound once here to the playback quality screen; onViewCreated only calls execute on this
        // bound instance.
        this.sendScreen = sendScreen.with(ScreenFactory.INSTANCE.createPlaybackQuality());
    }

    void onViewCreated() {
        PlaybackQuality playbackQuality = this.getPlaybackQuality.execute();

        if (playbackQualityListener != null) {
            this.playbackQualityListener.onPlaybackQualityChanged(playbackQuality);
        }

        // Maps stored quality to a row: _720P to high, _480P to medium, _360P to low. AUTO and any
        // other value mark the auto option.
        switch (playbackQuality) {
            case AUTO:
                this.viewRef.get().setAutoOptionSelected();
                break;
            case _720P:
                this.viewRef.get().setHighOptionSelected();
                break;
            case _480P:
                this.viewRef.get().setMediumOptionSelected();
                break;
            case _360P:
                this.viewRef.get().setLowOptionSelected();
                break;
            default:
                this.viewRef.get().setAutoOptionSelected();
                break;
        }

        // The screen event is sent only after an option has been marked.
        sendScreen.execute();
    }

    /**
     * The order is persist, then notify, then schedule the close; the other three handlers follow
     * the same steps with their own quality.
     */
    void onAutoOptionSelected() {
        this.changePlaybackQuality.with(PlaybackQuality.AUTO).execute();

        if (playbackQualityListener != null) {
            this.playbackQualityListener.onPlaybackQualityChanged(PlaybackQuality.AUTO);
        }

        finishViewAfterDelay(DELAY);
    }

    void onHighOptionSelected() {
        this.changePlaybackQuality.with(PlaybackQuality._720P).execute();

        if (playbackQualityListener != null) {
            this.playbackQualityListener.onPlaybackQualityChanged(PlaybackQuality._720P);
        }

        finishViewAfterDelay(DELAY);
    }

    void onMediumOptionSelected() {
        this.changePlaybackQuality.with(PlaybackQuality._480P).execute();

        if (playbackQualityListener != null) {
            this.playbackQualityListener.onPlaybackQualityChanged(PlaybackQuality._480P);
        }

        finishViewAfterDelay(DELAY);
    }

    void onLowOptionSelected() {
        this.changePlaybackQuality.with(PlaybackQuality._360P).execute();

        if (playbackQualityListener != null) {
            this.playbackQualityListener.onPlaybackQualityChanged(PlaybackQuality._360P);
        }

        finishViewAfterDelay(DELAY);
    }

    private void finishViewAfterDelay(int delayMillis) {
        // Posting to a Handler on the main looper runs the close on the UI thread whatever thread
        // called the handler.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                PlaybackSettingsView view = viewRef.get();
                // The view may be collected during the delay; if so, the close is skipped.
                if (view != null) {
                    view.finishPresentingIfNeeded();
                }
            }
        }, delayMillis);
    }
}
