package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the VU meter library's view (no registry here serves it): one solid amber block
 * while it is shown.
 */
public class VuMeterView extends View {

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour, where the library draws moving bars.
        setBackgroundColor(0xFFF9A825);
    }
}
