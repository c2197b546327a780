/*
 * On each launch, clears the "fontStyle1" preferences, increments a launch counter, stores the SIM
 * country code, and after 3000 ms opens Home and finishes. Every preference write uses commit, so
 * each one is stored before the delayed handler fires.
 */
package com.belvonix.stylishcreator.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.belvonix.stylishcreator.R;

public class Splash extends AppCompatActivity {
    ConsentForm form;
    private static final String TAG = "MainActivity -----: ";
    private SharedPreferences sharedPreferences,sharedLaunch;
    private SharedPreferences.Editor editor,editorpos,editorLaunch;
    private SharedPreferences pos;
    int launchCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        pos = getSharedPreferences("fontStyle1", Context.MODE_PRIVATE);
        editorpos = pos.edit();
        // Clears every key in fontStyle1 at each start, so values there last only until the next
        // launch.
        editorpos.clear();
        editorpos.commit();

        sharedLaunch = getSharedPreferences("launch", Context.MODE_PRIVATE);
        editorLaunch = sharedLaunch.edit();
        // The counter defaults to 0 when absent, so the first launch stores 1 and the second
        // stores 2.
        launchCount = sharedLaunch.getInt("numRun", 0);
        launchCount = launchCount + 1;
        sharedLaunch.edit().putInt("numRun", launchCount).commit();
        Log.d("count", String.valueOf(launchCount));

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO country code of the SIM provider. It is logged and then saved under country in
        // the fontStyle preferences.
        String countryCodeValue = manager.getSimCountryIso();
        Log.d("naming",countryCodeValue);

        sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("country",countryCodeValue);
        editor.commit();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this,Home.class));
                // finish removes the splash from the back stack, so pressing back from Home does
                // not return here.
                finish();
            }
        },3000);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
