/*
 * Single-button hub that opens the song list, SoundActivity7_.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where returning users land. It stays below the song list, so Back from the list returns here.
 */
public class MyRing_toneActivity5_ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ringtone);
    }

    /**
     * Unlike Login_app_Activity3_, this does not call finish(), which is what keeps this activity
     * under SoundActivity7_ in the back stack.
     */
    public void OnClick(View view) {
        startActivity(new Intent(getApplicationContext(), SoundActivity7_.class));
    }
}
