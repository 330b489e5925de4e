/*
 * Shows one chapter's page images in a zoomable list and lets the reader step to the neighbouring
 * chapters. The chapter arrives as the "COMIC" intent extra. If its image list is empty, a
 * DetailPresenterImpl fetches it and later calls back changeData and updateView on this activity.
 * The previous and next targets are looked up in the chapter list stored through ComicObj, and
 * taps on either button are throttled to one per second.
 */
package vn.quatarel.naruto.detail;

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
import vn.quatarel.naruto.R;

import zhan.scrollzoomlist.ScrollZoomListView;

public class DetailActivity extends AppCompatActivity implements DetailView, View.OnClickListener {

    ScrollZoomListView rvChapter;
    private Button btnPre, btnNext;
    private DetailAdapter mDetailAdapter;
    private ChapterObj chapterObj;
    /**
     * Both neighbours start as placeholders with an empty link, which onClick treats as no target.
     * Until updateButton runs, a tap does nothing.
     */
    private ChapterObj preChapterObj = new ChapterObj("","","");
    private ChapterObj nextChapterObj = new ChapterObj("","","");
    /**
     * Time of the last accepted tap on the elapsed-realtime clock; starting at 0 lets the first
     * tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        btnPre = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);
        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // The adapter is created before the early returns, so the list has an adapter even when no
        // chapter was passed in.
        setUpAdapter();
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("COMIC")) {
            return;
        }
        chapterObj = (ChapterObj) getIntent().getExtras().get("COMIC");
        if(chapterObj == null) {
            return;
        }
        setUpUI(chapterObj);
    }

    private void setUpUI(ChapterObj chapterObj){
        // The log tag borrows the OtherRequest class name.
        Log.i(OtherRequest.class.getSimpleName(), "chapterObj: " + chapterObj.getLink());
        // A chapter that already holds images is shown without a fetch. Otherwise the presenter's
        // success callback runs updateView again with the loaded list.
        if(chapterObj.getListImage() == null || chapterObj.getListImage().isEmpty()){
            DetailPresenter detailPresenter = new DetailPresenterImpl(DetailActivity.this);
            detailPresenter.getData(chapterObj);
        }
        updateView(chapterObj);
        updateButton(chapterObj);
    }

    /**
     * Finds the chapter's position in the stored list using ChapterObj equality. Next maps to
     * index - 1 and previous to index + 1. For a 5-item list, index 0 hides next and sets previous
     * to item 1, and index 4 hides previous and sets next to item 3. A hidden button's target is
     * reset to the empty placeholder.
     */
    private void updateButton(ChapterObj chapterObj){
        List<ChapterObj> list = ComicObj.getPrefListChapter();
        // A chapter missing from the stored list hides both buttons, and the old targets are left
        // as they were.
        if(list == null || !list.contains(chapterObj)){
            btnPre.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            return;
        }
        int index = list.indexOf(chapterObj);
        Log.i(DetailActivity.class.getSimpleName(), "index: " + index);
        if(index == 0){
            btnNext.setVisibility(View.GONE);
            nextChapterObj = new ChapterObj("","","");
        } else {
            btnNext.setVisibility(View.VISIBLE);
            nextChapterObj = list.get(index - 1);
        }
        if(index == list.size() - 1){
            btnPre.setVisibility(View.GONE);
            preChapterObj = new ChapterObj("","","");
        } else {
            btnPre.setVisibility(View.VISIBLE);
            preChapterObj = list.get(index + 1);
        }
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
    public void updateView(ChapterObj obj) {
        if(mDetailAdapter == null){
            return;
        }
        mDetailAdapter.setData(obj.getListImage());
        mDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeData(ChapterObj obj) {
        // Passes the fetched chapter to ComicObj.updatePrefListChapter; the presenter calls this
        // before updateView.
        ComicObj.updatePrefListChapter(obj);
    }

    @Override
    public void onClick(View view) {
        if(view == null){
            return;
        }
        // A tap is rejected if it comes less than 1000 ms after the last accepted one. For
        // example, accepted at 5000 and tapped at 5600 gives a gap of 600, so the toast shows and
        // nothing changes. Rejected taps don't move the clock, so the window still counts from
        // 5000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            Toast.makeText(this, "Ba\u0323n chuy\u00ea\u0309n Chap qua\u0301 nhanh!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The clock is set before the target check, so a tap on an empty target also starts a new
        // one-second window.
        mLastClickTime = SystemClock.elapsedRealtime();
        if(view.getId() == R.id.btn_previous){
            if(preChapterObj == null || preChapterObj.getLink() == null || preChapterObj.getLink().isEmpty()){
                return;
            }
            // setUpUI recomputes both neighbours around the newly shown chapter.
            setUpUI(preChapterObj);
        }
        if(view.getId() == R.id.btn_next){
            if(nextChapterObj == null || nextChapterObj.getLink() == null || nextChapterObj.getLink().isEmpty()){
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

}
