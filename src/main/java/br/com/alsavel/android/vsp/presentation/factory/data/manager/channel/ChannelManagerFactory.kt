/*
 * Builds a ChannelManager from a metadata base URL and the authorization string; the URL is the
 * older.metadata.url system property when set, otherwise the resource value.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.channel

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.channel.ChannelManager

object ChannelManagerFactory {

    fun create(context: Context) = ChannelManager(
            System.getProperty("older.metadata.url", context.resources.getString(R.string.metadata_url_base)),
            context.resources.getString(R.string.authorization))
}
