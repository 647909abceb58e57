/*
 * The flow starts in onCreate, which starts ad loads from IDs held in MainClassApplication_ and
 * asks for WRITE_SETTINGS when it is missing. OnClick then sets the isRing/isAlarm flags and
 * starts DownloadTask. Its background thread saves the file, and onPostExecute passes the file on
 * the main thread to setringtune, which reads those flags again and hands off to
 * showAds_NextActivity. The flags and mSong are activity fields read only after the download
 * returns, so they must be set before download is called. One progressDialog is shared by the
 * download and every ad path, which is why dismissdialog guards on isShowing.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one song. It downloads the song file, registers it in MediaStore and makes it the
 * default ringtone, alarm or notification sound. Every path but a failed download then ends in
 * CompletedEndActivity9_ with a "message" extra naming the choice.
 */
public class MenuSelectActivity8_ extends AppCompatActivity  {
    /**
     * The Google interstitial is recreated on every call to showAds_NextActivity; its listener
     * owns the hand-off to the result screen.
     */
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    /**
     * The Serializable "nameoftune" extra replaces this when present; otherwise download and
     * setringtune read this freshly constructed Song.
     */
    Song mSong = new Song();
    Context context;
    /**
     * Read in setringtune after the download completes. isRing takes precedence, so the ringtone
     * button does not need to clear isAlarm.
     */
    boolean isRing = true, isAlarm = false;
    MainClassApplication_ mainClassApplication;
    /**
     * The Facebook interstitial is kept in a field so onDestroy can destroy it.
     */
    com.facebook.ads.InterstitialAd mInterstitialAd;
    LinearLayout adView;
    NativeAdLayout nativeAdLayout;
    /**
     * Kept in a field so the load callback can compare the ad it receives against it, and so
     * onDestroy can release it.
     */
    NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_menu_act);
            // Applies Regular.ttf to every text leaf under the content root once the layout is
            // set.
            setTypeface(getWindow().getDecorView().findViewById(android.R.id.content));
            // The cast throws ClassCastException if the running Application is not a
            // MainClassApplication_.
            mainClassApplication = (MainClassApplication_) getApplication();
             progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        if (getIntent().hasExtra("nameoftune")) {
            mSong = (Song) getIntent().getSerializableExtra("nameoftune");
        }
        // A non-empty fullface7 ID starts a Facebook interstitial; showfbads may show the wait
        // dialog until the ad loads or fails.
        if(mainClassApplication.getFullface7().length() > 0){
            showfbads();
        }
        // The Facebook native ad takes precedence. The Google template is made visible and loaded
        // only when face_ntv3 is empty.
        if(mainClassApplication.getFace_ntv3().length() > 0){
          loadNativeADs();
        }else {
            //nativeads
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            nativeads();
        }
        // The application context is stored and used for the permission check, toasts and settings
        // calls that outlive the dialog.
        context = getApplicationContext();
        // below M the manifest's WRITE_SETTINGS permission grants it
        boolean canWrite = true;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWrite = Settings.System.canWrite(context);
        }
        // Without the permission, the system screen for granting this package write access opens.
        // This repeats on every onCreate until the permission is granted.
        if(!canWrite) {
                Toast.makeText(getApplicationContext(), "To set ringtone we need permission please enable.",
                        Toast.LENGTH_LONG).show();

                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));

                startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation explicitly restarts SoundActivity7_ and finishes this screen instead of
        // popping the back stack.
        startActivity(new Intent( MenuSelectActivity8_.this,SoundActivity7_.class));
        finish();
    }

    public void download(String link) {

       // The DownloadTask constructor shows the progress dialog at once. The empty string passed
       // to execute is ignored because doInBackground reads link from the field.
       DownloadTask task = new DownloadTask(link);
       task.execute("");
    }

    public void setringtune(File file){
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        // Seconds since the epoch are appended to the title. For example, song "Bell" at 1234 s
        // becomes "Bell_1234", so repeated saves get distinct titles.
        long currentTime = System.currentTimeMillis() / 1000;
        String timeStamp = Long.valueOf(currentTime).toString();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE,mSong.getName()+"_"+timeStamp);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");
        contentValues.put(MediaStore.MediaColumns.SIZE,file.length());
        contentValues.put(MediaStore.Audio.Media.ARTIST,mSong.getName());
        // All four flags are set so the one row qualifies for every sound picker, whichever slot
        // is assigned below.
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE,true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM,true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC,true);

        Uri newUri = null;
        try {
            // getContentUriForPath picks the internal or external audio table from the path. If
            // the insert throws, newUri stays null, the toString calls below throw inside their
            // own try blocks, and only a log line records it before navigation continues.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

            newUri = contentResolver.insert(uri, contentValues);
        } catch (Exception t) {
            Log.e("Exception", "" + t.getMessage());
        }
        // isRing takes precedence over isAlarm, and only when both are false is the notification
        // sound set.
        if (isRing){
            try {
                // Both the RingtoneManager default and the Settings.System key are written. Both
                // need the write-settings permission requested in onCreate; a failure is only
                // logged.
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_RINGTONE, newUri);

                Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());

            } catch (Exception t){
                Log.e("Exception",""+t.getMessage());
            }
        }else if (isAlarm){
            //for alarm
            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_ALARM, newUri);

                Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri.toString());

            } catch (Exception t){
                Log.e("Exception",""+t.getMessage());
            }
        }
        else{
            //for notification ringtone
            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_NOTIFICATION, newUri);

                Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, newUri.toString());

            } catch (Exception t){
                Log.e("Exception",""+t.getMessage());
            }
        }

        // Shows the dialog again, subject to progress_4, while the follow-up interstitial loads;
        // that ad's listener dismisses it.
        showdialog();
        // The message follows the same precedence as the branch above, so the result screen names
        // the slot that was actually set.
        if(isRing){
            showAds_NextActivity("ringtone");
        }else if(isAlarm){
            showAds_NextActivity("alarm");
        }else {
            showAds_NextActivity("notification");
        }
    }

    private void showfbads() {
        showdialog();
        // Requesting Interstitial Ad
        String placementId = mainClassApplication.getFullface7();
        // The placement ID comes from fullface7, which onCreate checked is non-empty before
        // calling.
        mInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId);

        mInterstitialAd.loadAd();
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load only dismisses the dialog, and the user stays on this screen.
                dismissdialog();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                dismissdialog();
                // The ad is shown as soon as it loads. The dismiss callback is empty, so closing
                // it returns to this screen.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    private void loadNativeADs() {
        /**
         * Create a new NativeAd instance
         */
         nativeAd = new NativeAd(getApplicationContext(), mainClassApplication.getFace_ntv3());

        /**
         * Create a NativeAdListener and override its onAdLoaded() method to get a callback when the ad is loaded and ready to be displayed.
         */
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                Log.e("onError","onError : "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native Ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad to into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                // Ad impression logged callback

            }
        });

        // Load the Native Ad into the Ad Unit.
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier interaction registration before the views are rebound.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The options view is placed at index 0 after removeAllViews, so repeated inflation never
        // stacks more than one.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button receive clicks; the media and icon views are
        // passed separately as the ad's display slots.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed only if their load path ran; the null checks cover screens
        // where the IDs were empty.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns the saved File, or null after any exception; onPostExecute turns null into a toast
     * and a File into setringtune. It shares mSong and progressDialog with the enclosing activity.
     */
    class DownloadTask extends AsyncTask<String, Void, File> {
        String link;
        public DownloadTask(String link)  {
            this.link = link;
            progressDialog.show();
        }
        protected File doInBackground(String... str) {
            File songFile = null;
            try {
                // Saves into a "My Ringtone" folder at the external storage root. If mkdirs fails,
                // the FileOutputStream below throws and the task returns null.
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root + "/My Ringtone");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Wrapping the name in a File and taking getName keeps only the last path segment,
                // so a song named "a/b" is saved as "b.mp3" inside the folder.
                String name = new File(mSong.getName() + ".mp3").getName();

                songFile = new File(folder, name);
                // An existing file with that name is deleted so the new download replaces it.
                if (songFile.exists()) {
                    songFile.delete();
                }

                URL url = new URL(link);
                // This connection is used only to log the content length; the bytes come from a
                // second stream opened by url.openStream.
                URLConnection connection = url.openConnection();

                connection.connect();
                Log.e("lenghtOfFile",""+connection.getContentLength());
                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(songFile)) {

                // The try-with-resources block closes both streams even when a read or write
                // throws.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total counts read calls, not bytes; the number of bytes written each time is
                    // count.
                    total += 1;
                    Log.e("while",""+total);
                    output.write(data, 0, count);
                }

                output.flush();
                }
                return songFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            // After an exception nothing was saved whole, so nothing is set.
            return null;
        }

        /**
         * Runs on the main thread, so the toast and setringtune can touch the UI directly.
         */
        protected void onPostExecute(File f) {
            progressDialog.dismiss();
            if (f == null) {
                Toast.makeText(getApplicationContext(), "Download failed, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            setringtune(f);
        }
    }

    private void showAds_NextActivity(final String message) {
        // Each call builds a new Google interstitial from the mobfull8 ID. Closing, clicking or
        // failing to load the ad, as well as the else branch, each start CompletedEndActivity9_
        // with the message and finish this screen.
        String adUnitId = mainClassApplication.getMobfull8();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!interstitialAd.isLoaded()){
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //next activity
                    super.onAdClosed();
                    // A click already opened the result screen and finished this one.
                    if (isFinishing()) return;
                    Intent intent = new Intent(getApplicationContext(), CompletedEndActivity9_.class);
                    intent.putExtra("message",message);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdClicked() {
                    // A click leaves for the ad, so the result screen opens now; the later
                    // onAdClosed then finds isFinishing true and does nothing.
                    super.onAdClicked();
                    Intent intent = new Intent(getApplicationContext(), CompletedEndActivity9_.class);
                    intent.putExtra("message",message);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The dialog is dismissed before show so it does not remain behind the
                    // interstitial.
                    dismissdialog();
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The failure code is logged, then the flow continues, so a missing ad never
                    // blocks the user from reaching the result screen.
                    super.onAdFailedToLoad(i);
                    Log.e("adError","onError: "+i);
                    dismissdialog();
                    Intent intent = new Intent(getApplicationContext(), CompletedEndActivity9_.class);
                    intent.putExtra("message",message);
                    startActivity(intent);
                    finish();
                }


            });
        }else{
            dismissdialog();
            Intent intent = new Intent(getApplicationContext(), CompletedEndActivity9_.class);
            intent.putExtra("message",message);
            startActivity(intent);
            finish();
        }
    }

    private void nativeads() {
        // The Google native ad uses the ntv3 ID and is loaded only when face_ntv3 is empty.
        AdLoader adLoader = new AdLoader.Builder(this, mainClassApplication.getNtv3())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                TemplateView template = findViewById(R.id.my_template);
                        // The template is made visible again, since onCreate already showed it
                        // before the load.
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showdialog(){
        // Unboxes getProgress_4. When it is false the dialog never appears, and dismissdialog then
        // does nothing.
        if (mainClassApplication.getProgress_4()){
            progressDialog.show();
        }

    }
    public void dismissdialog(){
        // The guards let any ad callback call this whether or not the dialog was shown.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    public void OnClick(View view) {
        // The three sound buttons set the flags and then download. The caller tune button and any
        // other view skip the download and go straight to the ad and result screen, with
        // "callertune" or an empty message.
        switch (view.getId()) {
            case R.id.ringtone:
                isRing = true;
                download(mSong.getLink());
                break;
            case R.id.alarm:
                // Both flags are set explicitly here because either may still be true from an
                // earlier choice on this screen.
                isRing = false;
                isAlarm = true;
                download(mSong.getLink());
                break;
            case R.id.notificationset:
                isRing = false;
                isAlarm = false;
                download(mSong.getLink());
                break;
            case R.id.callertune:
                showdialog();
                showAds_NextActivity("callertune");
                break;

            default:
                showdialog();
                showAds_NextActivity("");
                break;

        }
    }

    /**
     * Walks the view tree depth first. A ViewGroup with children only recurses into them, and each
     * TextView leaf gets Regular.ttf, loaded from assets anew for every view.
     */
    public void setTypeface(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() != 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTypeface(viewGroup.getChildAt(i));
                }
                return;
            }
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        }
    }
}
