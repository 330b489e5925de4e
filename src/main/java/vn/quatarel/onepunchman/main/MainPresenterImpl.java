/*
 * Fetches the chapter list through OtherRequest and merges it with the cache: each fetched chapter
 * equal to a cached one inherits its image list and saved flag. The merged list then replaces the
 * COMIC entry in shared preferences, and the view is told to reload and hide progress; errors only
 * hide progress and pass the message on.
 */
package vn.quatarel.onepunchman.main;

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
    public void getData(String url) {
        mMainView.showProgress();
        // This object is the listener, so the result returns through onResponseSuccess or
        // onResponseError.
        OtherRequest.getInstance().getListChap(url, this);
    }

    @Override
    public void onResponseSuccess(String tag, ComicObj comicObj) {
        List<ChapterObj> listChapterObj = new ArrayList<>();
        List<ChapterObj> listNewChapter = comicObj.getList();
        List<ChapterObj> listChapterInMemory = ComicObj.getPrefListChapter();

        // keep saved images and read state of chapters already stored
        for (ChapterObj chapter : listNewChapter) {
            // Matching uses ChapterObj equality through contains and indexOf; cached chapters
            // missing from the fetch are dropped, since only fetched ones are added.
            if (listChapterInMemory.contains(chapter)) {
                ChapterObj chapterInMemory = listChapterInMemory.get(listChapterInMemory.indexOf(chapter));
                chapter.setListImage(chapterInMemory.getListImage());
                chapter.setSave(chapterInMemory.isSave());
            }
            listChapterObj.add(chapter);
        }
        ComicObj comicSave = new ComicObj();
        comicSave.setList(listChapterObj);

        // The whole comic entry is overwritten in fetched order, and updateView then reads this
        // saved value back.
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(comicSave));
        mMainView.updateView();
        mMainView.hideProgress();
    }

    @Override
    public void onResponseError(String tag, String error) {
        mMainView.hideProgress();
        mMainView.showError(tag, error);
    }
}
