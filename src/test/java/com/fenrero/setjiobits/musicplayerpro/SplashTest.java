/*
 * Robolectric tests of SplshActivity1_: the offline start, a retry that fills
 * MainClassApplication_ from ConfigServer before StartActivity2_ is started, and two failed
 * retries. Each failed retry must leave the retry button visible with nothing started.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ConfigServer;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void offlineShowsToastAndRetry() throws Exception {
        SplshActivity1_ splash = Phone.launchOffline();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void retryFillsAppFromServerThenOpensStartAfterInterstitial() throws Exception {
        SplshActivity1_ splash = Phone.splashRetry(Phone.SERVER.url());
        Intent next = Phone.nextStarted();

        MainClassApplication_ app = (MainClassApplication_) splash.getApplication();
        assertEquals("stub-interstitial-1", app.getMobfull1());
        assertEquals("stub-interstitial-8", app.getMobfull8());
        assertEquals("stub-native-4", app.getNtv4());
        assertEquals("stub-an-interstitial-7", app.getFullface7());
        assertEquals("stub-an-native-1", app.getFace_ntv1());
        assertEquals("", app.getFace_ntv2());
        assertEquals(true, app.getProgress_1());
        assertEquals(false, app.getProgress_4());
        assertEquals(3, app.getSongs().size());
        assertEquals("Short_Ping", app.getSongs().get(1).getName());
        // The link holds the server's own port, so it is compared against Phone.SERVER.url() and
        // not a fixed text.
        assertEquals(Phone.SERVER.url() + "songs/Short_Ping.mp3", app.getSongs().get(1).getLink());

        assertEquals(StartActivity2_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverDownShowsRetryAgain() throws Exception {
        // A server started and stopped at once gives a loopback URL whose port no longer takes
        // connections, so the request fails before any HTTP status.
        ConfigServer down = new ConfigServer(Paths.get("stubs/server"), 0);
        down.stop();
        SplshActivity1_ splash = Phone.splashRetry(down.url());
        // progressDialog is private, so it is read by reflection; the failure path must dismiss it
        // too.
        ProgressDialog dialog = ReflectionHelpers.getField(splash, "progressDialog");

        assertNull(Phone.nextStarted());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void errorStatusShowsRetryAgain() throws Exception {
        // With "songs/" appended, Retrofit asks for songs/config.json, which the song handler
        // answers with 404, so this covers an error status, not a connection failure.
        SplshActivity1_ splash = Phone.splashRetry(Phone.SERVER.url() + "songs/");
        assertNull(Phone.nextStarted());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
    }
}
