/*
 * Loads a chapter's image list through OtherRequest and reports to a DetailView. On success it
 * first has the view persist the chapter, then redraw it, then hide progress. On error it hides
 * progress and forwards the tag and message.
 */
package vn.quatarel.fairytail.detail;

import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;

public class DetailPresenterImpl implements DetailPresenter, GetDataListener<ChapterObj> {
    private DetailView mDetailView;

    DetailPresenterImpl(DetailView detailView) {
        this.mDetailView = detailView;
    }

    @Override
    public void getData(ChapterObj chapterObj) {
        mDetailView.showProgress();
        // This object is passed as the listener, so the response comes back through
        // onResponseSuccess or onResponseError.
        OtherRequest.getInstance().getListImage(chapterObj, this);
    }

    @Override
    public void onResponseSuccess(String tag, ChapterObj chapterObj) {
        // Persisting comes before the redraw, so the stored list already holds the images when the
        // view refreshes.
        mDetailView.changeData(chapterObj);
        mDetailView.updateView(chapterObj);
        mDetailView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mDetailView.hideProgress();
        mDetailView.showError(tag, error);
    }
}
