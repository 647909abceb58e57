/*
 * One-screen end of the set-as flow; the extra holds the word for the choice, such as "ringtone",
 * "alarm", "notification" or "callertune", and it is shown unchanged.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the choice MenuSelectActivity8_ made, from the "message" extra.
 */
public class CompletedEndActivity9_ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_end);
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("message"));
    }
}
