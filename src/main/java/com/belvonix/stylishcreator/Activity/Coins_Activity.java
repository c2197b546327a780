/*
 * Shows the saved coin balance on a toolbar menu item and offers a way to earn more coins.
 * onCreate binds the views and wires the toolbar and the earn row. The balance is filled in only
 * later, because loadCoins reads the menu field that onCreateOptionsMenu assigns. The earn row
 * writes its tag before starting More_Coins_Activity; the tests show Unlock_Activity writes 2
 * under the same key, so 1 marks this screen as the caller.
 */
package com.belvonix.stylishcreator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.R;

/**
 * Coin balance screen, opened from the editor's menu. The balance shows on the toolbar menu item,
 * read from "FontChangerPreference" like the other coin screens. Earning more stores
 * "fontStyle"/tag 1, so Back on More_Coins_Activity returns here.
 */
public class Coins_Activity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title;
    private LinearLayout linerEarnPoint;
    private Menu menu;
    private MenuItem menu_coins;
    /**
     * Holds the balance as last read; a key that was never written reads as 0. Only loadCoins
     * refreshes it, and only onCreateOptionsMenu calls loadCoins.
     */
    private int coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        toolbar = findViewById(R.id.toolbar);
        txt_title = findViewById(R.id.txt_title);
        imgBack = findViewById(R.id.imgback);
        linerEarnPoint = findViewById(R.id.linerEarnPoint);
        setupToolbar();

        linerEarnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("fontStyle", MODE_PRIVATE).edit();
                editor.putInt("tag", 1);
                // commit writes to disk synchronously, so the tag is stored before the next screen
                // is started.
                editor.commit();
                startActivity(new Intent(Coins_Activity.this, More_Coins_Activity.class));
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title goes into the custom text view, so the action bar's own title is blanked below
        // to avoid showing it twice.
        txt_title.setText("Coins");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            // The up arrow is turned off because the imgBack image already finishes the screen.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * menu must already be set, and only onCreateOptionsMenu sets it.
     */
    private void loadCoins() {
        // The balance is read through the application context from the same file and key that
        // CoinsTest seeds; for example, seeding 250 puts 250 here.
        coins = getApplicationContext().getSharedPreferences("FontChangerPreference", MODE_PRIVATE).getInt("FontChangerCoins", 0);
        menu_coins = menu.findItem(R.id.text_coin);
        // Concatenating with "" turns the int into the title text: 250 becomes "250", the value
        // the test reads back from the toolbar.
        menu_coins.setTitle(coins + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is stored before loadCoins runs, because loadCoins dereferences it.
        this.menu = menu;
        // The menu must be inflated before loadCoins, or findItem(R.id.text_coin) would find no
        // item.
        getMenuInflater().inflate(R.menu.coin_menu, menu);
        loadCoins();
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }
}
