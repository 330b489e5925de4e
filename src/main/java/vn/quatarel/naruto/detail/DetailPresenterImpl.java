/*
 * Loads a chapter's image list through the shared OtherRequest instance and reports to the
 * DetailView it was built with. On success it calls changeData, then updateView, then
 * hideProgress. On error it hides progress and forwards the tag and message to showError.
 */
package vn.quatarel.naruto.detail;

import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;

public class DetailPresenterImpl implements DetailPresenter, GetDataListener<ChapterObj>{

    private DetailView mDetailView;

    DetailPresenterImpl(DetailView view){
        mDetailView = view;
    }


    @Override
    public void getData(ChapterObj chapterObj) {
        mDetailView.showProgress();
        OtherRequest.getInstance().getListImage(chapterObj, this);
    }

    @Override
    public void onResponseSuccess(String tag, ChapterObj data) {
        // changeData comes before updateView, so the stored list is updated before the screen
        // redraws.
        mDetailView.changeData(data);
        mDetailView.updateView(data);
        mDetailView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mDetailView.hideProgress();
        mDetailView.showError(tag, error);
    }
}
