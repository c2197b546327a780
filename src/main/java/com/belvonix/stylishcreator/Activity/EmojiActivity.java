/*
 * Hosts one fragment at a time in the frame container, chosen by tapping the emoji label or the
 * decoration label. Each tap builds a fresh fragment through its factory and replaces whatever is
 * showing. The toolbar is custom: a text view carries the title and an image closes the screen,
 * while the support action bar's own title and up button are turned off. Nothing in this class
 * sets a result; any result comes from the hosted fragment.
 */
package com.belvonix.stylishcreator.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.Fragment.FragmentEmoji;
import com.belvonix.stylishcreator.Fragment.FragmentTextDecoration;
import com.belvonix.stylishcreator.R;

/**
 * Opened by the editor's emoji button for a result. It shows the emoji categories or the
 * decorations, switched by the two controls under the toolbar. A free decoration sets result 1
 * and finishes this screen from FragmentTextDecoration.
 */
public class EmojiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView imgBack;
    private CustomSemiBoldTextView txt_title, txtEmoji, txtDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        toolbar = findViewById(R.id.toolbar);
        txt_title = findViewById(R.id.txt_title);
        imgBack = findViewById(R.id.imgback);
        txtEmoji = findViewById(R.id.txtEmoji);
        txtDecoration = findViewById(R.id.txtDecoration);
        setupToolbar();

        txtEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new instance is built on every tap, so tapping the tab that is already shown
                // restarts that fragment with fresh state.
                showFragment(FragmentEmoji.newInstance());
            }
        });
        txtDecoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(FragmentTextDecoration.newInstance());
            }
        });

        // The emoji categories show first; a restored instance keeps the fragment it had.
        if (savedInstanceState == null) {
            showFragment(FragmentEmoji.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops the fragment currently in the frame. The transaction is not added to the
        // back stack, so Back leaves the activity instead of returning to the other tab. commit
        // schedules the change for a later main-loop pass rather than running it inside this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        txt_title.setText("Emoji");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so closing through this image reports only what a
                // fragment may already have set.
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }
}
