/*
 * Shows the pages of one chapter, passed in the intent extra "COMIC", in a scrolling zoomable
 * list. Previous and next buttons move through the saved chapter list that
 * ComicObj.getPrefListChapter returns. If a chapter has no images yet, a DetailPresenterImpl
 * fetches them. On success the presenter calls changeData, which passes the chapter to
 * ComicObj.updatePrefListChapter, and then updateView. Button clicks are throttled to one per
 * second.
 */
package vn.quatarel.onepunchman.detail;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.onepunchman.R;

import zhan.scrollzoomlist.ScrollZoomListView;

public class DetailActivity extends AppCompatActivity implements DetailView, View.OnClickListener {
    private Button btnPre, btnNext;
    private DetailAdapter mDetailAdapter;
    private ChapterObj chapterObj;
    /**
     * Placeholder chapters with empty links; onClick ignores an empty link, so a button with no
     * neighbor does nothing.
     */
    private ChapterObj preChapterObj = new ChapterObj("", "", "");
    private ChapterObj nextChapterObj = new ChapterObj("", "", "");
    /**
     * Elapsed-realtime stamp of the last accepted click; starting at 0 lets the first click
     * through.
     */
    private long mLastClickTime = 0;
    ScrollZoomListView rvChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        btnPre = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);

        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // The adapter is attached before the extras are read, so the list exists even when one of
        // the early returns below fires.
        setUpAdapter();

        // A missing intent, missing extras or missing "COMIC" key leaves the screen empty.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        if (!getIntent().getExtras().containsKey("COMIC")) {
            return;
        }

        chapterObj = (ChapterObj) getIntent().getExtras().get("COMIC");
        if (chapterObj == null)
            return;
        setUpUI(chapterObj);
    }

    private void setUpUI(ChapterObj chapterObj) {
        Log.i(OtherRequest.class.getSimpleName(), "chapterObj: " + chapterObj.getLink());
        // Images are fetched only when absent. updateView still runs at once with the current
        // list, and the presenter calls it again with the fetched chapter.
        if (chapterObj.getListImage() == null || chapterObj.getListImage().isEmpty()) {
            DetailPresenter detailPresenter = new DetailPresenterImpl(this);
            detailPresenter.getData(chapterObj);
        }

        updateView(chapterObj);
        updateButton(chapterObj);
    }

    private void updateButton(ChapterObj chapterObj) {
        List<ChapterObj> listSaveChapterObj = ComicObj.getPrefListChapter();
        // Looks the chapter up with ChapterObj.equals. Example: in a 5-item list, a chapter at
        // index 2 gets next from index 1 and previous from index 3, and both buttons show. At
        // index 0 there is no next chapter, and at index 4 there is no previous one.
        if (listSaveChapterObj != null && listSaveChapterObj.contains(chapterObj)) {
            int index = listSaveChapterObj.indexOf(chapterObj);
            Log.i(DetailActivity.class.getSimpleName(), "index: " + index);
            if (index == 0) {
                btnNext.setVisibility(View.GONE);
                nextChapterObj = new ChapterObj("", "", "");
            } else {
                btnNext.setVisibility(View.VISIBLE);
                nextChapterObj = listSaveChapterObj.get(index - 1);
            }
            if (index == listSaveChapterObj.size() - 1) {
                btnPre.setVisibility(View.GONE);
                preChapterObj = new ChapterObj("", "", "");
            } else {
                btnPre.setVisibility(View.VISIBLE);
                preChapterObj = listSaveChapterObj.get(index + 1);
            }
        } else {
            btnPre.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;

        // A click less than 1000 ms after the last accepted one shows a toast and is dropped. A
        // dropped click does not reset the timer: clicks at 5000 and 5600 ms give accept and
        // reject, and a further click at 6100 ms is accepted against 5000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            Toast.makeText(this, "Ba\u0323n chuy\u00ea\u0309n Chap qua\u0301 nhanh!", Toast.LENGTH_SHORT).show();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The button ids differ, so at most one of these two branches runs per click.
        if (view.getId() == R.id.btn_previous) {
            if (preChapterObj == null || preChapterObj.getLink() == null || preChapterObj.getLink().isEmpty())
                return;

            setUpUI(preChapterObj);
        }
        if (view.getId() == R.id.btn_next) {
            if (nextChapterObj == null || nextChapterObj.getLink() == null || nextChapterObj.getLink().isEmpty())
                return;

            setUpUI(nextChapterObj);
        }
    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);
        mDetailAdapter = new DetailAdapter();
        rvChapter.setAdapter(mDetailAdapter);
    }

    @Override
    public void updateView(ChapterObj chapterObj) {
        if (mDetailAdapter == null)
            return;

        // setData replaces the adapter's list with this chapter's images.
        mDetailAdapter.setData(chapterObj.getListImage());
        mDetailAdapter.notifyDataSetChanged();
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

    @Override
    public void changeData(ChapterObj chapterObj) {
        // Saves the fetched chapter through ComicObj so that the saved chapter list reflects its
        // images.
        ComicObj.updatePrefListChapter(chapterObj);
    }
}
