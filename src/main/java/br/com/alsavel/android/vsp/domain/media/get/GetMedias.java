/*
 * Fetches one page of media for a list of ids and hands the items and the next-page flag to a
 * callback; with must set ids, page and callback before execute.
 */
package br.com.alsavel.android.vsp.domain.media.get;

import br.com.alsavel.android.vsp.domain.PaginationResult;
import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.media.Media;

import java.util.List;

public class GetMedias extends UseCase<Void> {

    private final MediaRepository repository;
    private List<Integer> ids;
    private GetMediasCallback callback;
    private Integer page;



    public GetMedias(MediaRepository repository) {
        this.repository = repository;
    }

    @Override
    public Void execute() {
        try {
            PaginationResult<Media> mediaPage = repository.getMedias(ids, page);
            callback.onGetMediaSuccess(mediaPage.getItems(), mediaPage.getHasNextPage());
        } catch (Exception e) {
            callback.onGetMediaFailure();
        }

        return null;
    }

    public GetMedias with(List<Integer> ids, int page, GetMediasCallback callback) {
        this.ids = ids;
        this.callback = callback;
        this.page = page;

        return this;
    }
}
