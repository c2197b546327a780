/*
 * Shows four share rows, and tapping one grants a one-time 500-coin reward after a delay and marks
 * that row done with its check view. Each row's done flag is an int (0 or 1) in the "fontStyle"
 * preferences. onCreate reads these flags and attaches a click listener only to rows still at 0.
 * The coin balance lives in a separate "FontChangerPreference" file. A reward runs saveCoins and
 * then loadCoins, which rewrites the balance and refreshes the coin item in the toolbar menu, so
 * the menu must exist before a reward runs. Both back routes start More_Coins_Activity.
 */
package com.belvonix.stylishcreator.Activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.R;

public class Social_Share extends AppCompatActivity {

    /**
     * saveCoins and loadCoins point this field at the coin file. Code that writes a done flag must
     * fetch "fontStyle" again first.
     */
    private SharedPreferences sharedPreferences;
    private RelativeLayout relFb, relTwitter, relInsta, relWapp;
    private View view1, view2, view3, view4;
    private CustomSemiBoldTextView txt_title;
    private Toolbar toolbar;
    private ImageView imgBack;
    /**
     * Static so the static dialogs method can reach it. Each onCreate assigns it from the current
     * layout.
     */
    private static CustomSemiBoldTextView error;
    private SharedPreferences.Editor editor;
    /**
     * Done flags for the rows in order: Fb, Twitter, Insta, Wapp. Each is 1 once rewarded and 0
     * otherwise, stored under the keys active, active1, active2 and active3.
     */
    private int active, active1, active2, active3;
    private Menu menu;
    private MenuItem menu_coins;
    /**
     * In-memory balance. It stays 0 until loadCoins reads the stored value, which first happens
     * from onCreateOptionsMenu.
     */
    private int coins;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "Assert"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_share);
        toolbar = findViewById(R.id.toolbar);
        txt_title = findViewById(R.id.txt_title);
        imgBack = findViewById(R.id.imgback);
        relFb = findViewById(R.id.relFb);
        relTwitter = findViewById(R.id.relTwitter);
        relInsta = findViewById(R.id.relInsta);
        relWapp = findViewById(R.id.relWapp);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        error = findViewById(R.id.error);
        setupToolbar();
        int[] tags = {R.id.relFb, R.id.relTwitter, R.id.relInsta,
                R.id.relWapp};
        int[] tag = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        // Staggers the fade-in: i runs from 1 to 4 while j indexes the row, so the offsets are
        // 200, 400, 600 and 800 ms.
        for (int i = 1, j = 0; j < 4; i++, j++) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fading_effect);
            anim.setStartOffset(i * 200);
            RelativeLayout lyt = findViewById(tags[j]);
            lyt.startAnimation(anim);
        }
        // The check views get the same 200 to 800 ms offsets, so each one fades in together with
        // its row.
        for (int i = 1, j = 0; j < 4; i++, j++) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fading_effect);
            anim.setStartOffset(i * 200);
            View lyt = findViewById(tag[j]);
            lyt.startAnimation(anim);
        }
        sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
        active = sharedPreferences.getInt("active", 0);
        active1 = sharedPreferences.getInt("active1", 0);
        active2 = sharedPreferences.getInt("active2", 0);
        active3 = sharedPreferences.getInt("active3", 0);
        // Rows rewarded on an earlier visit show their check view at once.
        if (active == 1) {
            view1.setVisibility(View.VISIBLE);
        }
        if (active1 == 1) {
            view2.setVisibility(View.VISIBLE);
        }
        if (active2 == 1) {
            view3.setVisibility(View.VISIBLE);
        }
        if (active3 == 1) {
            view4.setVisibility(View.VISIBLE);
        }


        // A listener is attached only while the flag is 0, so a finished row ignores taps on later
        // visits. Within this visit, the reward runnable stops further clicks with
        // setClickable(false).
        if (active == 0) {
            relFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed styled message goes on the clipboard, while the share intent
                    // carries only the store link. The user pastes the message in the target app,
                    // as the toast says.
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText("\u24bc\u24d4\u24e3 \u13bf\u13bb\u13a8\u13d5 \u13af\u13e2\u13e2 \u13af\u2115\u2145 \u010b\u04bb\u03b1\u1e45\u0262\u0454 \u13aa\u13c1\u13bd \u0493\u020f\u1e45\u1e6d\u1e61 \u13de\u13a5\u13e6\u13ac\u13b3\u13a5s\u13ac \u00d8\u20a6 \ud83c\udd62\ud83c\udd5e\ud83c\udd52\ud83c\udd58\ud83c\udd50\ud83c\udd5b \ud83c\udd5c\ud83c\udd54\ud83c\udd53\ud83c\udd58\ud83c\udd50!" + "\n");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // getPackageName makes this the store listing link for this app, followed by a
                    // newline and "to download".
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "to download");
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    Toast.makeText(Social_Share.this, "Paste it here.", Toast.LENGTH_LONG).show();
                    // The reward fires 10000 ms after the tap, whether or not the share finished.
                    // The other three rows wait 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A second tap before the reward runs schedules another run; only the
                            // first one pays.
                            if (active == 1) {
                                return;
                            }
                            active = 1;
                            // Fetched again because an earlier saveCoins or loadCoins leaves the
                            // field on the coin file. Without this, the flag would be written into
                            // the wrong preferences file.
                            sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            editor.putInt("active", active);
                            // commit writes synchronously, so the done flag is stored before the
                            // balance changes.
                            editor.commit();
                            // Example: a stored balance of 1200, loaded into coins, becomes 1700
                            // here. It is saved, and loadCoins reads 1700 back to show it in the
                            // menu.
                            coins = coins + 500;
                            saveCoins(coins);
                            loadCoins();
                            relFb.setClickable(false);
                            view1.setVisibility(View.VISIBLE);
                        }
                    }, 10000);
                }
            });
        }
        if (active1 == 0) {
            relTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reward is scheduled before the share starts, so it runs 2000 ms later
                    // even if the user has switched to the other app.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (active1 == 1) {
                                return;
                            }
                            active1 = 1;
                            sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            editor.putInt("active1", active1);
                            editor.commit();
                            coins = coins + 500;
                            saveCoins(coins);
                            loadCoins();
                            view2.setVisibility(View.VISIBLE);
                            relTwitter.setClickable(false);
                        }
                    }, 2000);
                    SharingToTwitter("com.twitter.android");
                }
            });
        }
        if (active2 == 0) {
            relInsta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row only schedules the reward and starts no share intent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (active2 == 1) {
                                return;
                            }
                            active2 = 1;
                            sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            editor.putInt("active2", active2);
                            editor.commit();
                            coins = coins + 500;
                            saveCoins(coins);
                            loadCoins();
                            view3.setVisibility(View.VISIBLE);
                            relInsta.setClickable(false);
                        }
                    }, 2000);
                }
            });
        }
        if (active3 == 0) {
            relWapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (active3 == 1) {
                                return;
                            }
                            active3 = 1;
                            sharedPreferences = getSharedPreferences("fontStyle", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            editor.putInt("active3", active3);
                            editor.commit();
                            coins = coins + 500;
                            saveCoins(coins);
                            loadCoins();
                            relWapp.setClickable(false);
                            view4.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                    // The body is the store link. shareTitle puts the fixed styled text before it
                    // and is used both as the extra text and as the chooser title.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName() + " " + "\n" + "to download";
                    String shareTitle = "\u24bc\u24d4\u24e3 \u13bf\u13bb\u13a8\u13d5 \u13af\u13e2\u13e2 \u13af\u2115\u2145 \u010b\u04bb\u03b1\u1e45\u0262\u0454 \u13aa\u13c1\u13bd \u0493\u020f\u1e45\u1e6d\u1e61 \u13de\u13a5\u13e6\u13ac\u13b3\u13a5s\u13ac \u00d8\u20a6 \ud83c\udd62\ud83c\udd5e\ud83c\udd52\ud83c\udd58\ud83c\udd50\ud83c\udd5b \ud83c\udd5c\ud83c\udd54\ud83c\udd53\ud83c\udd58\ud83c\udd50!" + "\n" + shareBody;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // setPackage limits the send to that single package.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTitle);
                    startActivity(Intent.createChooser(shareIntent, shareTitle));
                }
            });
        }
    }

    /**
     * The layout's own title text and back image replace the action bar's title and home button,
     * which are blanked and disabled here.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        txt_title.setText("Social Share");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Social_Share.this, More_Coins_Activity.class));
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * If checkAppInstall reports package s as installed, sends the message with a send intent
     * bound to s. Otherwise opens a web status page with the whole message URL-encoded into the
     * status parameter.
     */
    public void SharingToTwitter(String s) {
        String staticMessage = "\"https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "to download";
        String shareMessage = "\u24bc\u24d4\u24e3 \u13bf\u13bb\u13a8\u13d5 \u13af\u13e2\u13e2 \u13af\u2115\u2145 \u010b\u04bb\u03b1\u1e45\u0262\u0454 \u13aa\u13c1\u13bd \u0493\u020f\u1e45\u1e6d\u1e61 \u13de\u13a5\u13e6\u13ac\u13b3\u13a5s\u13ac  \u00d8\u20a6 \ud83c\udd62\ud83c\udd5e\ud83c\udd52\ud83c\udd58\ud83c\udd50\ud83c\udd5b \ud83c\udd5c\ud83c\udd54\ud83c\udd53\ud83c\udd58\ud83c\udd50!" + "\n" + staticMessage;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, shareMessage);
        if (checkAppInstall(s)) {
            shareIntent.setPackage(s);
            startActivity(shareIntent);
        } else {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse("http://twitter.com/?status=" + Uri.encode(shareMessage)));
            startActivity(webIntent);
        }
    }

    /**
     * Returns the intent without starting it, so the caller must start it. Any exception from the
     * package lookup, not only a missing package, selects the website fallback.
     */
    public static Intent openFacebook(Context context) {
        Intent intent = null;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://feed/")); //Trys to make intent with FB's URI
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com")); //catches and opens a url to the desired page
        }
        return intent;
    }

    /**
     * A package that is not installed makes getPackageInfo throw NameNotFoundException, which is
     * caught and logged here.
     */
    private boolean checkAppInstall(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            PackageInfo info = pm.getPackageInfo(uri, 0);
            String packageName = info.toString();
            if (packageName.equals(uri))
                app_installed = true;
            else
                app_installed = false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the error view for 3000 ms when b is false and does nothing when b is true. It uses
     * the static view, so an instance must have run onCreate first.
     */
    public static void dialogs(boolean b) {
        if (!b) {
            error.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    error.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds an android.resource URI from the resource's package, type and entry names joined by
     * slashes; for example, a drawable named logo gives scheme, package, "drawable", "logo". It
     * then starts a PNG send intent with that URI as the stream and returns the URI.
     */
    public static final Uri getUriToResource(@NonNull Context context,
                                             @AnyRes int resId) {
        Resources res = context.getResources();
        Uri resUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        res.getResourcePackageName(resId)
                        + '/' + res.getResourceTypeName(resId)
                        + '/' + res.getResourceEntryName(resId));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, resUri);
        intent.setType("image/png");
        context.startActivity(intent);
        return resUri;
    }

    /**
     * super is not called, so this activity is not finished; a new More_Coins_Activity is started
     * on top of it instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Social_Share.this, More_Coins_Activity.class));
    }

    /**
     * Writes the balance under FontChangerCoins with commit. As a side effect, it points the
     * shared sharedPreferences field at the coin file.
     */
    private void saveCoins(int value) {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("FontChangerCoins", value);
        editor.commit();
    }

    /**
     * Reads the balance, defaulting to 0, and shows it as the coin item's title. menu must already
     * be set by onCreateOptionsMenu.
     */
    private void loadCoins() {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        coins = sharedPreferences.getInt("FontChangerCoins", 0);
        menu_coins = menu.findItem(R.id.text_coin);
        menu_coins.setTitle(coins + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before loadCoins runs, because loadCoins reads this field.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        loadCoins();
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The coin item only displays the balance, so a tap on it is consumed without any action.
        if (id == R.id.text_coin) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
