/*
 * Start screen that sets the asset font on its layout, shows a Facebook interstitial and a native
 * ad, and then opens the login screen through a Google interstitial. Every ad ID and progress flag
 * comes from the shared application object that the splash filled. A non-empty Facebook
 * full-screen ID triggers the Facebook interstitial. The native slot uses Facebook when its native
 * ID is set and the Google template otherwise. The start button opens the login screen through
 * showAds_NextActivity, and the share button sends the store link as text.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class StartActivity2_ extends AppCompatActivity {

   /**
    * Google interstitial, recreated in showAds_NextActivity each time the start button is pressed.
    */
   InterstitialAd interstitialAd;


   MainClassApplication_ mainClassApplication;
   ProgressDialog progressDialog;
   NativeAdLayout nativeAdLayout;
   LinearLayout adView;

   /**
    * Facebook interstitial shown on entry, and released in onDestroy.
    */
   com.facebook.ads.InterstitialAd mInterstitialAd;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_start_app);
      setTypeface(getWindow().getDecorView().findViewById(android.R.id.content));
      mainClassApplication = (MainClassApplication_) getApplication();
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("please wait...");
      // An empty Facebook full-screen ID skips the entry interstitial entirely.
      if (mainClassApplication.getFullface1().length()>0){
         showfbads();
      }
      // Exactly one native ad source runs: Facebook when its ID is non-empty, or else the Google
      // template, which is made visible before loading.
      if (mainClassApplication.getFace_ntv1().length()>0){
         loadNativeADs();
      }else {
         findViewById(R.id.my_template).setVisibility(View.VISIBLE);
         nativeads();
      }

   }

   /**
    * Shows the dialog if the second progress flag is set, then loads the Facebook interstitial and
    * shows it once loaded. An error only dismisses the dialog, and the user stays on this screen.
    */
   private void showfbads() {
      showdialog();
      String placementId = mainClassApplication.getFullface1();
      mInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId );
      // Load a new interstitial ad
      mInterstitialAd.loadAd();

      // Set listeners for the Interstitial Ad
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
            dismissdialog();
         }

         @Override
         public void onAdLoaded(Ad ad) {
            dismissdialog();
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
   /**
    * Loads a Facebook native ad and fills the layout in inflateAd once it arrives; an error is
    * only logged, so the container stays empty.
    */
   private void loadNativeADs() {

      nativeAd = new NativeAd(getApplicationContext(), mainClassApplication.getFace_ntv1());

      nativeAd.setAdListener(new NativeAdListener() {


         @Override
         public void onError(Ad ad, AdError adError) {
            Log.e("onError", "onError : "+adError.getErrorMessage()

            );
         }

         @Override
         public void onAdLoaded(Ad ad) {
            // Skips callbacks for any ad object other than the current field, so only the latest
            // request fills the layout.
            if (nativeAd == null || nativeAd != ad) {
               return;
            }
            inflateAd(nativeAd);
         }

         @Override
         public void onAdClicked(Ad ad) {

         }

         @Override
         public void onLoggingImpression(Ad ad) {

         }

         @Override
         public void onMediaDownloaded(Ad ad) {

         }

      });
      nativeAd.loadAd();
   }
   NativeAd nativeAd;

   private void inflateAd(NativeAd nativeAd) {
      // Detaches any views from an earlier registration before new views are bound.
      nativeAd.unregisterView();


      nativeAdLayout = findViewById(R.id.native_ad_container);

      // Add the AdOptionsView
      LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
      // Inflated without attaching, then added by hand, so the layout gets exactly one child per
      // call.
      adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
      nativeAdLayout.addView(adView);

      // Looked up on the activity, so this works only after adView is added to the layout above.
      LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
      AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);


      AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
      TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
      MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
      TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
      TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
      TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
      Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);



      nativeAdTitle.setText(nativeAd.getAdvertiserName());
      nativeAdBody.setText(nativeAd.getAdBodyText());
      nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
      // With no call to action the button is INVISIBLE and not GONE, so it keeps its space in the
      // layout.
      nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
      sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


      // Only the title and the call-to-action button are registered as clickable; the body and
      // social text are not.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);

      nativeAd.registerViewForInteraction(
         adView,
         nativeAdMedia,
         nativeAdIcon,
         clickableViews);
   }

   @Override
   protected void onDestroy() {
      // The Facebook interstitial and native ad are released here.
      if (mInterstitialAd != null) {
         mInterstitialAd.destroy();
      }
      if (nativeAd != null) {
         nativeAd.destroy();
      }
      super.onDestroy();
   }
   /**
    * Same flow as the splash ad, but with the second full-screen ID, and every outcome opens
    * Login_app_Activity3_. Closing, clicking and a load failure each start the login screen and
    * finish this one.
    */
   private void showAds_NextActivity() {

      String googleAd = mainClassApplication.getMobfull2();
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(googleAd);
      AdRequest adRequest = new AdRequest.Builder().build();
      if (!interstitialAd.isLoaded()) {
         interstitialAd.loadAd(adRequest);
         interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               super.onAdClosed();
               // A click already opened the login screen and finished this one.
               if (isFinishing()) return;
               Intent intent = new Intent(getApplicationContext(), Login_app_Activity3_.class);
             startActivity(intent);
               finish();
            }

            @Override
            public void onAdClicked() {
               super.onAdClicked();
               Intent intent = new Intent(getApplicationContext(), Login_app_Activity3_.class);
               startActivity(intent);
               finish();
            }

            @Override
            public void onAdLoaded() {
               super.onAdLoaded();
               dismissdialog();
               interstitialAd.show();

            }

            // A failed load still opens the login screen, so the start button always leads on.
            @Override
            public void onAdFailedToLoad(int i) {
               super.onAdFailedToLoad(i);
               Log.e("adError", "onError: " + i);
               dismissdialog();
               Intent intent = new Intent(getApplicationContext(), Login_app_Activity3_.class);
               startActivity(intent);
               finish();

            }
         });
      } else {
         dismissdialog();
         Intent intent = new Intent(getApplicationContext(), Login_app_Activity3_.class);
         startActivity(intent);
         finish();
      }


   }



   /**
    * Click handler that takes a view and dispatches by its id; other ids do nothing.
    */
   public void OnClick(View view) {

      switch (view.getId()) {
         case R.id.shareapp:
            // Sends the store link as plain text through ACTION_SEND, so the user picks any app
            // that accepts text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);

            share.putExtra(Intent.EXTRA_TEXT, "Hey check out this music app for set caller tune : "+ "https://play.google.com/store/apps/details?id=com.fenrero.setjiobits.musicplayerpro");
            share.setType("text/plain");
            startActivity(share);

            break;
         case R.id.startapp:
            // The dialog shows only if the second progress flag is set, and it is cleared when the
            // ad loads or fails.
            showdialog();
            showAds_NextActivity();
       break;
      }
   }

   /**
    * Loads a Google unified native ad with the first native unit ID and binds it to the template
    * with default styling; a failed load leaves the template empty.
    */
   private void nativeads() {
      AdLoader.Builder builder = new AdLoader.Builder(this, mainClassApplication.getNtv1());
      builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

         @Override
         public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

            TemplateView template = findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(unifiedNativeAd);

         }
      });
      AdLoader adLoader = builder.build();
      adLoader.loadAd(new AdRequest.Builder().build());

   }


   public void showdialog() {
      // Shown only when the second progress flag from the config is true.
      if (mainClassApplication.getProgress_2())
         progressDialog.show();
   }

   public void dismissdialog() {
      if (progressDialog != null && progressDialog.isShowing()) {
         progressDialog.dismiss();
      }
   }
   /**
    * Walks the view tree depth-first and gives each TextView leaf the Regular.ttf font from
    * assets. Containers with children are recursed into, and other views are left unchanged.
    */
   public void setTypeface(View view) {
      if (view instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup) view;
         if (viewGroup.getChildCount() != 0) {
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
               setTypeface(viewGroup.getChildAt(i));
            }
         }
      } else if (view instanceof TextView) {
         ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
      } else if (view instanceof Button) {
         ((Button) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
      }
   }
}
