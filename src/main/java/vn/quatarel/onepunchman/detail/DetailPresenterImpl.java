package vn.quatarel.onepunchman.detail;

import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;

/**
 * Requests a chapter's images through OtherRequest and reports the result to the view.
 */
public class DetailPresenterImpl implements DetailPresenter, GetDataListener<ChapterObj> {
    private DetailView mDetailView;

    DetailPresenterImpl(DetailView mainView) {
        mDetailView = mainView;
    }

    @Override
    public void getData(ChapterObj chapterObj) {
        mDetailView.showProgress();
        OtherRequest.getInstance().getListImage(chapterObj, this);
    }

    @Override
    public void onResponseSuccess(String des, ChapterObj chapterObj) {
        // The chapter is stored first, then rendered, and the progress indicator is hidden last.
        mDetailView.changeData(chapterObj);
        mDetailView.updateView(chapterObj);
        mDetailView.hideProgress();
    }

    @Override
    public void onResponseError(String type, String strError) {
        // The progress indicator is hidden before the error is shown.
        mDetailView.hideProgress();
        mDetailView.showError(type, strError);
    }
}
