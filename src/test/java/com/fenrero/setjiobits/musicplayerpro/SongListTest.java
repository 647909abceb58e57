/*
 * Robolectric tests of SoundActivity7_, the song list. openSongList configures the app, registers
 * every song link with ShadowMediaPlayer, builds the activity and idles the looper so the
 * RecyclerView binds its rows. Helpers read a row's view, the play icon's resource id and the
 * private player. The tests then tap play and the more option and check icons, the meter,
 * playback, permission prompts and the interstitial before MenuSelectActivity8_.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    private SoundActivity7_ list;

    @Before
    public void openSongList() throws Exception {
        for (Song song : Phone.configured().getSongs()) {
            // MediaInfo(1000, 0) makes each song 1000 ms long, prepared with no delay; a link with
            // no entry would be rejected by ShadowMediaPlayer.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getLink()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        list = Robolectric.buildActivity(SoundActivity7_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Idling first lets pending clicks and adapter updates rebind the rows.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.rcView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, e.g.
        // R.drawable.pause while playing.
        return shadowOf(((ImageView) row.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer player() {
        // mediaPlayer is a private field of SoundActivity7_, so renaming it breaks this reflection
        // at run time, not at compile time.
        return ReflectionHelpers.getField(list, "mediaPlayer");
    }

    @Test
    public void listsSongsWithSpaces() {
        assertEquals("Morning Alarm Beep", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Soft Bell", ((TextView) row(2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void playShowsPauseAndMeterUntilSecondTapOrSongEnd() {
        row(1).findViewById(R.id.play).performClick();
        assertEquals(R.drawable.pause, icon(row(1)));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.vumeter).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.vumeter).getVisibility());
        assertTrue(player().isPlaying());

        row(1).findViewById(R.id.play).performClick();
        assertEquals(R.drawable.play, icon(row(1)));
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.vumeter).getVisibility());
        assertFalse(player().isPlaying());

        row(1).findViewById(R.id.play).performClick();
        assertTrue(player().isPlaying());
        // 2 s of looper time passes the 1000 ms length set in openSongList, so completion fires
        // and the row must go back to play with the meter hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.play, icon(row(1)));
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.vumeter).getVisibility());
    }

    @Test
    public void optionWithoutPermissionAsksAndToastsTheAnswer() {
        row(0).findViewById(R.id.more).performClick();
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // Request code 100 is passed by hand and must match the code the activity checks. A denied
        // answer and a granted answer each get their own toast.
        list.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted, please allow permission to proceed.", ShadowToast.getTextOfLatestToast());
        list.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted, please click menu to set a tune.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionWithPermissionOpensSetAsAfterInterstitial() throws Exception {
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(2).findViewById(R.id.more).performClick();
        Intent next = Phone.nextStarted();
        assertEquals(MenuSelectActivity8_.class.getName(), next.getComponent().getClassName());
        assertEquals("Soft_Bell", ((Song) next.getSerializableExtra("nameoftune")).getName());
    }

    @Test
    public void interstitialClickedThenClosedOpensSetAsOnce() {
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(2).findViewById(R.id.more).performClick();
        // The interstitial's private listener is read by reflection and called directly. A click
        // followed by a close must start the set-as screen once, which the second null check
        // proves.
        AdListener ad = ReflectionHelpers.getField(list.interstitialAd, "listener");
        ad.onAdClicked();
        ad.onAdClosed();
        assertEquals(MenuSelectActivity8_.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
