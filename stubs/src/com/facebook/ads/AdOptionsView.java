package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Audience Network's AdOptionsView (see Ad): an empty view where the ad's options go.
 */
public class AdOptionsView extends LinearLayout {

    /**
     * Ignores its arguments; the SDK shows its AdChoices control here.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
