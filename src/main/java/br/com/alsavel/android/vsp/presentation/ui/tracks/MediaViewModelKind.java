/*
 * Row layout kinds, each tied to the int used as a RecyclerView view type. fromValue maps that int
 * back, with 2 and any unknown value giving CARD.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks;

public enum MediaViewModelKind {
    THUMB_VERTICAL(0), THUMB_HORIZONTAL(1), CARD(2);

    private final int value;

    MediaViewModelKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MediaViewModelKind fromValue(int value) {
        switch (value) {
            case 0:
                return THUMB_VERTICAL;
            case 1:
                return THUMB_HORIZONTAL;
            case 2:
            default:
                return CARD;
        }
    }
}
