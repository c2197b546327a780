/*
 * Lets the user spend 100 coins to unlock one font style whose name and id arrive as intent
 * extras, or leave to earn coins or open the developer's store page. The balance lives under
 * "FontChangerCoins" in the "FontChangerPreference" preferences: loadCoins copies it into the
 * coins field and the toolbar menu item, and saveCoins writes it back. onCreate finds the views,
 * opens the DataBaseHelper and sets the three click handlers, but the balance is only read once
 * onCreateOptionsMenu has stored the menu that loadCoins needs. A successful unlock records the
 * style id in the database, lowers and saves the balance, then shows a dialog whose OK button
 * opens Home_Activity.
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

public class Unlock_Activity extends AppCompatActivity {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_TOKEN = "YOUR_SECURITY_TOKEN";
    private static final String USER_ID = "userId";
    private static final String TAG = "FyberMainActivity";

    /**
     * sharedPreferences is reassigned by loadCoins, saveCoins and the earn-coins handler, so it
     * points at whichever preferences file was used last; read it only right after assigning it.
     */
    private SharedPreferences sharedPreferences,fontStyleSharedPreferences;
    private SharedPreferences.Editor editor;
    String styleName,country;
    /**
     * Comes from the "style_id" extra; Bundle.getInt gives 0 when that key is absent.
     */
    private int styleId;
    private DataBaseHelper dataBaseHelper;


    CustomSemiBoldTextView styleNameView;

    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title;
    private CustomRegularTextView unlock;
    private LinearLayout linerUnlockFont,linerEarnPoint,linerUnlockEverything;
    private ScrollView firstView;

    /**
     * Null until onCreateOptionsMenu runs; loadCoins dereferences it.
     */
    private Menu menu;
    private MenuItem menu_coins;
    /**
     * In-memory copy of the stored balance, compared against 100 by the unlock handler; it stays 0
     * until loadCoins has run.
     */
    private int coins=0;

    /**
     * Reads the stored balance, 0 on first run, and shows it as the menu item's title, so 150
     * coins appear as "150". It must not run before onCreateOptionsMenu, because menu is still
     * null then.
     */
    private void loadCoins() {
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        coins = sharedPreferences.getInt("FontChangerCoins", 0);
        menu_coins = menu.findItem(R.id.text_coin);
        menu_coins.setTitle(coins + "");
    }

    /**
     * commit writes synchronously, so a loadCoins called right afterwards reads the new value.
     */
    private void saveCoins(int cr){
        sharedPreferences = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt("FontChangerCoins", cr);
        ed.commit();
    }


    /**
     * Must run after onCreate has found toolbar, txt_title and imgBack, or these calls hit null
     * fields.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        txt_title.setText("Unlock");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back icon opens Home_Activity with four empty string extras; this activity
                // is not finished, so it stays beneath Home in the back stack.
                Intent homeIntent = new Intent(Unlock_Activity.this, Home_Activity.class);
                homeIntent.putExtra("text", "");
                homeIntent.putExtra("id", "");
                homeIntent.putExtra("style", "");
                homeIntent.putExtra("message", "");

                startActivity(homeIntent);
            }
        });

        // The action bar title is emptied and its up and home buttons are disabled, so only the
        // layout's own title text and back icon appear.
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
        setContentView(R.layout.activity_unlock);

        fontStyleSharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
        country = fontStyleSharedPreferences.getString("country", "");

        // getExtras returns null when the launching intent has no extras, which would make the
        // next line throw; callers must supply "style_name" and "style_id".
        Bundle bundle = getIntent().getExtras();
        styleName = bundle.getString("style_name");
        styleId = bundle.getInt("style_id");

        styleNameView = (CustomSemiBoldTextView) findViewById(R.id.txtStyleName);
        unlock = (CustomRegularTextView) findViewById(R.id.unlock);

        styleNameView.setText(styleName);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_title = (CustomSemiBoldTextView) findViewById(R.id.txt_title);
        imgBack = (ImageView) findViewById(R.id.imgback);

        linerUnlockFont = (LinearLayout) findViewById(R.id.linerUnlockFont);
        linerEarnPoint = (LinearLayout) findViewById(R.id.linerEarnPoint);
        linerUnlockEverything = (LinearLayout) findViewById(R.id.linerUnlockEverything);

        firstView = (ScrollView) findViewById(R.id.firstView);

        // createDataBase runs before openDataBase, and the helper stays open until onDestroy
        // closes it.
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();

        linerUnlockFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // The check uses the cached coins field, not the preferences file. With 100 coins
                // the unlock goes through and leaves 0; with 99 only the "Sorry" dialog appears
                // and nothing is stored.
                if (coins>=100)
                {
                    // The style id is recorded before any coins are deducted, so if this call
                    // throws, the balance is left unchanged.
                    dataBaseHelper.insertPremiumStatus(styleId);
                    coins = coins-100;
                    saveCoins(coins);
                    // Re-reads the value just committed so that the menu title shows the new
                    // balance, for example 250 − 100 = "150".
                    loadCoins();
                    builder = new AlertDialog.Builder(Unlock_Activity.this);

                    builder.setTitle("Congratulations");

                    builder.setMessage("Congrats ! You’ve successfully unlock "+styleName+" font ! ");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            Intent intent = new Intent(Unlock_Activity.this, Home_Activity.class);
                            // The result code is set to RESULT_CANCELED before Home_Activity is
                            // started on top of this screen.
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
                    builder = new AlertDialog.Builder(Unlock_Activity.this);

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
                Intent intent = new Intent(Unlock_Activity.this, More_Coins_Activity.class);
                // Tag 2, the style name and its id are committed to the "fontStyle" preferences before
                // More_Coins_Activity starts, so they are in place when that screen opens.
                sharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt("tag",2);
                editor.putString("style_name",styleName);
                editor.putInt("style_id",styleId);
                editor.commit();
                startActivity(intent);
            }
        });

        linerUnlockEverything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link ends with the developername string resource as the developer id.
                String link = "https://play.google.com/store/apps/developer?id="+getString(R.string.developername);
                Intent myIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link));
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Unlock_Activity.this,"you_don_t_have_google_play_installed_or_internet_connection",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Called last so that every view it uses has already been found.
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        // The balance is loaded here because this is the first point at which menu is non-null.
        loadCoins();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The database helper is closed before super.onDestroy, ending the connection opened in
        // onCreate.
        dataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this activity; it opens
        // Home_Activity with the same four empty extras as the toolbar back icon.
        Intent intent = new Intent(Unlock_Activity.this, Home_Activity.class);
        intent.putExtra("text", "");
        intent.putExtra("id", "");
        intent.putExtra("style", "");
        intent.putExtra("message", "");
        startActivity(intent);
    }


}
