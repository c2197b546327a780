/*
 * Shows a no-connection screen whose button slides up into view; tapping it closes this screen and
 * returns to whatever screen opened it.
 */
package com.belvonix.stylishcreator.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonix.stylishcreator.Custome.CustomTextView3;
import com.belvonix.stylishcreator.R;

public class No_internet extends AppCompatActivity {
    private RelativeLayout rel;
    private CustomTextView3 btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_conn);

        btn=(CustomTextView3)findViewById(R.id.btn);
        btn=(CustomTextView3)findViewById(R.id.btn);
        Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        btn.startAnimation(slideUpAnimation);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // overridePendingTransition right after finish makes the screen below use
                // no_change while this one leaves with slide_down.
                No_internet.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down);
            }
        });
    }
}
