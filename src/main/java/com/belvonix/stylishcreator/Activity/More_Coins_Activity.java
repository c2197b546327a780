/*
 * Lets the user earn coins by watching a rewarded video or opening a share screen. The total lives
 * in "FontChangerPreference" under "FontChangerCoins" and is shown as the title of a toolbar menu
 * item. The "fontStyle" file holds a per-day "count" of rewarded videos, reset when the stored
 * date no longer matches today, plus the "tag", "style_name" and "style_id" that decide where Back
 * leads. The balance is first read in onCreateOptionsMenu, because loadCoins needs the menu. Each
 * reward adds to that in-memory total, saves it and reloads it into the menu.
 */
package com.belvonix.stylishcreator.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class More_Coins_Activity extends AppCompatActivity implements RewardedVideoAdListener {

    private static final String TAG = "EarnMoreCoinsActivity";
    private Bundle bundle;
    private LinearLayout linerVideo,linerShare;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences prefs,datepref,counterpref;
    private SharedPreferences.Editor editor,editor1,editor2;
    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title;
    private Date curr_date;
    private Date prev_date;
    private String formattedDate;
    private String formattedDate2;
    private int tag;
    private String style;
    private int styleId;
    private String country;
    private Menu menu;
    private SharedPreferences sharedPreferences;
    private MenuItem menu_coins;
    private int coins;


    /**
     * Shows a short toast only when b is false; true does nothing.
     */
    public static void dialogss(boolean b, Context con) {
        if (!b) {
            Toast toast = Toast.makeText(con, "Please enter name in correct format.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Rereads the stored total into the coins field and writes it as the menu item title; it uses
     * menu, so it works only after onCreateOptionsMenu has stored it.
     */
    private void loadCoins() {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference",MODE_PRIVATE);
        coins = sharedPreferences.getInt("FontChangerCoins", 0);
        menu_coins=menu.findItem(R.id.text_coin);
        menu_coins.setTitle(""+coins);

    }
    /**
     * Results of the load arrive through this class's RewardedVideoAdListener methods.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ads_video),
                new AdRequest.Builder().build());
    }

    /**
     * commit writes before returning, so the loadCoins call that follows a reward reads the new
     * total.
     */
    private void saveCoins(int coins) {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("FontChangerCoins", coins);
        editor.commit();

    }
    /**
     * The back image repeats onBackPressed's routing; neither branch finishes this screen, so it
     * stays beneath the one started.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        txt_title.setText("Earn More");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tag==1){
                    Intent i = new Intent(More_Coins_Activity.this, Coins_Activity.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(More_Coins_Activity.this, Unlock_Activity.class);
                    i.putExtra("style_name",style);
                    i.putExtra("style_id",styleId);
                    startActivity(i);
                }

            }
        });
        // The system title and Up arrow are turned off because txt_title and imgBack take their
        // place.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Same test as on the home screen, except that a DISCONNECTED state on either network also
     * opens No_internet. If neither network reports any info, it returns false without opening
     * anything. For example, mobile CONNECTED with Wi-Fi DISCONNECTED returns true, since the
     * connected check comes first.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        getBaseContext();
        ConnectivityManager connec = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections; a device without a mobile radio (or without Wi-Fi) has no
        // network info for that type.
        android.net.NetworkInfo.State mobile = connec.getNetworkInfo(0) == null ? null : connec.getNetworkInfo(0).getState();
        android.net.NetworkInfo.State wifi = connec.getNetworkInfo(1) == null ? null : connec.getNetworkInfo(1).getState();
        if (mobile == android.net.NetworkInfo.State.CONNECTED ||
                mobile == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTED) {
            // if connected with internet
            return true;

        } else if (mobile == android.net.NetworkInfo.State.DISCONNECTED ||
                wifi == android.net.NetworkInfo.State.DISCONNECTED) {

            Intent i = new Intent(this, No_internet.class);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            startActivity(i);
            return false;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_more_coins);
        bundle = getIntent().getExtras();
        // The listener is registered before the first load so every callback of that load reaches
        // this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // All three handles open the same "fontStyle" file, so the three editors write into one
        // store.
        prefs = getSharedPreferences("fontStyle",Context.MODE_PRIVATE);
        datepref = getSharedPreferences("fontStyle",Context.MODE_PRIVATE);
        counterpref = getSharedPreferences("fontStyle",Context.MODE_PRIVATE);
        editor1  = datepref.edit();
        editor2  = counterpref.edit();
        editor  = prefs.edit();

        // Read once here. tag 1 sends Back to Coins_Activity, and any other value goes to
        // Unlock_Activity with this style name and id.
        tag = prefs.getInt("tag",0);
        style = prefs.getString("style_name", "");
        styleId = prefs.getInt("style_id", 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_title = (CustomSemiBoldTextView) findViewById(R.id.txt_title);
        imgBack = (ImageView) findViewById(R.id.imgback);

        linerShare = (LinearLayout) findViewById(R.id.linerShare);
        linerVideo = (LinearLayout) findViewById(R.id.linerVideo);

        setupToolbar();

        // Fades the two rows in one after another: i runs 1 and 2, giving start offsets of 200 ms
        // for linerVideo and 400 ms for linerShare, each found through animation[i - 1].
        int[] animation = {R.id.linerVideo, R.id.linerShare};

        int i = 1;
        for (int anim : animation) {
            Animation a1 = AnimationUtils.loadAnimation(this, R.anim.fading_effect);
            a1.setStartOffset(i * 200);
            LinearLayout textView = (LinearLayout) findViewById(animation[i - 1]);
            textView.startAnimation(a1);
            i++;
        }

        // Formatting today as day-month-year and parsing it back yields a Date at midnight in the
        // default time zone. String.valueOf then gives its Date.toString text, which is what gets
        // stored and compared. Format and parse share the default locale, so the month
        // abbreviation round-trips.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());
        formattedDate2 = dateFormat.format(calendar.getTime());
        Log.d("time", formattedDate2);
        try {
            prev_date  = new SimpleDateFormat("dd-MMM-yyyy").parse(formattedDate2);

            System.out.println(prev_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // new day: store the date and reset the daily counter
        if (!datepref.getString("curr_date","").equals(String.valueOf(prev_date))){

            // On the first run the stored "curr_date" is empty, so this block runs. Today is
            // recomputed the same way, so curr_date matches prev_date unless midnight passes in
            // between. Storing it and zeroing "count" makes later openings on the same day skip
            // this block.
            DateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar calendar1 = Calendar.getInstance();
            System.out.println("Current time => " + calendar1.getTime());
            formattedDate = dateFormat1.format(calendar1.getTime());
            Log.d("time", formattedDate);

            try {
                curr_date  = new SimpleDateFormat("dd-MMM-yyyy").parse(formattedDate);

                System.out.println(curr_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            editor1.putString("curr_date",String.valueOf(curr_date));
            editor1.commit();
            editor.putInt("count",0);
            editor.commit();


        }

        linerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Social_Share receives the tag under the extra key "TAG".
                Intent i = new Intent(More_Coins_Activity.this, Social_Share.class);
                i.putExtra("TAG", tag);
                startActivity(i);
            }
        });

        linerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRewardedVideoAd.show();
            }

        });

        // Opens No_internet when the screen opens without a connection.
        isInternetOn();

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        // menu is stored before inflating and calling loadCoins so loadCoins can find text_coin.
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        loadCoins();
        return true;
    }

    @Override
    public void onDestroy() {
        // The rewarded ad follows this activity's lifecycle: pause, resume and destroy are
        // forwarded with this activity as context.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    public void onPollfishClosed() {
        Log.d("Pollfish", "onPollfishClosed");
    }

    public void onPollfishOpened() {
        Log.d("Pollfish", "onPollfishOpened");
    }

    /**
     * Adds 20 to the in-memory total, saves it and refreshes the menu title; the survey flag and
     * price are only logged.
     */
    public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
        Log.d("Pollfish", "onPollfishSurveyCompleted(" + playfulSurvey + " , " + surveyPrice + ")");
        coins+=20;
        saveCoins(coins);
        loadCoins();
        Toast.makeText(this, "20 coin added ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Each reward adds a fixed 100 coins whatever the RewardItem holds, so a balance of 40 becomes
     * 140. The daily "count" also goes up by one, for example from 2 to 3.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        coins+=100;
        saveCoins(coins);
        loadCoins();
        int count =prefs.getInt("count", 0)+1;
        editor.putInt("count",count);
        editor.commit();
        Toast.makeText(this, "You have earned the coins ! Its been added.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loading the next video as soon as one closes keeps one ready for the next tap.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        Toast.makeText(this, "completed", Toast.LENGTH_SHORT).show();
    }

    public void onUserNotEligible() {
        // runOnUiThread lets this be called from any thread, since the toast must be shown on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(More_Coins_Activity.this, "User Not Eligible", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * super is not called, so Back never finishes this screen; it only starts the screen chosen by
     * tag.
     */
    @Override
    public void onBackPressed() {
        if (tag==1){
            Intent i = new Intent(this, Coins_Activity.class);
            startActivity(i);
        }else {
            Intent i = new Intent(this, Unlock_Activity.class);
            i.putExtra("style_name",style);
            i.putExtra("style_id",styleId);
            startActivity(i);
        }
    }
}
