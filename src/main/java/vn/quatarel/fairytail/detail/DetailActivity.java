/*
 * Shows one chapter's page images in a zoomable scrolling list and lets the reader step to
 * neighbouring chapters. The chapter arrives as the "COMIC" intent extra. When it has no images, a
 * DetailPresenterImpl fetches them and calls back into changeData and updateView. The previous and
 * next targets are looked up in the chapter list that ComicObj keeps in preferences. They are
 * recomputed each time a chapter is shown, and button taps are throttled to one per second.
 */
package vn.quatarel.fairytail.detail;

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
import vn.quatarel.fairytail.R;

import zhan.scrollzoomlist.ScrollZoomListView;

public class DetailActivity extends AppCompatActivity implements DetailView, View.OnClickListener {

    ScrollZoomListView rvChapter;
    private Button btnPre, btnNext;
    private DetailAdapter mDetailAdapter;
    /**
     * Placeholders until updateButton fills them; onClick only acts on a target whose link is
     * non-null and non-empty.
     */
    private ChapterObj chapterObj, preChapterObj = new ChapterObj("", "", ""), nextChapterObj = new ChapterObj("", "", "");
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        btnPre = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);

        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        setUpAdapter();
        // Without the "COMIC" extra nothing is loaded and updateButton never runs, so the buttons
        // keep their layout visibility.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("COMIC")) {
            chapterObj = (ChapterObj) getIntent().getExtras().get("COMIC");
            if (chapterObj == null) {
                return;
            }
            setUpUI(chapterObj);
        }

    }

    private void setUpUI(ChapterObj chapterObj) {
        Log.i(OtherRequest.class.getSimpleName(), "chapterObj: " + chapterObj.getLink());
        DetailPresenter detailPresenter;
        // The fetch runs asynchronously and a fresh presenter is made each time. The updateView
        // below shows whatever the chapter holds now, and the presenter's callback calls
        // updateView again once the images arrive.
        if (chapterObj.getListImage() == null || chapterObj.getListImage().isEmpty()) {
            detailPresenter = new DetailPresenterImpl(this);
            detailPresenter.getData(chapterObj);
        }
        updateView(chapterObj);
        updateButton(chapterObj);
    }

    private void updateButton(ChapterObj chapterObj) {
        // contains and indexOf match by ChapterObj.equals, so the chapter only needs to equal a
        // stored entry, not be the same object.
        List<ChapterObj> listChapterObjs = ComicObj.getPrefListChapter();
        if (listChapterObjs != null && listChapterObjs.contains(chapterObj)) {
            int index = listChapterObjs.indexOf(chapterObj);
            Log.i(DetailActivity.class.getSimpleName(), "index: " + index);
            // Next is the lower index and previous the higher. With 5 chapters at index 2, next is
            // entry 1 and previous is entry 3. Index 0 hides next, index 4 hides previous, and a
            // one-entry list hides both.
            if (index == 0) {
                btnNext.setVisibility(View.GONE);
                nextChapterObj = new ChapterObj("", "", "");
            } else {
                btnNext.setVisibility(View.VISIBLE);
                nextChapterObj = listChapterObjs.get(index - 1);
            }
            if (index == (listChapterObjs.size() - 1)) {
                btnPre.setVisibility(View.GONE);
                preChapterObj = new ChapterObj("", "", "");
            } else {
                btnPre.setVisibility(View.VISIBLE);
                preChapterObj = listChapterObjs.get(index + 1);
            }
        } else {
            btnPre.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // mLastClickTime only advances on an accepted tap. A tap within 1000 ms of the last
        // accepted one shows a toast and is dropped, so rapid tapping cannot chain chapter loads.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            Toast.makeText(this, "Ba\u0323n chuy\u00ea\u0309n Chap qua\u0301 nhanh!", Toast.LENGTH_SHORT).show();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The two checks are separate ifs, but a view has one id, so at most one branch runs.
        if (v.getId() == R.id.btn_previous) {
            if (preChapterObj == null || preChapterObj.getLink() == null || preChapterObj.getLink().isEmpty()) {
                return;
            }
            setUpUI(preChapterObj);
        }
        if (v.getId() == R.id.btn_next) {
            if (nextChapterObj == null || nextChapterObj.getLink() == null || nextChapterObj.getLink().isEmpty()) {
                return;
            }
            setUpUI(nextChapterObj);
        }
    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);
        mDetailAdapter = new DetailAdapter();
        rvChapter.setAdapter(mDetailAdapter);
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
    public void updateView(ChapterObj chapterObj) {
        // Called both directly from setUpUI and later from the presenter's success callback.
        if (mDetailAdapter == null) {
            return;
        }
        mDetailAdapter.setData(chapterObj.getListImage());
        mDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the fetched chapter back into the stored list so its images are kept; the presenter
     * calls this before updateView.
     */
    @Override
    public void changeData(ChapterObj chapterObj) {
        ComicObj.updatePrefListChapter(chapterObj);
    }

}
