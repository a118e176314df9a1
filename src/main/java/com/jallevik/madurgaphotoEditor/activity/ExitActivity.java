/*
 * Exit confirmation screen. It shows either a native ad in ry_native or a static card, depending
 * on SplashActivity.adsEnabled, and hands the two answer buttons to listeners that receive this
 * activity. Back is swallowed, so one of the two buttons must be chosen to leave.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.ads.AdHelper;
import app.listeners.ExitActivityLinkClick;
import app.listeners.ExitAffinityClickListener;
import app.listeners.ExitToStartClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

public class ExitActivity extends AppCompatActivity {
    public Activity activity;

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        activity = this;

        // The cast works because CardView extends FrameLayout; the same view is later hidden,
        // shown or made clickable.
        FrameLayout fl = (CardView) findViewById(R.id.QurekaAds_native);

        // either load a native ad or show the static card
        if (!SplashActivity.adsEnabled) {
            fl.setVisibility(View.GONE);

            RelativeLayout rLayout = findViewById(R.id.ry_native);

            AdHelper.loadNativeAd(activity, rLayout);
        }else {
            fl.setVisibility(View.VISIBLE);
        }

        fl.setOnClickListener(new ExitActivityLinkClick(ExitActivity.this));


        // btn_no and btn_yes each get their own listener that receives this activity.
        findViewById(R.id.btn_no).setOnClickListener(new ExitToStartClickListener(this));

        findViewById(R.id.btn_yes).setOnClickListener(new ExitAffinityClickListener(this));

    }
}
