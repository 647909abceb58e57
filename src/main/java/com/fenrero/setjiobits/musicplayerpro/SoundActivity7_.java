/*
 * Lists the application's songs in a RecyclerView, plays a tapped song's link through one
 * MediaPlayer, and opens MenuSelectActivity8_ with the chosen Song after its more button is
 * tapped. onCreate builds the list from the application object and, depending on which ad ids that
 * object holds, starts a Facebook interstitial and then either a Facebook or a Google native ad.
 * Taps return through the ringtoneClick callbacks: onSongClick toggles playback and keeps the
 * adapter's current position in step, while onOptionClick checks the storage write permission and
 * then runs a Google interstitial whose load, close, click or failure each lead to the next
 * screen. The player is released on back press or in onDestroy.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundActivity7_ extends AppCompatActivity implements RingtoneAdapter.ringtoneClick {
    RecyclerView rcView;
    private ArrayList<Song> ringtoneArrayList;
    private RingtoneAdapter ringtoneAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Link of the song now playing, or "" when nothing plays; onSongClick compares taps against
     * it.
     */
    private String currentSong;
    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd mInterstitialAd;
    /**
     * Song from the last allowed option tap, sent as the "nameoftune" extra. It stays an empty new
     * Song() until then.
     */
    Song mSong = new Song();
    MainClassApplication_ mainClassApplication;
    /**
     * Shown while an interstitial loads, and only when the application's getProgress_3 returns
     * true.
     */
    ProgressDialog progressDialog;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_set);
        // The font is applied once to the whole content tree, right after the layout is set.
        setTypeface(getWindow().getDecorView().findViewById(android.R.id.content));
        mainClassApplication = (MainClassApplication_) getApplication();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        rcView = findViewById(R.id.rcView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcView.setLayoutManager(manager);
        // One player is reused for every song; onSongClick resets it before each new source.
        mediaPlayer = new MediaPlayer();
        currentSong = "";
        ringtoneArrayList = new ArrayList<>();
        // initfile needs rcView and ringtoneArrayList from the lines above, so it must run after
        // them.
        initfile();
        // A non-empty Facebook interstitial id starts that ad at once; an empty id skips it.
        if (mainClassApplication.getFullface6().length() > 0) {
            showfbads();
        }
        // A non-empty Facebook native id picks the Facebook native ad; otherwise the Google
        // template is made visible and filled by nativeads.
        if (mainClassApplication.getFace_ntv2().length() > 0) {
            loadNativeADs();
        } else {
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            nativeads();
        }
    }

    private void showfbads() {
        // The dialog shown here is dismissed by onError or onAdLoaded, and the interstitial is
        // shown as soon as it loads.
        showdialog();
        String placementId = mainClassApplication.getFullface6();
        mInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId);
        mInterstitialAd.loadAd();
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dismissdialog();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dismissdialog();
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void loadNativeADs() {

        nativeAd = new NativeAd(getApplicationContext(), mainClassApplication.getFace_ntv2());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

                Log.e("onError", "onError : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Ignore ads that are not the current request
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inflates the Facebook native layout into native_ad_container, puts the AdChoices view into
     * ad_choices_container, fills in the ad text and registers only the title and call-to-action
     * button as clickable.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        // Old children are cleared first, so a repeated load does not stack several AdChoices
        // views.
        adChoicesContainer.removeAllViews();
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // The Facebook ads and the player are released here, however the screen ends.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSongClick(int position, String currentSong, ImageView imageView, VuMeterView vumeter) {

        // The listener is set again on each tap and replaces the earlier one, so on completion it
        // resets only the icon and meter of the row tapped last. Clearing currentSong makes the
        // next tap on that row start the song again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.pause();
                vumeter.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.play);
                SoundActivity7_.this.currentSong = "";
                ringtoneAdapter.setCurrentPosition(RecyclerView.NO_POSITION);
            }
        });
        // The new link is compared with != against the stored String. When they differ, the song
        // starts from the beginning; otherwise the current song pauses. Example: the first tap on
        // row 2 plays it, a second tap pauses it and clears currentSong, and a third tap passes
        // this check again, so reset runs and playback restarts from the start.
        if (this.currentSong != currentSong) {
            this.currentSong = currentSong;
            try {
                // reset puts the player back in its idle state, so setDataSource is allowed even
                // after an earlier song was prepared.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(currentSong);
                // prepare blocks until the source is ready. On IOException nothing plays, so no
                // row is left in the pause state.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                Log.e("song", "prepare() failed");
                this.currentSong = "";
                ringtoneAdapter.setCurrentPosition(RecyclerView.NO_POSITION);
                return;
            }
            imageView.setImageResource(R.drawable.pause);
            vumeter.setVisibility(View.VISIBLE);
            // Storing the position in the adapter keeps the pause icon on this row when rows are
            // rebound or recycled.
            ringtoneAdapter.setCurrentPosition(position);
        } else {
            // After this pause, currentSong is "", so the next tap goes through reset and prepare
            // again instead of resuming.
            mediaPlayer.pause();
            vumeter.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.play);
            this.currentSong = "";
            ringtoneAdapter.setCurrentPosition(RecyclerView.NO_POSITION);
        }
        ringtoneAdapter.notifyDataSetChanged();

    }

    public boolean checkWritePermission() {
        // True only when the permission is granted to this app or to its caller.
        int result = this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 100 is the request code sent by onOptionClick. Only the first result is checked
            // because a single permission is requested.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing proceeds on its own after a grant; the user must tap the menu button
                    // again.
                    Toast.makeText(this, "Permission granted, please click menu to set a tune.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission not granted, please allow permission to proceed.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onOptionClick(int pos, Song mSong) {
        // When the permission is missing, only the request is made and mSong stays unchanged.
        if (checkWritePermission()) {
            this.mSong = mSong;
            showdialog();
            showAds_NextActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private void initfile() {
        // The application's songs are copied into this screen's list, and the adapter then reads
        // that same list.
        ringtoneArrayList.addAll(mainClassApplication.getSongs());
        ringtoneAdapter = new RingtoneAdapter(this, ringtoneArrayList, this);
        rcView.setAdapter(ringtoneAdapter);
    }


    @Override
    public void onBackPressed() {
        // Back press stops and releases the player at once. Leaving through the ad flow pauses it,
        // and onDestroy releases it.
        super.onBackPressed();
        // Setting the field to null makes onDestroy skip a second release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates a new Google interstitial on every call. Each listener outcome (close, click or
     * failure) and the else branch pause the player, send mSong to MenuSelectActivity8_ and finish
     * this screen.
     */
    private void showAds_NextActivity() {
        String mobFull7 = mainClassApplication.getMobfull7();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(mobFull7);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The dialog is dismissed before the ad covers the screen.
                    dismissdialog();
                    super.onAdLoaded();
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A click already opened the next screen and finished this one.
                    if (isFinishing()) return;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    Intent intent = new Intent(getApplicationContext(), MenuSelectActivity8_.class);
                    intent.putExtra("nameoftune", mSong);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    Intent intent = new Intent(getApplicationContext(), MenuSelectActivity8_.class);
                    intent.putExtra("nameoftune", mSong);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    dismissdialog();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    Log.e("adError", "onError: " + i);
                    Intent intent = new Intent(getApplicationContext(), MenuSelectActivity8_.class);
                    intent.putExtra("nameoftune", mSong);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            dismissdialog();
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            Intent intent = new Intent(getApplicationContext(), MenuSelectActivity8_.class);
            intent.putExtra("nameoftune", mSong);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads a Google native ad through AdLoader and shows it in my_template with the default
     * template style.
     */
    private void nativeads() {
        String unit = mainClassApplication.getNtv2();
        AdLoader adLoader = new AdLoader.Builder(this, unit)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }

                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showdialog() {
        // The dialog appears only when the application's flag allows it.
        if (mainClassApplication.getProgress_3()) {
            progressDialog.show();
        }
    }

    public void dismissdialog() {
        // The null and isShowing checks let every ad callback call this method, even when the
        // dialog was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same recursive font walk as the adapter's, using this activity's assets. onCreate applies it
     * to the content view.
     */
    public void setTypeface(View view) {
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
            } else if (view instanceof Button) {
                ((Button) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
            }
            return;
        }

        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View childAt = ((ViewGroup) view).getChildAt(i);
            setTypeface(childAt);
        }
    }
}
