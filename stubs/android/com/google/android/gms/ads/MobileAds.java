// Stand-in for the ad service's MobileAds (not served here): the called member only; it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, whereas the library's call starts the ads SDK before any ad loads.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
