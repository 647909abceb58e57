package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native ad (no registry here serves that SDK): it carries no text
 * and no call to action.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
