package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for Google Mobile Ads' native ad loader (no registry here serves that SDK; no network):
 * any non-empty ad unit id delivers one native ad, later on the main thread; an empty id delivers
 * none.
 */
public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        listener = builder.listener;
    }

    /**
     * Ignores the request and uses no network, unlike the SDK, which asks Google's servers.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId != null && !adUnitId.isEmpty() && listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd()));
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
