/*
 * Receives the screen chosen for a deeplink: one method per destination, each given its resolved
 * domain object as a @NotNull argument, plus goToHome, which takes nothing, as the fallback.
 */
package br.com.alsavel.android.vsp.domain.deeplink;

import br.com.alsavel.android.vsp.domain.channels.channel.Channel;
import br.com.alsavel.android.vsp.domain.media.Media;
import br.com.alsavel.android.vsp.domain.program.Program;
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast;

import org.jetbrains.annotations.NotNull;

public interface DeeplinkRedirectCallback {
        void goToMovie(@NotNull Media media);

        void goToEpisode(@NotNull Media media);

        void goToShow(@NotNull Media media);

        void goToChannel(@NotNull Channel channel);

        void goToProgram(@NotNull Program program);

        void goToLive(@NotNull Simulcast simulcast);

        void goToHome();
}
