package com.facebook.ads;

/**
 * Stand-in for Audience Network's NativeAdListener (see Ad).
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
