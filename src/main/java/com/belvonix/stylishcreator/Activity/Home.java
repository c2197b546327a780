/*
 * Serves as the home screen. When a network is up it shows a banner ad, it resets some stored
 * editor state, and it schedules a weekly broadcast to Receiver. It offers two buttons: one opens
 * Home_Activity and the other opens a Play Store developer page. A stored "tag" of 1 in the
 * "fontStyle1" preferences makes onStart skip straight to Home_Activity, and the back key asks for
 * confirmation before ending the whole process.
 */
package com.belvonix.stylishcreator.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belvonix.stylishcreator.Custome.CustomRegularTextView;
import com.belvonix.stylishcreator.R;
import com.belvonix.stylishcreator.Receiver;

import java.util.Calendar;

public class Home extends AppCompatActivity {

    private SharedPreferences notificationPrefrence;
    private SharedPreferences.Editor editorClick;
    CustomRegularTextView getStartedButton, buyProButton;
    private SharedPreferences sharedClick;
    private boolean notification;
    String country;
    private SharedPreferences pos,sharedPreferences1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // The container is filled only when isInternetOn reports a connection; otherwise no AdView
        // is created.
        RelativeLayout admob_relView = (RelativeLayout) findViewById(R.id.adView);

        if (isInternetOn()){
            Banner(admob_relView,this);
        }

        // Assigned here because onStart, which runs after onCreate, reads "tag" from it.
        pos = getSharedPreferences("fontStyle1",Context.MODE_PRIVATE);


        getStartedButton = (CustomRegularTextView) findViewById(R.id.btnGetStarted);
        buyProButton = (CustomRegularTextView) findViewById(R.id.btnBuyPro);
        // Transition names exist only from API 21, so older devices skip this and the click
        // handler falls back to a plain startActivity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getStartedButton.setTransitionName("simple_activity_transition");
        }

        // Each creation of this screen sets "refer" to "0" and "text" to empty in the "fontStyle"
        // file; commit writes synchronously, so the values are stored before any later screen
        // reads them.
        SharedPreferences settings = getSharedPreferences("fontStyle",Context.MODE_PRIVATE);
        SharedPreferences.Editor editorClick = settings.edit();
        editorClick.putString("refer","0");
        editorClick.putString("text","");
        editorClick.commit();
        sharedPreferences1 = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
        country=sharedPreferences1.getString("country","");

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Home.ALARM_SERVICE);
        Intent intent = new Intent(Home.this, Receiver.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Request code 100 with FLAG_CANCEL_CURRENT cancels the PendingIntent made on an earlier
        // launch, so reopening this screen reschedules the weekly alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Home.this, 100,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Builds the first fire time by moving 11 hours ahead, zeroing the minutes and below,
        // forcing the AM half, then adding 7 days. At 10:30 AM, +11 hours gives 9:30 PM, zeroing
        // gives 9:00 PM, forcing AM gives 9:00 AM that day, and +7 days gives 9:00 AM a week
        // later. The interval 604800000 ms is 7 × 24 × 60 × 60 × 1000.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.HOUR, 11);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        now.set(Calendar.AM_PM, Calendar.AM);
        now.add(Calendar.DATE, 7);

        // first alarm a week ahead, then repeating every week
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(),
                604800000L,
                pendingIntent);

        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, Home_Activity.class);
                intent.putExtra("text", "");
                intent.putExtra("decorationStyle", "");
                intent.putExtra("id", "");
                intent.putExtra("style", "");
                intent.putExtra("id", "");
                intent.putExtra("message", "");
                // On API 21+ the button is passed as a shared element so it animates into the new
                // screen; earlier versions start without an animation bundle.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getStartedButton.setTransitionName("simple_activity_transition");
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(Home.this, getStartedButton, ViewCompat.getTransitionName(getStartedButton)).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        buyProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developername)));
                // With no app able to handle the VIEW intent, startActivity throws
                // ActivityNotFoundException, which is caught and shown as a long toast.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(Home.this, "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A missing "tag" counts as 0 and keeps this screen. Only exactly 1 forwards to
        // Home_Activity, and finish removes this screen so Back from there doesn't return here.
        int tag = pos.getInt("tag",0);
        if(tag==1){
            Intent intent = new Intent(Home.this, Home_Activity.class);
            intent.putExtra("text", "");
            intent.putExtra("decorationStyle", "");
            intent.putExtra("id", "");
            intent.putExtra("style", "");
            intent.putExtra("id", "");
            intent.putExtra("message", "");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Creates a LARGE_BANNER AdView with the unit id from resources, starts loading it and
     * attaches it to the container. The container is made visible only in onAdLoaded, so a failed
     * load leaves its visibility unchanged.
     */
    public void Banner(final RelativeLayout relativeLayout, Context pContext) {
        AdView adView = new AdView(pContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        relativeLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                relativeLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    /**
     * Returns true if the mobile or Wi-Fi network (types 0 and 1) is connected or connecting;
     * every other combination gives false. For example, mobile null with Wi-Fi DISCONNECTED gives
     * false, and mobile DISCONNECTED with Wi-Fi CONNECTING gives true because the first test is
     * checked first.
     */
    public final boolean isInternetOn() {
        getBaseContext();
        ConnectivityManager connec = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (or without Wi-Fi) has no network info for that type.
        android.net.NetworkInfo.State mobile = connec.getNetworkInfo(0) == null ? null : connec.getNetworkInfo(0).getState();
        android.net.NetworkInfo.State wifi = connec.getNetworkInfo(1) == null ? null : connec.getNetworkInfo(1).getState();
        if (mobile == android.net.NetworkInfo.State.CONNECTED ||
                mobile == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTED) {
            return true;

        } else if (mobile == android.net.NetworkInfo.State.DISCONNECTED ||
                wifi == android.net.NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application?");
        builder.setMessage("Click yes to exit!")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes sends the task to the background, then kills this process and exits
                        // the VM.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only closes the dialog; super.onBackPressed is never called, so this
                        // screen stays open.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
