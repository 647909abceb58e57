/*
 * Robolectric tests of MenuSelectActivity8_, the set-as screen. Each test gets an app filled by
 * Phone.configured, opens the screen with a Song in the "nameoftune" extra and clicks a choice. It
 * then checks the saved file, MediaStore, the default tones and the next activity. ConfigServer
 * lists songs sorted by file name, so index 0 is Morning_Alarm_Beep, 1 is Short_Ping and 2 is
 * Soft_Bell.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

    /** The set-as screen for a song, opened as the song list opens it. */
    private static Activity setAs(int song) throws Exception {
        MainClassApplication_ app = Phone.configured();
        Intent intent = new Intent(app, MenuSelectActivity8_.class);
        intent.putExtra("nameoftune", app.getSongs().get(song));
        return Phone.open(intent);
    }

    /**
     * Returns the intent the click started within nextStarted's wait, or null if none was started,
     * which is how a failed download shows.
     */
    private static Intent choose(Activity setAs, int button) throws Exception {
        setAs.findViewById(button).performClick();
        return Phone.nextStarted();
    }

    private static String defaultUri(Activity activity, int type) {
        // String.valueOf turns an unset default (null) into the text "null", which the alarm and
        // notification test compares against.
        return String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(activity, type));
    }

    @Test
    public void withoutWriteSettingsGrantAsksForIt() throws Exception {
        MainClassApplication_ app = Phone.configured();
        // Denies WRITE_SETTINGS through app ops, which is where Android 6 and later keep that
        // grant. The screen is then opened with no song extra at all.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Phone.open(new Intent(app, MenuSelectActivity8_.class));
        assertEquals("To set ringtone we need permission please enable.", ShadowToast.getTextOfLatestToast());
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), asked.getData());
    }

    @Test
    public void ringtoneDownloadsSongAddsItToMediaStoreAndMakesItDefault() throws Exception {
        Activity setAs = setAs(2);
        Intent done = choose(setAs, R.id.ringtone);

        // The song is saved under "My Ringtone" on external storage with its served file name, and
        // its bytes must match the served file exactly.
        File file = new File(Environment.getExternalStorageDirectory(), "My Ringtone/Soft_Bell.mp3");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/songs/Soft_Bell.mp3")), Files.readAllBytes(file.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(setAs.getContentResolver()).getInsertStatements();
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The expected default is the insert URI followed by "/1", the id the shadow resolver gave
        // the first inserted row.
        assertEquals(inserts.get(0).getUri() + "/1", defaultUri(setAs, RingtoneManager.TYPE_RINGTONE));
        assertEquals(CompletedEndActivity9_.class.getName(), done.getComponent().getClassName());
        assertEquals("ringtone", done.getStringExtra("message"));
    }

    @Test
    public void alarmAndNotificationSetTheirOwnDefault() throws Exception {
        Activity alarm = setAs(0);
        assertEquals("alarm", choose(alarm, R.id.alarm).getStringExtra("message"));
        // Picking alarm or notification must leave the ringtone default unset. Each test method
        // runs in a fresh Robolectric environment, so no default is carried over from another
        // test.
        assertEquals("null", defaultUri(alarm, RingtoneManager.TYPE_RINGTONE));
        assertTrue(defaultUri(alarm, RingtoneManager.TYPE_ALARM).startsWith("content://media/"));

        Activity notification = setAs(1);
        assertEquals("notification", choose(notification, R.id.notificationset).getStringExtra("message"));
        assertEquals("null", defaultUri(notification, RingtoneManager.TYPE_RINGTONE));
        assertTrue(defaultUri(notification, RingtoneManager.TYPE_NOTIFICATION).startsWith("content://media/"));
    }

    @Test
    public void callerTuneGoesStraightToResultScreenWhichShowsIt() throws Exception {
        // A non-null intent from choose means the result screen was started; opening it checks
        // that the extra reaches the message view.
        Intent done = choose(setAs(0), R.id.callertune);
        assertEquals(CompletedEndActivity9_.class.getName(), done.getComponent().getClassName());
        assertEquals("callertune", ((TextView) Phone.open(done).findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void backReturnsToSongList() throws Exception {
        Activity setAs = setAs(0);
        // Back does more than pop the stack: it explicitly starts SoundActivity7_ and finishes
        // this screen.
        setAs.onBackPressed();
        assertEquals(SoundActivity7_.class.getName(), shadowOf(setAs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setAs.isFinishing());
    }

    @Test
    public void failedDownloadSaysSoAndSetsNothing() throws Exception {
        Song missing = new Song();
        missing.name = "Missing";
        // The link names a file ConfigServer does not have, so the download gets a 404.
        missing.link = Phone.SERVER.url() + "songs/Missing.mp3";
        Intent intent = new Intent(Phone.configured(), MenuSelectActivity8_.class);
        Activity setAs = Phone.open(intent.putExtra("nameoftune", missing));

        assertNull(choose(setAs, R.id.ringtone));
        assertEquals("Download failed, please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(setAs.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void belowAndroid6OpensWithoutAskingForWriteSettings() throws Exception {
        MainClassApplication_ app = Phone.configured();
        // SDK_INT is set by reflection to 22 (Android 5.1), after the app is configured, so only
        // the set-as screen runs under it. With no write-settings step, nothing is started.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        Phone.open(new Intent(app, MenuSelectActivity8_.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
