/*
 * Chapter list screen. It shows the chapters stored through ComicObj and fetches from the site
 * only when the store is empty. In that case MainPresenterImpl saves the merged list and calls
 * updateView, which reads the store again. onResume reloads the store so that chapters read in the
 * reader come back marked. Tapping a row opens DetailActivity with that chapter as its extra.
 */
package vn.quatarel.onepiece.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.onepiece.R;
import vn.quatarel.onepiece.detail.DetailActivity;

/**
 * Chapter list screen. The stored chapters are shown, and the network only fills an empty store.
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private List<ChapterObj> mListChapterObjs = new ArrayList<>();

    RecyclerView rvChapter;

    private MainAdapter mMainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Replaces the empty list the field started with. Whatever this returns decides whether a
        // fetch happens.
        mListChapterObjs = ComicObj.getPrefListChapter();
        if (mListChapterObjs.isEmpty()) {
            MainPresenterImpl mainPresenter = new MainPresenterImpl(this);
            // The request is asynchronous. setUpAdapter runs next with the still empty list, and
            // updateView fills it once the presenter has saved the fetched chapters.
            mainPresenter.getData("http://blogtruyen.com/139/one-piece");
        }
        setUpAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMainAdapter != null) {
            // The reader may have stored images and the read flag for a chapter, so the list is
            // read fresh from the store each time the screen comes back.
            mListChapterObjs = ComicObj.getPrefListChapter();
            mMainAdapter.setData(mListChapterObjs);
            mMainAdapter.notifyDataSetChanged();
        }
    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapter.setLayoutManager(linearLayoutManager);
        mMainAdapter = new MainAdapter();
        // Each row tap hands its ChapterObj here; the chapter is sent whole as a Serializable
        // extra, not only its link.
        mMainAdapter.setOnSelectComic(new MainAdapter.OnSelectComicObj() {
            @Override
            public void onSelect(ChapterObj chapterObj) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // DetailActivity reads the chapter back from the "COMIC" extra.
                intent.putExtra("COMIC", chapterObj);
                startActivity(intent);
            }
        });
        mMainAdapter.setData(mListChapterObjs);
        rvChapter.setAdapter(mMainAdapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void updateView() {
        // Guards a presenter callback that arrives before setUpAdapter has built the adapter.
        if (mMainAdapter == null) {
            return;
        }
        // Reads the store rather than mListChapterObjs, because the presenter saves the merged
        // list there and passes nothing to the view.
        mMainAdapter.setData(ComicObj.getPrefListChapter());
        mMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String tag, String error) {

    }
}
