/*
 * Shows a fixed set of thirty frame drawables in a two-column grid through BackgroundFrameAdapter.
 * onCreate first sets up the banner area, where SplashActivity.adsEnabled decides whether a banner
 * ad is loaded into relative_banner or a static image is shown, then wires the back button and
 * builds the list. The list lives in a static field, so every instance of this screen shares it,
 * and each onCreate replaces it with a new one in the same order.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.ads.AdHelper;
import app.adapters.BackgroundFrameAdapter;
import app.model.BackgroundFrameItem;
import app.listeners.AllFrameBackClick;
import app.listeners.AllFrameShareClick;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

import java.util.ArrayList;

/**
 * Picker screen for the bundled frames; nothing is read from storage, every item is a drawable
 * resource id.
 */
public class AllFrameActivity extends AppCompatActivity {
    public Activity activity;
    public RecyclerView rvCommon;
    public ImageView img_back;
    /**
     * Static, so it outlives any single instance; it is reassigned on every onCreate, and code
     * that reads it gets whichever list was built last.
     */
    public static ArrayList<BackgroundFrameItem> frameList;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after the default handling makes sure this screen closes on back even if the
        // default behaviour alone does not close it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_frame);

        activity = this;

        ImageView bannerImage = findViewById(R.id.QurekaAds_banner);

        // either load a banner ad or show the static banner image
        if (!SplashActivity.adsEnabled) {
            bannerImage.setVisibility(View.GONE);

            RelativeLayout rLayout = findViewById(R.id.relative_banner);

            AdHelper.loadBannerAd(activity, rLayout);
        }
        else{
            bannerImage.setVisibility(View.VISIBLE);
        }

        // The listener is set in both branches; while the image is hidden it cannot be tapped.
        bannerImage.setOnClickListener(new AllFrameShareClick(AllFrameActivity.this));

        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(new AllFrameBackClick(this));


        rvCommon=findViewById(R.id.recycler_view);
        // Items go in as frame1 to frame30, and the adapter receives the list in that order, so a
        // grid position maps directly to its drawable (position 0 is frame1, position 29 is
        // frame30).
        frameList = new ArrayList<>();
        frameList.add(new BackgroundFrameItem(R.drawable.frame1));
        frameList.add(new BackgroundFrameItem(R.drawable.frame2));
        frameList.add(new BackgroundFrameItem(R.drawable.frame3));
        frameList.add(new BackgroundFrameItem(R.drawable.frame4));
        frameList.add(new BackgroundFrameItem(R.drawable.frame5));
        frameList.add(new BackgroundFrameItem(R.drawable.frame6));
        frameList.add(new BackgroundFrameItem(R.drawable.frame7));
        frameList.add(new BackgroundFrameItem(R.drawable.frame8));
        frameList.add(new BackgroundFrameItem(R.drawable.frame9));
        frameList.add(new BackgroundFrameItem(R.drawable.frame10));
        frameList.add(new BackgroundFrameItem(R.drawable.frame11));
        frameList.add(new BackgroundFrameItem(R.drawable.frame12));
        frameList.add(new BackgroundFrameItem(R.drawable.frame13));
        frameList.add(new BackgroundFrameItem(R.drawable.frame14));
        frameList.add(new BackgroundFrameItem(R.drawable.frame15));
        frameList.add(new BackgroundFrameItem(R.drawable.frame16));
        frameList.add(new BackgroundFrameItem(R.drawable.frame17));
        frameList.add(new BackgroundFrameItem(R.drawable.frame18));
        frameList.add(new BackgroundFrameItem(R.drawable.frame19));
        frameList.add(new BackgroundFrameItem(R.drawable.frame20));
        frameList.add(new BackgroundFrameItem(R.drawable.frame21));
        frameList.add(new BackgroundFrameItem(R.drawable.frame22));
        frameList.add(new BackgroundFrameItem(R.drawable.frame23));
        frameList.add(new BackgroundFrameItem(R.drawable.frame24));
        frameList.add(new BackgroundFrameItem(R.drawable.frame25));
        frameList.add(new BackgroundFrameItem(R.drawable.frame26));
        frameList.add(new BackgroundFrameItem(R.drawable.frame27));
        frameList.add(new BackgroundFrameItem(R.drawable.frame28));
        frameList.add(new BackgroundFrameItem(R.drawable.frame29));
        frameList.add(new BackgroundFrameItem(R.drawable.frame30));

        BackgroundFrameAdapter adapter= new BackgroundFrameAdapter(this,frameList);
        // Two columns, so the thirty items fill fifteen rows.
        rvCommon.setLayoutManager(new GridLayoutManager(this, 2));
        rvCommon.setAdapter(adapter);


    }
}
