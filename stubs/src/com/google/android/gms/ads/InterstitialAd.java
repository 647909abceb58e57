package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial (no registry here serves that SDK; no network): an
 * empty ad unit id fails to load, any other id loads; show() reports the ad closed. Every result
 * comes later on the main thread, never inside loadAd.
 */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(1); // the SDK's code for an invalid request
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Shows nothing; the SDK displays a full-screen ad and reports it closed only once the user
     * dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            main.post(() -> listener.onAdClosed());
        }
    }
}
