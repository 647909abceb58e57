/*
 * Helper the Robolectric tests share: it owns one ConfigServer, fakes connectivity and drives
 * activities. The usual order is launchOffline, then retryOnline, then nextStarted to collect what
 * the app starts, then open to run it; splashRetry and configured bundle these steps. nextStarted
 * takes intents from the application's started-activity queue, so an intent taken once is gone for
 * later calls.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.ConfigServer;

/**
 * The host's part for tests and the start: the stub config server, the network state, and starting
 * the activities that the app asks for, as the phone's activity manager would.
 */
final class Phone {
    /**
     * Started the first time Phone is used, on any free port (0), and never stopped, so all tests
     * in the run share one server and URL.
     */
    static final ConfigServer SERVER = startServer();

    private Phone() {
    }

    private static ConfigServer startServer() {
        try {
            return new ConfigServer(Paths.get("stubs/server"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Only Wi-Fi is connected, or nothing; each network names its type, as a phone's do. */
    static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
    }

    private static NetworkInfo networkInfo(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // ShadowNetworkInfo.newInstance takes no type name, so the name is written into the
        // private mTypeName, and getTypeName() then reports "MOBILE" or "WIFI".
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** Starts the manifest's launcher activity, the splash, with no network connected. */
    static SplshActivity1_ launchOffline() throws ClassNotFoundException {
        network(false);
        Context context = RuntimeEnvironment.getApplication();
        return (SplshActivity1_) open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** As a user who turns the network on: the splash pointed at serverUrl, the network connected, Retry pressed. */
    static void retryOnline(SplshActivity1_ splash, String serverUrl) {
        // Both host and the network state are set before the click, because the click is what
        // starts the request.
        splash.host = serverUrl;
        network(true);
        splash.findViewById(R.id.retry).performClick();
    }

    static SplshActivity1_ splashRetry(String serverUrl) throws ClassNotFoundException {
        SplshActivity1_ splash = launchOffline();
        retryOnline(splash, serverUrl);
        return splash;
    }

    /** The app object as the splash fills it from the stub config server (the start screen is not opened). */
    static MainClassApplication_ configured() throws Exception {
        SplshActivity1_ splash = splashRetry(SERVER.url());
        // The app is filled before the next activity starts, so waiting for that start means the
        // config is in place; the start intent is dropped unopened.
        nextStarted();
        return (MainClassApplication_) splash.getApplication();
    }

    /** Runs the main looper, and waits for background work, until the app starts an activity (5 s at most). */
    static Intent nextStarted() throws InterruptedException {
        // 50 rounds of 100 ms give 5 s of looper time. Each 50 ms real sleep lets background
        // threads, such as Retrofit's calls, finish between rounds. A null result means nothing
        // was started in that time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the activity that intent names, as the activity manager would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // setup() creates, starts, resumes and shows the activity. The class comes from the
        // intent's component, so the intent must be explicit, or getComponent() is null and this
        // throws.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
