/*
 * Chapter-list screen. onCreate shows the chapter list stored through ComicObj, and only an empty
 * list triggers a MainPresenterImpl fetch; that fetch saves a merged list and then calls
 * updateView. Tapping a chapter opens DetailActivity with the chapter in the "COMIC" extra, and
 * onResume reloads the stored list so changes made there show up. A Timer rotates a promoted-app
 * block every three seconds from a JSON list in SharedPrefs; it is cancelled in onStop and rebuilt
 * in onRestart. The screen also loads a banner ad and an interstitial that is shown as soon as it
 * loads.
 */
package vn.quatarel.naruto.main;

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
import vn.quatarel.naruto.R;
import vn.quatarel.naruto.detail.DetailActivity;

public class MainActivity extends AppCompatActivity implements MainView {

    RecyclerView rvChapter;
    private MainAdapter mMainAdapter;
    /**
     * Replaced in onCreate by the stored list.
     */
    private List<ChapterObj> mListChapterObjs = new ArrayList<>();
    private List<MyAppObject> listApp = new ArrayList<>();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Index of the next promoted app to show, shared by all timer ticks. It is not reset when the
     * rotation is rebuilt, so after a restart it continues from where it stopped.
     */
    private int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mListChapterObjs = ComicObj.getPrefListChapter();
        // isEmpty is called directly, so this relies on getPrefListChapter returning a list. A
        // non-empty stored list is shown with no network request.
        if(mListChapterObjs.isEmpty()){
            MainPresenter mainPresenter = new MainPresenterImpl(this);
            mainPresenter.getData("http://blogtruyen.com/133/naruto");
        }
        // updateView does nothing while mMainAdapter is null.
        setUpAdapter();
        initGetListApp();

        MobileAds.initialize(this, getString(R.string.label_app_ad_id));
        initAdInter();

        initAdBanner();


    }

    private void initGetListApp(){
        try {
            final SimpleDraweeView simpleDraweeView = findViewById(R.id.iv_app_logo);
            final TextView tvAppName = findViewById(R.id.tv_app_name);
            final LinearLayout llMyApp = findViewById(R.id.ll_my_app);
            // The LISTAPP preference is parsed as a JSON object, and its "listapp" array is
            // serialised again for JsonParser. Any exception, such as a missing preference or bad
            // JSON, drops to the catch, so no timer is started and the block stays as the layout
            // set it.
            listApp = JsonParser.getListMyApp(new JSONObject(SharedPrefs.getInstance().get(Constant.LISTAPP, String.class))
                    .getJSONArray("listapp").toString());
            // An empty list hides the block and starts no timer.
            if(listApp.size() == 0){
                llMyApp.setVisibility(View.GONE);
                return;
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own background thread, so view changes are posted with
                    // runOnUiThread. The inner TimerTask is used there only as a Runnable.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            llMyApp.setVisibility(View.VISIBLE);
                            // myAppObject is final per tick, so the click listener opens the app
                            // shown at that tick.
                            final MyAppObject myAppObject = listApp.get(count);
                            Uri uri = Uri.parse(myAppObject.getLinkImage());
                            simpleDraweeView.setImageURI(uri);
                            tvAppName.setText(myAppObject.getAppName());
                            llMyApp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myAppObject.getLinkApp()));
                                    startActivity(i);
                                }
                            });
                            // With 3 apps, count goes 0, 1, 2 and then wraps back to 0.
                            count++;
                            if(count == listApp.size()){
                                count = 0;
                            }
                        }
                    });
                }
            };
            // The first tick comes after 3 s, then one every 3 s.
            timer.scheduleAtFixedRate(timerTask, 3000, 3000);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mMainAdapter != null){
            // This also runs when returning from DetailActivity, so the list reflects whatever the
            // detail screen stored.
            mListChapterObjs = ComicObj.getPrefListChapter();
            mMainAdapter.setData(mListChapterObjs);
            mMainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A cancelled timer can't run again, so onRestart sets up a new rotation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initGetListApp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the timer is only created when there are apps to show
        if(timer != null){
            // Cancelling both stops further ticks; count keeps its value for the next rotation.
            timer.cancel();
        }
        if(timerTask != null){
            timerTask.cancel();
        }
    }

    private void initAdBanner(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initAdInter(){
        // The ad object is final so the listener can show it.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.label_app_inter_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it loads, over this screen.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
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
    public void updateView() {
        // Reads the stored list rather than a passed value, so it shows what MainPresenterImpl
        // just saved.
        if(mMainAdapter == null){
            return;
        }
        mMainAdapter.setData(ComicObj.getPrefListChapter());
        mMainAdapter.notifyDataSetChanged();

    }

    private void setUpAdapter() {
        rvChapter = findViewById(R.id.rv_chapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapter.setLayoutManager(layoutManager);
        mMainAdapter = new MainAdapter();
        // A chapter tap opens DetailActivity with the chapter as the "COMIC" extra, the key
        // DetailActivity reads.
        mMainAdapter.setOnSelectComic(new MainAdapter.OnSelectComicObj() {
            @Override
            public void onSelect(ChapterObj chapterObj) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                intent.putExtra("COMIC", chapterObj);
                startActivity(intent);
            }
        });
        mMainAdapter.setData(mListChapterObjs);
        rvChapter.setAdapter(mMainAdapter);
    }

}
