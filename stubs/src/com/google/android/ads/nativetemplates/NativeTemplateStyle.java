package com.google.android.ads.nativetemplates;

/**
 * Stand-in for Google's native ad template style (not served by any registry here): the default
 * style, with nothing to set.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
