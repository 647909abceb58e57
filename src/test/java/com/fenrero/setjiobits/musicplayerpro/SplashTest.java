package com.fenrero.setjiobits.musicplayerpro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void offlineShowsToastAndRetry() {
        Phone.network(false);
        SplshActivity1_ splash = org.robolectric.Robolectric.buildActivity(SplshActivity1_.class).setup().get();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void retryFetchesConfigThenOpensStart() throws Exception {
        SplshActivity1_ splash = Phone.splashRetry(Phone.SERVER.url());
        Intent next = Phone.nextStarted();
        assertEquals(StartActivity2_.class.getName(), next.getComponent().getClassName());
        MainClassApplication_ app = (MainClassApplication_) splash.getApplication();
        assertEquals(3, app.getmRestulsongs().size());
    }
}
