package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for Google's native ad template view (not served by any registry here): a native ad set
 * on it shows as one "Ad" badge, since the stand-in ad carries no text.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the style, which the library applies to its views.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        TextView badge = new TextView(getContext());
        badge.setText("Ad");
        removeAllViews();
        addView(badge);
    }
}
