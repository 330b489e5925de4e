/*
 * Reader screen: takes the ChapterObj from the "COMIC" extra and shows its image list in a
 * zoomable list view through DetailAdapter. When the chapter has no images, DetailPresenterImpl
 * fetches them. The presenter then calls changeData, which stores the chapter, and after that
 * updateView, which replaces the shown list.
 */
package vn.quatarel.onepiece.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.onepiece.R;

import zhan.scrollzoomlist.ScrollZoomListView;

/**
 * Shows one chapter's images, fetching them when the chapter carries none.
 */
public class DetailActivity extends AppCompatActivity implements DetailView {

    private DetailAdapter mDetailAdapter;
    ScrollZoomListView rvChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        rvChapter = findViewById(R.id.rv_chapter);
        // The adapter is attached before the extras are checked, so a launch without a chapter
        // still shows an empty list instead of failing.
        mDetailAdapter = new DetailAdapter();
        rvChapter.setAdapter(mDetailAdapter);

        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        ChapterObj chapterObj = (ChapterObj) getIntent().getExtras().get("COMIC");
        if (chapterObj == null)
            return;
        // Only a chapter with no images goes to the network. A stored chapter that already holds
        // its image links opens with no request at all.
        if (chapterObj.getListImage() == null || chapterObj.getListImage().isEmpty()) {
            DetailPresenter detailPresenter = new DetailPresenterImpl(this);
            detailPresenter.getData(chapterObj);
        }
        // Runs even while a fetch is pending, so an empty chapter shows an empty list at first.
        // The presenter's later updateView call replaces it.
        updateView(chapterObj);
    }

    @Override
    public void updateView(ChapterObj chapterObj) {
        mDetailAdapter.setData(chapterObj.getListImage());
    }

    @Override
    public void changeData(ChapterObj chapterObj) {
        // Writes the fetched chapter into the stored list, so the list screen marks it read once
        // it reloads the store in onResume.
        ComicObj.updatePrefListChapter(chapterObj);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String tag, String error) {

    }
}
