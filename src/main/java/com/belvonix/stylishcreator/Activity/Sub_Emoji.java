/*
 * Lists the emoji text rows of the category given by the cat_id extra. DataBaseHelper loads that
 * category's rows, each row's characters are wrapped in a ModelEmoji, and the list goes to
 * Text_Adapter on a vertical RecyclerView. A banner ad is requested only when isInternetOn reports
 * a connection, and its container is shown once an ad loads. Back and the toolbar back image both
 * start EmojiActivity.
 */
package com.belvonix.stylishcreator.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belvonix.stylishcreator.Adapter.Text_Adapter;
import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;
import java.util.List;

public class Sub_Emoji extends AppCompatActivity {
    int categoryId;
    List<DataBaseModel> listEmojiText;
    List<ModelEmoji> categories;
    private ArrayList<String> decotrative_style;
    private RecyclerView.LayoutManager layoutManager;
    private Text_Adapter emojiTextAdapter;
    RecyclerView emojiRecyclerView;
    private DataBaseHelper dataBaseHelper;
    private Toolbar toolbar;
    private CustomSemiBoldTextView txt_title;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_emoji);
        RelativeLayout adContainer = findViewById(R.id.adView);
        // The connection is checked once, at creation, and no later retry requests the ad.
        if(isInternetOn()){
            Banner(adContainer, Sub_Emoji.this);
        }
        // The launching intent must carry extras containing cat_id. With no extras, getExtras
        // returns null and this line throws.
        categoryId = getIntent().getExtras().getInt("cat_id");
        emojiRecyclerView = findViewById(R.id.rvEmojiText);
        toolbar = findViewById(R.id.toolbar);
        txt_title = findViewById(R.id.txt_title);
        imgBack = findViewById(R.id.imgback);
        setupToolbar();
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();
        decotrative_style =new ArrayList<>();
        listEmojiText = dataBaseHelper.getSubEmojiText(categoryId);
        // Assumes the category has at least one row; an empty list makes get(0) throw.
        Log.d("test",listEmojiText.get(0).getText_emoji_characters());
        categories = new ArrayList<>();
        // Keeps the order returned by the database, with one ModelEmoji per row.
        for (int i=0;i<listEmojiText.size();i++)
            categories.add(new ModelEmoji(listEmojiText.get(i).getText_emoji_characters()));
        emojiTextAdapter = new Text_Adapter(this, categories) {};

        emojiRecyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        emojiRecyclerView.setLayoutManager(layoutManager);
        emojiRecyclerView.setAdapter(emojiTextAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        txt_title.setText("Emoji");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Sub_Emoji.this, EmojiActivity.class));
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
     * Builds a smart-banner AdView with the ad unit from ads_bnr, starts loading, and adds it to
     * the container. The container becomes visible only in onAdLoaded, and a failed load leaves it
     * unchanged.
     */
    public void Banner(RelativeLayout Ad_Layout, Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Ad_Layout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    /**
     * Network types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types. Returns true when
     * either is connected or connecting, and false otherwise, including when both lookups return
     * null.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (or without Wi-Fi) has no network info for that type.
        NetworkInfo.State mobile = connec.getNetworkInfo(0) == null ? null : connec.getNetworkInfo(0).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(1) == null ? null : connec.getNetworkInfo(1).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobile == NetworkInfo.State.DISCONNECTED ||
                wifi == NetworkInfo.State.DISCONNECTED) {
        }
        return false;
    }

    /**
     * super is not called, so this activity stays on the back stack beneath the new EmojiActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Sub_Emoji.this, EmojiActivity.class));
    }
}
