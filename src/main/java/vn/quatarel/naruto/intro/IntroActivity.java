/*
 * Intro screen with text read from a raw resource, a button that opens the chapter list, and a
 * banner ad. onCreate sets up the views first. It then initialises the Mobile Ads SDK with the app
 * id string before the banner request is made.
 */
package vn.quatarel.naruto.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import vn.quatarel.bt.Utils.FileUtils;
import vn.quatarel.naruto.R;
import vn.quatarel.naruto.main.MainActivity;

public class IntroActivity extends AppCompatActivity {

    private LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        setUpView();
        // The SDK is initialised before initLoadAd requests the banner.
        MobileAds.initialize(this, getString(R.string.label_app_ad_id));
        initLoadAd();

    }

    private void initLoadAd(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setUpView() {
        Uri banner = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.banner)).build();
        adContainer = findViewById(R.id.banner_container);

        TextView textView = findViewById(R.id.tv_intro);
        // Text comes from FileUtils reading the intro raw resource.
        textView.setText(FileUtils.readFileFromRawDirectory(R.raw.intro));
        Button button = findViewById(R.id.btn_go);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity isn't finished here, so Back from MainActivity returns to the
                // intro.
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
