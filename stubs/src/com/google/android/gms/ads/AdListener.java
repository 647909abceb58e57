package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no registry here serves that SDK): the callbacks the
 * app overrides, each doing nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
