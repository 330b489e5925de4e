// Stand-in for the ad service's InterstitialAd (not served here): it never loads, so never shows, an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped and never called, and show does nothing; the library reports
     * loading, opening and closing to it and shows the ad.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
