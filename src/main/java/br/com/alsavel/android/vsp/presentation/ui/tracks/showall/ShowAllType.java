/*
 * The two kinds of show-all listing: tracks or assets.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall;

public enum ShowAllType {
    TRACK,
    ASSET
}
