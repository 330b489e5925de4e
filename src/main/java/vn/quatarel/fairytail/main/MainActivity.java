/*
 * Lists the comic's chapters from the copy stored in preferences. It fetches them from a fixed URL
 * only when nothing is stored, and the presenter then saves the list and calls updateView. Tapping
 * a chapter opens DetailActivity with it as the "COMIC" extra. onResume re-reads the stored list
 * so changes made on the detail screen show up. From a JSON app list in preferences, a Timer
 * rotates one promoted app into view every 3 seconds; it is cancelled in onStop and rebuilt in
 * onRestart. Banner and interstitial ads load on create.
 */
package vn.quatarel.fairytail.main;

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

import org.json.JSONArray;
import org.json.JSONObject;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.Utils.JsonParser;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.bt.service.response.object.MyAppObject;
import vn.quatarel.fairytail.R;
import vn.quatarel.fairytail.detail.DetailActivity;

public class MainActivity extends AppCompatActivity implements MainView {

    RecyclerView rvChapter;
    private MainAdapter mMainAdapter;
    /**
     * Replaced in onCreate by the stored list, which must be non-null because isEmpty is called on
     * it.
     */
    private List<ChapterObj> mListChapterObjs = new ArrayList<>();
    private List<MyAppObject> listApp = new ArrayList<>();
    /**
     * Index of the next promoted app to show. It wraps to 0 at the end and is not reset on
     * restart.
     */
    private int count = 0;

    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mListChapterObjs = ComicObj.getPrefListChapter();
        // The network fetch only runs when nothing is stored, so an existing list is not refreshed
        // here.
        if (mListChapterObjs.isEmpty()) {
            MainPresenter mainPresenter = new MainPresenterImpl(this);
            mainPresenter.getData("http://blogtruyen.com/86/fairy-tail");
        }
        // The adapter is built after the fetch starts, so its null check in updateView covers a
        // response that arrives first.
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

            // Expects a stored JSON object with a "listapp" array. A missing or malformed value
            // throws, the catch below only prints it, and the promo row keeps its layout
            // visibility.
            JSONObject jsonObject = new JSONObject(SharedPrefs.getInstance().get(Constant.LISTAPP, String.class));
            JSONArray jsonArray = jsonObject.getJSONArray("listapp");
            listApp = JsonParser.getListMyApp(jsonArray.toString());
            // An empty list hides the promo row and starts no timer.
            if (listApp.size() == 0) {
                llMyApp.setVisibility(View.GONE);
                return;
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so view changes are posted to the UI
                    // thread; the inner TimerTask serves only as a Runnable.
                    MainActivity.this.runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            llMyApp.setVisibility(View.VISIBLE);
                            // With 3 apps, successive ticks show entries 0, 1, 2, 0 and so on,
                            // because count wraps below.
                            final MyAppObject myAppObject = listApp.get(count);
                            Uri uri = Uri.parse(myAppObject.getLinkImage());
                            simpleDraweeView.setImageURI(uri);
                            tvAppName.setText(myAppObject.getAppName());
                            // The listener is replaced each tick, so a tap opens the link of the
                            // app currently shown.
                            llMyApp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myAppObject.getLinkApp()));
                                    startActivity(browserIntent);
                                }
                            });
                            count++;
                            if (count == listApp.size()) {
                                count = 0;
                            }
                        }
                    });
                }
            };
            // First app appears after 3000 ms, then a new one every 3000 ms.
            timer.scheduleAtFixedRate(timerTask, 3000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMainAdapter != null) {
            // Re-read on every resume, so flags or images saved on the detail screen appear in the
            // list.
            mListChapterObjs = ComicObj.getPrefListChapter();
            mMainAdapter.setData(mListChapterObjs);
            mMainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The rebuilt rotation continues from the current count rather than from the first app.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A cancelled Timer cannot be rescheduled, so the rotation is set up again.
        initGetListApp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer only exists when the app list was loaded and non-empty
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
        // Final so the listener below can show this same ad.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.label_app_inter_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it loads, once per onCreate.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapter.setLayoutManager(layoutManager);
        mMainAdapter = new MainAdapter();
        // The adapter sets the row's listener at bind time, so this must be set before rows bind
        // to have effect.
        mMainAdapter.setOnSelectComic(new MainAdapter.OnSelectComicObj() {
            @Override
            public void onSelect(ChapterObj chapterObj) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // The key must match the "COMIC" extra that DetailActivity reads.
                intent.putExtra("COMIC", chapterObj);
                MainActivity.this.startActivity(intent);
            }
        });
        mMainAdapter.setData(mListChapterObjs);
        rvChapter.setAdapter(mMainAdapter);
    }

    @Override
    public void updateView() {
        // Called from the presenter's success callback.
        if (mMainAdapter == null) {
            return;
        }
        // Reads the list the presenter has just saved rather than taking data from the callback.
        mMainAdapter.setData(ComicObj.getPrefListChapter());
        mMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String tag, String error) {

    }
}
