/*
 * Holds an action name and a TrackModel payload, both fixed at construction; toString prints the
 * two, with the action in quotes.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks;

public class TrackRequestModel {
    private String action;
    private TrackModel payload;

    public TrackRequestModel(String action, TrackModel payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "TrackRequestModel{" +
                "action='" + action + '\'' +
                ", payload=" + payload +
                '}';
    }
}
