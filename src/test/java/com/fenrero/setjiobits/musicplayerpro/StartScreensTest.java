/*
 * Robolectric tests of StartActivity2_, the start screen, and of the login and MyRing_tone screens
 * after it. startScreen runs the splash against ConfigServer and opens the first activity it
 * starts. The other tests open their screen directly on an app that Phone.configured has filled.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private static Activity startScreen() throws Exception {
        Phone.splashRetry(Phone.SERVER.url());
        return Phone.open(Phone.nextStarted());
    }

    @Test
    public void shareSendsTheAppsMessage() throws Exception {
        Activity start = startScreen();
        start.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the fixed start of the share text is checked; what follows it is not pinned.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out this music app for set caller tune : "));
    }

    @Test
    public void startOpensLoginAfterInterstitial() throws Exception {
        Activity start = startScreen();
        start.findViewById(R.id.startapp).performClick();
        // Nothing is started at the click itself: the interstitial comes first.
        // Login_app_Activity3_ starts only once nextStarted runs the looper.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(Login_app_Activity3_.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }

    @Test
    public void nativeAdLandsInContainerWhenAudienceNetworkIdSetElseInTemplate() throws Exception {
        Activity start = startScreen();
        // Idling runs posted main-thread work, so the ad view is in place before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.GONE, start.findViewById(R.id.my_template).getVisibility());

        ((MainClassApplication_) start.getApplication()).setFace_ntv1("");
        Activity withoutId = Phone.open(start.getIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) withoutId.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, withoutId.findViewById(R.id.my_template).getVisibility());
        assertEquals(1, ((ViewGroup) withoutId.findViewById(R.id.my_template)).getChildCount());
    }

    @Test
    public void loginStoresGoToSoLaterStartsOpenMyRingtone() throws Exception {
        Activity login = Phone.open(new Intent(Phone.configured(), Login_app_Activity3_.class));
        login.findViewById(R.id.login).performClick();
        // Preferences persist across both splash runs within this test, so the second run goes
        // straight to MyRing_toneActivity5_.
        assertTrue(login.getSharedPreferences("Ringtone", Context.MODE_PRIVATE).getBoolean("goTo", false));
        assertEquals(MyRing_toneActivity5_.class.getName(), Phone.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());

        Phone.splashRetry(Phone.SERVER.url());
        assertEquals(MyRing_toneActivity5_.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myRingtoneOpensSongListAndStaysBelowIt() throws Exception {
        Activity myRingtone = Phone.open(new Intent(Phone.configured(), MyRing_toneActivity5_.class));
        myRingtone.findViewById(R.id.myringtone).performClick();
        assertEquals(SoundActivity7_.class.getName(), Phone.nextStarted().getComponent().getClassName());
        assertFalse(myRingtone.isFinishing());
    }
}
