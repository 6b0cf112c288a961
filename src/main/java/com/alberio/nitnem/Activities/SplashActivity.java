/*
 * Starts LauncherActivity right away and finishes itself, so the splash screen does not stay on
 * the back stack.
 */
package com.alberio.nitnem.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



            Intent objIntent = new Intent(this, LauncherActivity.class);
            startActivity(objIntent);

        finish();
    }
}
