/*
 * Fetches a chapter's image list through OtherRequest and, acting as its GetDataListener, reports
 * the result back to the view. Progress is shown before the request and hidden on both success and
 * error.
 */
package vn.quatarel.onepunchman.detail;

import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;

public class DetailPresenterImpl implements DetailPresenter, GetDataListener<ChapterObj> {
    private DetailView mDetailView;

    DetailPresenterImpl(DetailView detailView) {
        mDetailView = detailView;
    }

    @Override
    public void getData(ChapterObj chapterObj) {
        mDetailView.showProgress();
        OtherRequest.getInstance().getListImage(chapterObj, this);
    }

    @Override
    public void onResponseSuccess(String tag, ChapterObj chapterObj) {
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
