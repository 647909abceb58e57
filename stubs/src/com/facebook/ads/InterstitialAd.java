package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial (see Ad): show() reports it displayed, then
 * dismissed, later on the main thread; after destroy() it reports nothing.
 */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Shows nothing, where the SDK displays a full-screen ad.
     */
    public void show() {
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
