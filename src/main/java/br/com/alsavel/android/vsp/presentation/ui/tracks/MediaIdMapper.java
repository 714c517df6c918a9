/*
 * Collects each media id in list order into a new ArrayList, keeping duplicates; an empty input
 * gives an empty list.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks;

import java.util.ArrayList;
import java.util.List;

public class MediaIdMapper {
    public static ArrayList<Integer> fromMediaViewModel(List<MediaViewModel> medias) {
        ArrayList<Integer> list = new ArrayList<>();

        for (MediaViewModel media : medias) {
            list.add(media.id);
        }

        return list;
    }
}
