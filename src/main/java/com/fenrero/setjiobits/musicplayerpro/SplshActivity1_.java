/*
 * Splash screen that decrypts its config server address, checks for a connection, fetches the ad
 * and song config, and then moves on to the next screen. The decrypted host from onCreate is the
 * base URL that getmydata hands to Retrofit. A successful response copies every field into the
 * shared MainClassApplication_ object, which later screens read. After a two-second delay an
 * interstitial is loaded, and its listener picks the next activity from the "goTo" preference.
 * With no connection, or when the fetch fails, the retry button stays visible and the user starts
 * the fetch again.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplshActivity1_ extends AppCompatActivity {
    /**
     * Rebuilt on each call to showAdsAndNextActivity, so it never holds an ad from an earlier
     * attempt.
     */
    InterstitialAd interstitialAd;
    Button retry;
    ProgressDialog progressDialog;
    /**
     * Application-wide holder that getmydata fills and that showdialog and showAdsAndNextActivity
     * read back.
     */
    MainClassApplication_ mainClassApplication;
    /**
     * Opened in onCreate before the first getData call, so isGotoMobile always finds it set.
     */
    SharedPreferences sharedPref;

    /**
     * Base64 text of the AES key, passed to getmyurl with two padding characters added.
     */
    public static String jki = "yuiWpv3qjo9tzsidaTL4Bg";
    /**
     * One of three parts of the encrypted host, joined in the order sss1, sss3, sss2 before
     * decryption.
     */
    public static String sss1 = "BjRBybcB0pFKFz";
    public static String sss3 = "SU8ehfnLoV";
    public static String sss2 = "bP/8OLZvqWeBWf08QN4";


    /**
     * Set from getmyurl in onCreate and used as the Retrofit base URL; it stays empty if
     * decryption throws.
     */
    public String host = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        mainClassApplication = (MainClassApplication_) getApplication();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        // Decrypted before any fetch, because getData can call getmydata later in this same
        // method.
        host = getmyurl(jki, sss1 + sss3 + sss2);


        // The "Ringtone" file holds the "goTo" flag that decides which screen comes after the
        // splash.
        sharedPref = getSharedPreferences("Ringtone",
                MODE_PRIVATE);

        retry = findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Fetches at once on launch; the retry listener above calls the same entry point again
        // after a failure.
        getData();
    }

    /**
     * Entry point for both launch and retry: it fetches when a connection is up, and otherwise
     * shows the retry button and a long toast.
     */
    public void getData() {
        if (isInternetAvailable()) {
            getmydata();
        } else {
            retry.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Returns true if any network entry of type WIFI or MOBILE is connected, with the type names
     * compared ignoring case. An empty array, or only other types such as Ethernet, gives false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for (NetworkInfo networkInfo1 : networkInfo) {
            if (networkInfo1.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfo1.isConnected())
                    wifiAvailable = true;

            if (networkInfo1.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfo1.isConnected())
                    mobileAvailable = true;

        }

        if (wifiAvailable || mobileAvailable) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Decrypts value with an AES key made from the Base64 key and returns the result as UTF-8
     * text. The cipher uses the provider's default mode and padding. Any of the caught crypto or
     * encoding errors is printed and gives an empty string.
     */
    public String getmyurl(String key, String value) {
        SecretKeySpec sks = null;
        try {
            // The appended "==" completes the Base64 padding so that the decoded bytes form the
            // AES key.
            sks = new SecretKeySpec((Base64.decode(key + "==", Base64.NO_WRAP)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            // The cipher output is encoded to Base64 and decoded again, so decryptedValue holds
            // the same plaintext bytes.
            byte[] decryptedValue = Base64.decode(android.util.Base64.encodeToString(cipher.doFinal(android.util.Base64.decode(value, android.util.Base64.NO_WRAP)), android.util.Base64.NO_WRAP), Base64.NO_WRAP);
            return new String(decryptedValue, "UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the stored flag and defaults to false, so a fresh install goes to StartActivity2_ and
     * not the ringtone screen.
     */
    public boolean isGotoMobile() {

        return sharedPref.getBoolean("goTo", false);
    }


    /**
     * Loads an interstitial with the first full-screen unit ID from the fetched config. When it
     * loads it is shown. Closing, clicking or a load failure each start MyRing_toneActivity5_ if
     * the goTo flag is set, otherwise StartActivity2_, and then finish this screen.
     */
    private void showAdsAndNextActivity() {
        String googleAd = mainClassApplication.getMobfull1();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(googleAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is created on the line above, so the listener below is what drives navigation.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A click already opened the next screen and finished this one.
                    if (isFinishing()) return;

                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRing_toneActivity5_.class);
                       startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartActivity2_.class);
                      startActivity(intent);
                        finish();
                    }

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRing_toneActivity5_.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartActivity2_.class);
                        startActivity(intent);
                        finish();
                    }

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The dialog is removed before the ad covers the screen.
                    dismissdialog();
                    interstitialAd.show();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("adError", "onError: " + i);
                    dismissdialog();
                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRing_toneActivity5_.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartActivity2_.class);
                        startActivity(intent);
                        finish();
                    }

                }
            });
        } else {
            dismissdialog();
            if (isGotoMobile()) {
                Intent intent = new Intent(getApplicationContext(), MyRing_toneActivity5_.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), StartActivity2_.class);
                startActivity(intent);
                finish();
            }

        }
    }


    /**
     * Shows the progress dialog and hides the retry button, then requests the config from the
     * decrypted base URL. A network failure or a response without a body re-exposes the retry
     * button.
     */
    public void getmydata(){
        progressDialog.show();
        retry.setVisibility(View.GONE);
        // A new Retrofit client is built on each attempt, so a retry always uses the current host.
        Retrofit retroFit = new Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create()).build();
        ConfigService serviceClass = retroFit.create(ConfigService.class);
        Call<ConfigResult> getAllData = serviceClass.getdatafromserver();
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // the views directly.
        getAllData.enqueue(new Callback<ConfigResult>() {
            @Override
            public void onResponse(Call<ConfigResult> call, Response<ConfigResult> response) {
                try {
                    // A null body, as with a non-2xx status, makes the first body() call below
                    // throw. The catch at the end shows the retry button, and no value after that
                    // point is stored.
                    Log.e("hhhhhh", "onResponse: "+response );
                    dismissdialog();
                    mainClassApplication.setMobfull1(response.body().getStr_full_1());
                    mainClassApplication.setMobfull2(response.body().getStr_full_2());
                    mainClassApplication.setMobfull3(response.body().getStr_full_3());
                    mainClassApplication.setMobfull4(response.body().getStr_full_4());
                    mainClassApplication.setMobfull5(response.body().getStr_full_5());
                    mainClassApplication.setMobfull6(response.body().getStr_full_6());
                    mainClassApplication.setMobfull7(response.body().getStr_full_7());
                    mainClassApplication.setMobfull8(response.body().getStr_full_8());
                    mainClassApplication.setNtv1(response.body().getStr_net_1());
                    mainClassApplication.setNtv2(response.body().getStr_net_2());
                    mainClassApplication.setNtv3(response.body().getStr_net_3());
                    mainClassApplication.setNtv4(response.body().getStr_net_4());
                    mainClassApplication.setFullface1(response.body().getStr_fullface_1());
                    mainClassApplication.setFullface2(response.body().getStr_fullface_2());
                    mainClassApplication.setFullface3(response.body().getStr_fullface_3());
                    mainClassApplication.setFullface4(response.body().getStr_fullface_4());
                    mainClassApplication.setFullface5(response.body().getStr_fullface_5());
                    mainClassApplication.setFullface6(response.body().getStr_fullface_6());
                    mainClassApplication.setFullface7(response.body().getStr_fullface_7());
                    mainClassApplication.setFullface8(response.body().getStr_fullface_8());
                    mainClassApplication.setFace_ntv1(response.body().getStr_netface_1());
                    mainClassApplication.setFace_ntv2(response.body().getStr_netface_2());
                    mainClassApplication.setFace_ntv3(response.body().getStr_netface_3());
                    mainClassApplication.setFace_ntv4(response.body().getStr_netface_4());
                    mainClassApplication.setProgress_1(response.body().getProgress_1());
                    mainClassApplication.setProgress_2(response.body().getProgress_2());
                    mainClassApplication.setProgress_3(response.body().getProgress_3());
                    mainClassApplication.setProgress_4(response.body().getProgress_4());
                    mainClassApplication.setSongs(response.body().getData());
                    // The Handler binds to the main looper, because onResponse runs on the main
                    // thread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          // Waits 2000 ms after the config is stored, then shows the dialog again
                          // only if the first progress flag is set, and starts the ad.
                          showdialog();
                            showAdsAndNextActivity();
                        }
                    }, 2000);
                } catch (Exception e) {
                    // The dialog is already dismissed, and the retry button lets the user fetch
                    // again.
                    Log.e("onResponseVersionUpdate", "" + e.getMessage());
                    retry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ConfigResult> call, Throwable t) {
                // A network error or a cancelled call lands here; the dialog goes away and the
                // retry button comes back.
                try {
                   dismissdialog();
                    retry.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads the first progress flag from the fetched config, so the dialog appears only when the
     * server enables it.
     */
    public void showdialog() {
        if (mainClassApplication.getProgress_1())
            progressDialog.show();
    }

    /**
     * Safe to call more than once or before show, because it only dismisses a dialog that is
     * showing.
     */
    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
