/*
 * Builds a GetMedias use case over a metadata service manager, which is obtained from the
 * MetadataServiceManagerFactory singleton using the given Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.media;

import android.content.Context;

import br.com.alsavel.android.vsp.domain.media.get.GetMedias;
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory;

public class GetMediasFactory {
    public static GetMedias create(Context context) {
        return new GetMedias(MetadataServiceManagerFactory.INSTANCE.create(context));
    }
}
