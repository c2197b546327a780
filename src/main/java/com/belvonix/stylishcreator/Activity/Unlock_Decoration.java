/*
 * Lets the user spend 100 coins to unlock one decoration whose name and id arrive as the
 * "decorationStyle" and "decorationId" extras, or leave to earn coins or open the developer's
 * store page. The balance is the "FontChangerCoins" value in the "FontChangerPreference"
 * preferences: loadCoins copies it into the coins field and the menu item title, and saveCoins
 * commits it back. onCreate finds the views, opens the DataBaseHelper and sets the click handlers,
 * and the balance is first read in onCreateOptionsMenu once the menu exists. A successful unlock
 * records the id through insertPremiumStatusDecoration and opens Home_Activity from the dialog,
 * while Back and the toolbar icon open EmojiActivity.
 */
package com.belvonix.stylishcreator.Activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvonix.stylishcreator.Custome.CustomRegularTextView;
import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.R;

public class Unlock_Decoration extends AppCompatActivity{
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_TOKEN = "YOUR_SECURITY_TOKEN";
    private static final String USER_ID = "userId";
    private static final String TAG = "FyberMainActivity";

    /**
     * sharedPreferences is reassigned by loadCoins, saveCoins and the earn-coins handler, so
     * whichever preferences file was used last is the one it holds.
     */
    private SharedPreferences sharedPreferences,fontStyleSharedPreferences;
    private SharedPreferences.Editor editor;
    String decorationName,country;
    /**
     * Holds the decoration id from the "decorationId" extra; Bundle.getInt gives 0 when that key
     * is missing.
     */
    private int styleId;
    private DataBaseHelper dataBaseHelper;


    CustomSemiBoldTextView decorationNameView;

    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title;
    private CustomRegularTextView unlock;
    private LinearLayout linerUnlockFont,linerEarnPoint,linerUnlockEverything;
    private ScrollView firstView;

    /**
     * Stays null until onCreateOptionsMenu assigns it, and loadCoins depends on it.
     */
    private Menu menu;
    private MenuItem menu_coins;
    /**
     * Cached balance that the unlock handler tests; it is 0 until loadCoins first runs.
     */
    private int coins=0;

    /**
     * Copies the stored balance, 0 when none was saved yet, into coins and into the menu title as
     * text, so 120 becomes "120". Calling it before the menu exists throws.
     */
    private void loadCoins() {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        coins = sharedPreferences.getInt("FontChangerCoins", 0);
        menu_coins = menu.findItem(R.id.text_coin);
        menu_coins.setTitle(coins + "");
    }

    /**
     * commit is synchronous, so the value is on disk by the time loadCoins runs next.
     */
    private void saveCoins(int cr){
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt("FontChangerCoins", cr);
        ed.commit();
    }


    /**
     * Depends on toolbar, txt_title and imgBack having been found in onCreate.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        txt_title.setText("Unlock");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar back icon opens EmojiActivity with no extras and leaves this
                // activity in the back stack.
                Intent homeIntent = new Intent(Unlock_Decoration.this, EmojiActivity.class);
                startActivity(homeIntent);
            }
        });

        // The action bar's own title and up button are switched off so that only the custom title
        // and back icon remain visible.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_decoration);

        fontStyleSharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
        country = fontStyleSharedPreferences.getString("country", "");

        // A launching intent with no extras makes getExtras return null and the next line throw,
        // so callers must supply both decoration extras.
        Bundle bundle = getIntent().getExtras();
        decorationName = bundle.getString("decorationStyle");
        styleId = bundle.getInt("decorationId");

        decorationNameView = (CustomSemiBoldTextView) findViewById(R.id.txtStyleName);
        unlock = (CustomRegularTextView) findViewById(R.id.unlock);

        decorationNameView.setText(decorationName);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_title = (CustomSemiBoldTextView) findViewById(R.id.txt_title);
        imgBack = (ImageView) findViewById(R.id.imgback);

        linerUnlockFont = (LinearLayout) findViewById(R.id.linerUnlockFont);
        linerEarnPoint = (LinearLayout) findViewById(R.id.linerEarnPoint);
        linerUnlockEverything = (LinearLayout) findViewById(R.id.linerUnlockEverything);

        firstView = (ScrollView) findViewById(R.id.firstView);

        // The database is prepared with createDataBase, then opened, and it stays open until
        // onDestroy closes it.
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();

        linerUnlockFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // The decision uses the cached coins field: with 100 coins the unlock succeeds and
                // leaves 0, while with 40 only the "Not enough coins" dialog appears and nothing
                // changes.
                if (coins>=100)
                {
                    // The decoration id is recorded before the deduction, so if this call throws,
                    // no coins are lost.
                    dataBaseHelper.insertPremiumStatusDecoration(styleId);
                    coins = coins-100;
                    saveCoins(coins);
                    // Reloads the committed balance so that the menu title updates, for example
                    // 300 − 100 = "200".
                    loadCoins();
                    builder = new AlertDialog.Builder(Unlock_Decoration.this);

                    builder.setTitle("Congratulations");

                    builder.setMessage("Congrats ! You’ve successfully unlock "+decorationName+" decoration ! ");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            Intent intent = new Intent(Unlock_Decoration.this, Home_Activity.class);
                            // The result code is set to RESULT_CANCELED, and Home_Activity is then
                            // started with five empty string extras.
                            setResult(RESULT_CANCELED, intent);
                            intent.putExtra("text", "");
                            intent.putExtra("style", "");
                            intent.putExtra("decorationStyle", "");
                            intent.putExtra("id", "");
                            intent.putExtra("message", "");
                            startActivity(intent);
                        }
                    });
                }
                else
                {
                    builder = new AlertDialog.Builder(Unlock_Decoration.this);

                    builder.setTitle("Sorry");

                    builder.setMessage("Not enough coins");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                }
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        linerEarnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Unlock_Decoration.this, More_Coins_Activity.class);
                // The decoration name goes under the "style_name" key, with tag 2. Both are
                // committed before More_Coins_Activity is started.
                // A font id left by an earlier visit is removed, so no font can be unlocked.
                sharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt("tag",2);
                editor.putString("style_name",decorationName);
                editor.remove("style_id");
                editor.commit();
                startActivity(intent);
            }
        });

        linerUnlockEverything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer id at the end of the link comes from the developername string
                // resource.
                String link = "https://play.google.com/store/apps/developer?id="+getString(R.string.developername);
                Intent myIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link));
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Unlock_Decoration.this,"you_don_t_have_google_play_installed_or_internet_connection",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs after all the views it touches have been assigned.
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        // Loading happens here because menu has just been assigned, which loadCoins needs.
        loadCoins();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The helper opened in onCreate is closed before the superclass teardown.
        dataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Without a call to super.onBackPressed, Back leaves this activity unfinished and starts
        // EmojiActivity on top of it.
        Intent intent = new Intent(Unlock_Decoration.this, EmojiActivity.class);
        startActivity(intent);
    }


}
