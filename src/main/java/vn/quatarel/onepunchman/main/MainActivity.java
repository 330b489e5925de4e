/*
 * Lists comic chapters and runs the ads and an app-promotion strip around them. Chapters come from
 * the list cached in shared preferences; only when that cache is empty does onCreate ask
 * MainPresenterImpl to fetch the series page, and the presenter then calls updateView to refill
 * the adapter from the refreshed cache. onResume also reloads from the cache, so chapter changes
 * saved elsewhere show on return. A Timer cycles through promoted apps parsed from a stored JSON
 * list; onStop cancels it and onRestart builds a new one.
 */
package vn.quatarel.onepunchman.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.Utils.JsonParser;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.bt.service.response.object.MyAppObject;
import vn.quatarel.onepunchman.R;
import vn.quatarel.onepunchman.detail.DetailActivity;

public class MainActivity extends AppCompatActivity implements MainView {

    /**
     * Replaced by the cached list in onCreate; setUpAdapter hands this same list reference to the
     * adapter.
     */
    private List<ChapterObj> mListChapterObjs = new ArrayList<>();

    RecyclerView rvChapter;

    private MainAdapter mMainAdapter;

    private List<MyAppObject> listApp = new ArrayList<>();

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Index of the next promoted app to show; it is not reset when the timer is rebuilt, so
     * rotation resumes where it stopped.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mListChapterObjs = ComicObj.getPrefListChapter();
        // An empty cache triggers an async fetch, so the adapter is first bound to the empty list
        // and updateView fills it once the presenter has saved the result.
        if (mListChapterObjs.isEmpty()){
            MainPresenterImpl mainPresenter = new MainPresenterImpl(this);
            mainPresenter.getData("http://blogtruyen.com/3415/onepunch-man");
        }
        setUpAdapter();
        initGetListApp();

        MobileAds.initialize(this, getString(R.string.label_app_ad_id));
        initAdInter();
        initAdBanner();
    }

    private void initGetListApp() {
        try {
            final SimpleDraweeView simpleDraweeView = findViewById(R.id.iv_app_logo);
            final TextView tvAppName = findViewById(R.id.tv_app_name);
            final LinearLayout llMyApp = findViewById(R.id.ll_my_app);

            // Reads the string stored under LISTAPP, takes its listapp array and parses it; a
            // missing or malformed value throws into the catch below, and no rotation starts.
            listApp = JsonParser.getListMyApp(new JSONObject(SharedPrefs.getInstance().get(Constant.LISTAPP, String.class))
            .getJSONArray("listapp").toString());

            // With no apps to promote the strip is hidden and no timer is created, so onStop later
            // finds timer null.
            if (listApp.size() == 0) {
                llMyApp.setVisibility(View.GONE);
                return;
            }

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // rotate the promoted app every few seconds on the UI thread
                    runOnUiThread(new TimerTask(){
                        @Override
                        public void run() {
                            llMyApp.setVisibility(View.VISIBLE);

                            final MyAppObject myAppObject = listApp.get(count);
                            Uri uri = Uri.parse(myAppObject.getLinkImage());
                            simpleDraweeView.setImageURI(uri);
                            tvAppName.setText(myAppObject.getAppName());

                            // The listener is replaced on every tick so a tap opens the app
                            // currently shown, captured per tick in myAppObject.
                            llMyApp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myAppObject.getLinkApp()));
                                    startActivity(intent);
                                }
                            });
                            // Wraps around: with 3 apps, count goes 0, 1, 2, then back to 0 on the
                            // fourth tick.
                            count++;
                            if (count == listApp.size()) count = 0;
                        }
                    });
                }
            };
            // First change after 3 seconds, then every 3 seconds; Timer runs the task on its own
            // thread, which is why the body posts to the UI thread.
            timer.scheduleAtFixedRate(timerTask, 3000, 3000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adapter is null only before setUpAdapter runs; after that every resume rebinds the
        // latest cached chapters.
        if (mMainAdapter!=null){
            mListChapterObjs = ComicObj.getPrefListChapter();
            mMainAdapter.setData(mListChapterObjs);
            mMainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled the timer and a cancelled Timer cannot be rescheduled, so
        // initGetListApp creates a new one and re-reads the stored app list.
        initGetListApp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both are cancelled so the rotation stops while the screen is hidden; the null checks
        // cover an early return or an exception in initGetListApp.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void initAdBanner() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void initAdInter() {
        // The interstitial is shown as soon as it loads, so it appears once per onCreate when
        // loading succeeds; the other callbacks do nothing.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.label_app_inter_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapter.setLayoutManager(linearLayoutManager);

        mMainAdapter = new MainAdapter();

        mMainAdapter.setOnSelectComic(new MainAdapter.OnSelectComicObj() {


            @Override
            public void onSelect(ChapterObj chapterObj) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // The chapter travels under the COMIC key; putExtra accepts it only because
                // ChapterObj is Serializable or Parcelable.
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
        // Guards a presenter callback arriving while no adapter exists; the list is read back from
        // preferences, where the presenter has just saved it.
        if (mMainAdapter == null) {
            return;
        }
        mMainAdapter.setData(ComicObj.getPrefListChapter());
        mMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String tag, String error) {

    }
}
