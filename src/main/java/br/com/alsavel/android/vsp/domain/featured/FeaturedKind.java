/*
 * Maps featured-item kind strings to constants; toString returns the same string.
 */
package br.com.alsavel.android.vsp.domain.featured;

public enum FeaturedKind {
    MEDIA("media"),
    PROGRAM("program"),
    TRANSMISSION("transmission");

    private final String name;

    FeaturedKind(String name) {
        this.name = name;
    }

    /**
     * Unknown strings fall back to MEDIA; a null kind throws NullPointerException from the string
     * switch.
     */
    public static FeaturedKind getKind(String kind){
        switch (kind) {
            case "media": return MEDIA;
            case "program": return PROGRAM;
            case "transmission": return TRANSMISSION;
        }

        return MEDIA;
    }

    @Override
    public String toString() {
        return name;
    }
}
