/*
 * Presenter for the reader. getData shows progress and asks OtherRequest for the chapter's image
 * links, with itself as the listener. Exactly one of the two callbacks follows: success stores the
 * chapter and then updates the view, and failure hides progress and then reports the error.
 */
package vn.quatarel.onepiece.detail;

import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;

/**
 * Loads a chapter's images through OtherRequest and hands the result to the view.
 */
public class DetailPresenterImpl implements DetailPresenter, GetDataListener<ChapterObj> {

    private DetailView mDetailView;

    DetailPresenterImpl(DetailView detailView) {
        this.mDetailView = detailView;
    }

    @Override
    public void getData(ChapterObj chapterObj) {
        mDetailView.showProgress();
        // Returns at once. The result arrives later through onResponseSuccess or onResponseError
        // on this object.
        OtherRequest.getInstance().getListImage(chapterObj, this);
    }

    @Override
    public void onResponseSuccess(String tag, ChapterObj chapterObj) {
        // Stored first, so the list shows the chapter as read.
        mDetailView.changeData(chapterObj);
        mDetailView.updateView(chapterObj);
        mDetailView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        // Progress is hidden before the error is shown, as on the success path.
        mDetailView.hideProgress();
        mDetailView.showError(tag, error);
    }
}
