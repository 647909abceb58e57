/*
 * Login screen whose button only saves a preference and moves on; it reads no credentials.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stores the "goTo" flag that SplshActivity1_.isGotoMobile reads, so later starts go straight to
 * MyRing_toneActivity5_, and opens it.
 */
public class Login_app_Activity3_ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_app);
    }

    /**
     * Runs on the layout's login button. finish() takes this screen off the back stack, so Back
     * from MyRing_toneActivity5_ does not return here.
     */
    public void OnClick(View view) {
        getSharedPreferences("Ringtone", MODE_PRIVATE).edit().putBoolean("goTo", true).apply();
        startActivity(new Intent(getApplicationContext(), MyRing_toneActivity5_.class));
        finish();
    }
}
