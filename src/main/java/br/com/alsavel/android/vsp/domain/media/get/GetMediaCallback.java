/*
 * Delivers a result of type T, or the error that prevented it.
 */
package br.com.alsavel.android.vsp.domain.media.get;

public interface GetMediaCallback<T> {
    void onGetMediaSuccess(T mediaPage);
    void onGetMediaFailure(Throwable e);
}
