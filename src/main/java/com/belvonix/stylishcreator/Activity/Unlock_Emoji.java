/*
 * Lets the user spend 100 coins to unlock one emoji category whose name and id arrive as the
 * "cat_name" and "cat_id" extras, or leave to earn coins or open the developer's store page. The
 * stored balance is "FontChangerCoins" in "FontChangerPreference": loadCoins copies it into the
 * coins field and the menu title, and saveCoins commits changes. onCreate finds the views, opens
 * the DataBaseHelper and sets the click handlers, and onCreateOptionsMenu supplies the menu that
 * loadCoins needs. An unlock passes the category id as a string to insertPremiumStatusEmoji,
 * deducts and saves the coins, then offers a dialog that opens Home_Activity, while Back and the
 * toolbar icon lead to EmojiActivity.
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

public class Unlock_Emoji extends AppCompatActivity{
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_TOKEN = "YOUR_SECURITY_TOKEN";
    private static final String USER_ID = "userId";
    private static final String TAG = "FyberMainActivity";

    /**
     * loadCoins, saveCoins and the earn-coins handler each reassign sharedPreferences, so it
     * refers to whichever preferences file was used last.
     */
    private SharedPreferences sharedPreferences,fontStyleSharedPreferences;
    private SharedPreferences.Editor editor;
    String categoryName,country;
    /**
     * Holds the category id from the "cat_id" extra, or 0 if that key is absent.
     */
    private int styleId;
    private DataBaseHelper dataBaseHelper;


    CustomSemiBoldTextView categoryNameView;

    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title;
    private CustomRegularTextView unlock;
    private LinearLayout linerUnlockFont,linerEarnPoint,linerUnlockEverything;
    private ScrollView firstView;

    /**
     * Null until onCreateOptionsMenu runs, and loadCoins dereferences it.
     */
    private Menu menu;
    private MenuItem menu_coins;
    /**
     * In-memory balance checked by the unlock handler; it remains 0 until loadCoins has read the
     * stored value.
     */
    private int coins=0;

    /**
     * Reads the stored balance, defaulting to 0, and writes it as the menu title, so 75 coins show
     * as "75". It requires menu to be set already.
     */
    private void loadCoins() {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        coins = sharedPreferences.getInt("FontChangerCoins", 0);
        menu_coins = menu.findItem(R.id.text_coin);
        menu_coins.setTitle(coins + "");
    }

    /**
     * commit returns after the write, so an immediate loadCoins sees the updated value.
     */
    private void saveCoins(int cr){
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt("FontChangerCoins", cr);
        ed.commit();
    }


    /**
     * It can only run once toolbar, txt_title and imgBack have been found, as they are used
     * without null checks.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        txt_title.setText("Unlock");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back icon starts EmojiActivity without extras and does not finish this
                // screen.
                Intent homeIntent = new Intent(Unlock_Emoji.this, EmojiActivity.class);
                startActivity(homeIntent);
            }
        });

        // The action bar title and home or up buttons are disabled so that only the layout's
        // custom title and back icon show.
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
        setContentView(R.layout.activity_unlock_emoji);

        fontStyleSharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
        country = fontStyleSharedPreferences.getString("country", "");

        // Launching without extras makes getExtras return null and getString throw, so callers
        // must pass "cat_name" and "cat_id".
        Bundle bundle = getIntent().getExtras();
        categoryName = bundle.getString("cat_name");
        styleId = bundle.getInt("cat_id");

        unlock = (CustomRegularTextView) findViewById(R.id.unlock);
        categoryNameView = (CustomSemiBoldTextView) findViewById(R.id.txtStyleName);
        categoryNameView.setText(categoryName);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_title = (CustomSemiBoldTextView) findViewById(R.id.txt_title);
        imgBack = (ImageView) findViewById(R.id.imgback);

        linerUnlockFont = (LinearLayout) findViewById(R.id.linerUnlockFont);
        linerEarnPoint = (LinearLayout) findViewById(R.id.linerEarnPoint);
        linerUnlockEverything = (LinearLayout) findViewById(R.id.linerUnlockEverything);

        firstView = (ScrollView) findViewById(R.id.firstView);

        // createDataBase comes before openDataBase, and the open helper is kept until onDestroy.
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();


        linerUnlockFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // The threshold compares the cached field: at 100 coins the unlock proceeds and
                // leaves 0, while at 60 only the "Sorry" dialog is shown and nothing is written.
                if (coins>=100)
                {
                    // The int id is turned into text for this call, so cat_id 12 is passed as
                    // "12". It is recorded before coins are taken, so a failure here costs
                    // nothing.
                    dataBaseHelper.insertPremiumStatusEmoji(String.valueOf(styleId));
                    coins = coins-100;
                    saveCoins(coins);
                    // Re-reads the saved balance so the menu title reflects the purchase, for
                    // example 180 − 100 = "80".
                    loadCoins();
                    builder = new AlertDialog.Builder(Unlock_Emoji.this);

                    builder.setTitle("Congratulations");

                    builder.setMessage("Congrats ! You’ve successfully unlock "+categoryName+" emoticons ! ");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            Intent intent = new Intent(Unlock_Emoji.this, Home_Activity.class);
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
                    builder = new AlertDialog.Builder(Unlock_Emoji.this);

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
                Intent intent = new Intent(Unlock_Emoji.this, More_Coins_Activity.class);
                // The category name goes under "style_name" with tag 2. Both are committed before
                // More_Coins_Activity starts.
                // A font id left by an earlier visit is removed, so no font can be unlocked.
                sharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt("tag",2);
                editor.putString("style_name",categoryName);
                editor.remove("style_id");
                editor.commit();
                startActivity(intent);
            }
        });

        linerUnlockEverything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link's developer id is taken from the developername string resource.
                String link = "https://play.google.com/store/apps/developer?id="+getString(R.string.developername);
                Intent myIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link));
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Unlock_Emoji.this,"you_don_t_have_google_play_installed_or_internet_connection",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Called last so that every view it touches has already been found.
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        // The menu exists from this point, so the balance can now be shown.
        loadCoins();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper opened in onCreate before the superclass finishes teardown.
        dataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped, so Back starts EmojiActivity while this activity stays
        // in the back stack.
        Intent intent = new Intent(Unlock_Emoji.this, EmojiActivity.class);
        startActivity(intent);
    }


}
