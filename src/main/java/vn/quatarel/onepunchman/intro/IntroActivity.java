/*
 * Shows the intro screen: text loaded from a raw resource, a banner ad requested after the ads SDK
 * is initialized, and a button that opens the chapter list.
 */
package vn.quatarel.onepunchman.intro;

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
import vn.quatarel.onepunchman.R;
import vn.quatarel.onepunchman.main.MainActivity;

public class IntroActivity extends AppCompatActivity {

    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Views are wired first; initLoadAd relies on the layout set by setContentView to find the
        // adView.
        setUpView();

        // Initializing with the app ad id from string resources comes before the first banner
        // request made in initLoadAd.
        MobileAds.initialize(this, getString(R.string.label_app_ad_id));
        initLoadAd();
    }

    private void initLoadAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setUpView() {
        Uri uri = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.banner))
                .build();
        adContainer = findViewById(R.id.banner_container);
        TextView tvIntro = findViewById(R.id.tv_intro);
        // The intro body is read from the raw intro resource through FileUtils each time the view
        // is set up.
        tvIntro.setText(FileUtils.readFileFromRawDirectory(R.raw.intro));
        Button btnGo = findViewById(R.id.btn_go);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro is not finished here, so Back from the chapter list returns to this
                // screen.
                startActivity(new Intent(IntroActivity.this,MainActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
