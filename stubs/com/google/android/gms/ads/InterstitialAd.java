// Stand-in for the Google Mobile Ads interstitial: serves no ads. Loading reports onAdLoaded, so the
// app's own listener runs; showing has nothing to show and reports onAdClosed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Called at once here; the real call reports later and only on success.
        listener.onAdLoaded();
    }

    public void show() {
        listener.onAdClosed();
    }
}
