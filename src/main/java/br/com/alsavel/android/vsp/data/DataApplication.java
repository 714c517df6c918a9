/*
 * An Application subclass with one static premium-channel list, null until some code assigns it.
 */
package br.com.alsavel.android.vsp.data;

import android.app.Application;

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel;

import java.util.List;

public class DataApplication extends Application {

    public static List<PremiumChannel> sPremiumChannels = null;

}
