/*
 * Fetches the chapter list through OtherRequest and merges it with the stored list before saving.
 * Each fetched chapter found in the stored list, matched by ChapterObj equality, takes the stored
 * image list and saved flag, so cached pages and flags survive a refresh. The order follows the
 * fresh list, and stored chapters missing from it are dropped. The merged list is written to
 * SharedPrefs under Constant.COMIC, then the view redraws.
 */
package vn.quatarel.naruto.main;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;

public class MainPresenterImpl implements MainPresenter, GetDataListener<ComicObj>{

    private MainView mMainView;

    public MainPresenterImpl(MainView view){
        mMainView = view;
    }


    @Override
    public void getData(String url) {
        mMainView.showProgress();
        OtherRequest.getInstance().getListChap(url, this);
    }

    @Override
    public void onResponseSuccess(String tag, ComicObj data) {
        List<ChapterObj> listChapter = new ArrayList<>();
        List<ChapterObj> listNewChapter = data.getList();
        List<ChapterObj> listOldChapter = ComicObj.getPrefListChapter();
        for(ChapterObj chapterObj : listNewChapter){
            // Example: stored [A saved, B], fetched [C, A, B] gives [C, A saved with A's images, B
            // with B's images].
            if(listOldChapter.contains(chapterObj)){
                ChapterObj chapterObjOld = listOldChapter.get(listOldChapter.indexOf(chapterObj));
                chapterObj.setListImage(chapterObjOld.getListImage());
                chapterObj.setSave(chapterObjOld.isSave());
            }
            listChapter.add(chapterObj);
        }
        ComicObj comicObj = new ComicObj();
        comicObj.setList(listChapter);
        // save prefs
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(comicObj));
        mMainView.updateView();
        mMainView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mMainView.hideProgress();
        mMainView.showError(tag, error);
    }
}
