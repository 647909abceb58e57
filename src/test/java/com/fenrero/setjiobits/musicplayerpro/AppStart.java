/*
 * Prints a walk through the app's first run. Phone launches the splash offline and it is printed,
 * then the splash retries online against Phone.SERVER. Each activity the app then starts is opened
 * and printed, until nextStarted finds none within its wait. The output goes to System.out to be
 * read by eye and is not asserted.
 */
package com.fenrero.setjiobits.musicplayerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start (README): the app as a phone runs it, under Robolectric. The stub config server, then
 * the manifest's launcher activity with no network connected; then, as a user who turns the network
 * on, the splash pointed at the stub server, the network connected and Retry pressed. Each activity
 * the app asks for is started, and each screen is printed with its visible texts, until the app
 * waits for the user. Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Count of toasts already reported; print reports a toast only when the app's shown-toast
     * count grows past it, so one toast is never printed twice.
     */
    private int toastsPrinted;

    @Test
    public void start() throws Exception {
        SplshActivity1_ splash = Phone.launchOffline();
        print(splash);
        Phone.retryOnline(splash, Phone.SERVER.url());
        // Each pass opens and prints the next started intent; a null from nextStarted ends the
        // walk.
        for (Intent next = Phone.nextStarted(); next != null; next = Phone.nextStarted()) {
            print(Phone.open(next));
        }
        System.out.println("The app waits for the user.");
    }

    private void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsPrinted) {
            toastsPrinted = toasts.size();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view) {
        // Only visible, non-empty TextViews are printed; Buttons are TextViews too, so their
        // labels appear.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
