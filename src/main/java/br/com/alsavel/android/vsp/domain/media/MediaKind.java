/*
 * Media categories whose toString gives the lowercase label, e.g. MOVIE prints "movies".
 */
package br.com.alsavel.android.vsp.domain.media;

public enum MediaKind {

    SHOW("shows"),
    MOVIE("movies"),
    BROADCAST("broadcast"),
    EPISODES("episodes"),
    PROGRAM("programs");

    private final String name;

    MediaKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
