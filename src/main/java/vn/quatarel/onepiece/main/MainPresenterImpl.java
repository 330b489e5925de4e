/*
 * Presenter for the chapter list. getData asks OtherRequest for the comic's chapters. On success
 * it merges them with the stored chapters by link, through ChapterObj.equals, writes the result
 * under COMIC, and only then tells the view to refresh. The stored list ends up in fetched order
 * and holds only fetched chapters. For example, stored [a, b with images p1 and read] and fetched
 * [d, b] give stored [d, b with p1 and read], and a is dropped.
 */
package vn.quatarel.onepiece.main;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;

/**
 * Fetches the chapter list, merges it with stored state, and saves the result under "COMIC".
 */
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
        List<ChapterObj> listChapterObj = new ArrayList<>();
        // Read once before the loop; each fetched chapter is looked up in this snapshot.
        List<ChapterObj> listChapterInMemory = ComicObj.getPrefListChapter();
        // Fetched chapters that are already stored keep their images and read state.
        for (ChapterObj chapter : comicObj.getList()) {
            if (listChapterInMemory.contains(chapter)) {
                // indexOf finds the first stored chapter with the same link, so if the store holds
                // a link twice, the first copy's images and flag win.
                ChapterObj chapterInMemory = listChapterInMemory.get(listChapterInMemory.indexOf(chapter));
                chapter.setListImage(chapterInMemory.getListImage());
                chapter.setSave(chapterInMemory.isSave());
            }
            // Every fetched chapter is added, matched or not. A new chapter keeps its empty image
            // list and an unset read flag.
            listChapterObj.add(chapter);
        }
        ComicObj comicSave = new ComicObj();
        comicSave.setList(listChapterObj);
        // Replaces the whole stored comic, so stored chapters that the site no longer lists are
        // dropped.
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(comicSave));
        // Must follow the put, since the view's updateView reads the chapters back from the store.
        mMainView.updateView();
        mMainView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mMainView.hideProgress();
        mMainView.showError(tag, error);
    }
}
