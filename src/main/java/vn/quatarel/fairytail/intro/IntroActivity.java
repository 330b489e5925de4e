/*
 * Shows the intro screen. Its text is read from a raw resource, a banner ad loads, and a button
 * opens the chapter list.
 */
package vn.quatarel.fairytail.intro;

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
import vn.quatarel.fairytail.R;
import vn.quatarel.fairytail.main.MainActivity;

public class IntroActivity extends AppCompatActivity {

    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        setUpView();
        // The ads SDK is initialised with the app id from resources before initLoadAd requests a
        // banner.
        MobileAds.initialize(this, getString(R.string.label_app_ad_id));
        initLoadAd();

    }

    private void initLoadAd() {
        AdView mAdView = findViewById(R.id.adView);
        // A default request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setUpView() {
        Uri banner = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.banner))
                .build();
        adContainer = findViewById(R.id.banner_container);


        TextView tvIntro = findViewById(R.id.tv_intro);
        // Text comes from the raw "intro" resource rather than from layout strings.
        tvIntro.setText(FileUtils.readFileFromRawDirectory(R.raw.intro));
        Button btnGo = findViewById(R.id.btn_go);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro is not finished, so going back from the list returns here.
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
