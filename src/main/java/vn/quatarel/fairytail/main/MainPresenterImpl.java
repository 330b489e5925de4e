/*
 * Fetches the chapter list from a link and merges it with the list stored in preferences. For a
 * chapter already stored it keeps the saved images and saved flag. It stores the merged list under
 * Constant.COMIC, then tells the view to refresh and hide progress.
 */
package vn.quatarel.fairytail.main;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;

public class MainPresenterImpl implements MainPresenter, GetDataListener<ComicObj> {
    private MainView mMainView;

    public MainPresenterImpl(MainView mainView) {
        this.mMainView = mainView;
    }

    @Override
    public void getData(String link) {
        mMainView.showProgress();
        OtherRequest.getInstance().getListChap(link, this);
    }

    @Override
    public void onResponseSuccess(String tag, ComicObj comicObj) {
        List<ChapterObj> newListChap = new ArrayList<>();
        List<ChapterObj> listChap = comicObj.getList();
        List<ChapterObj> listChapOld = ComicObj.getPrefListChapter();
        // The result follows the fresh response's order, so stored chapters missing from the
        // response are dropped. Example: stored [c3 saved, c2] and fetched [c4, c3, c2] give [c4,
        // c3 saved with its images, c2].
        for (ChapterObj chapterObj : listChap) {
            // Matching uses ChapterObj.equals, so a fetched chapter is merged with the stored
            // entry it equals.
            if (listChapOld.contains(chapterObj)) {
                ChapterObj chapterObjOld = listChapOld.get(listChapOld.indexOf(chapterObj));
                chapterObj.setListImage(chapterObjOld.getListImage());
                chapterObj.setSave(chapterObjOld.isSave());
            }
            newListChap.add(chapterObj);
        }
        ComicObj newComicObj = new ComicObj();
        newComicObj.setList(newListChap);
        // Saving before updateView lets the view read the merged list straight from preferences.
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(newComicObj));
        mMainView.updateView();
        mMainView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mMainView.hideProgress();
        mMainView.showError(tag, error);
    }
}
