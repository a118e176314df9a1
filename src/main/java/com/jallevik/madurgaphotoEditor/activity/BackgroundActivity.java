/*
 * Shows fifteen bundled background drawables in a two-column grid through FrameAdapter. onCreate
 * sets up the banner area first, where SplashActivity.adsEnabled chooses between loading a banner
 * ad into relative_banner and showing a static image, then wires the back button and fills a
 * static list that all instances share and each onCreate replaces.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.ads.AdHelper;
import app.adapters.FrameAdapter;
import app.model.BackgroundFrameItem;
import app.listeners.BackgroundBackListener;
import app.listeners.BackgroundCustomTabListener;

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
 * Picker screen for the bundled backgrounds; every item is a drawable resource id, and nothing is
 * loaded from storage.
 */
public class BackgroundActivity extends AppCompatActivity {
    public Activity activity;
    public RecyclerView rvCommon;
    /**
     * Static and rebuilt on each onCreate, so it always holds bg1 to bg15 in order once any
     * instance of this screen has been created.
     */
    public static ArrayList<BackgroundFrameItem> backgroundList;
    public ImageView img_back;

    @Override
    public void onBackPressed() {
        // Back here relies only on the default handling, with no extra finish() call.
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);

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

        bannerImage.setOnClickListener(new BackgroundCustomTabListener(BackgroundActivity.this));

        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(new BackgroundBackListener(this));

        rvCommon=findViewById(R.id.recycler_view);
        // Order matters: the adapter shows items in list order, so position 0 is bg1 and position
        // 14 is bg15.
        backgroundList = new ArrayList<>();
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg1));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg2));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg3));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg4));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg5));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg6));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg7));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg8));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg9));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg10));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg11));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg12));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg13));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg14));
        backgroundList.add(new BackgroundFrameItem(R.drawable.bg15));


        FrameAdapter adapter= new FrameAdapter(BackgroundActivity.this,backgroundList);

        rvCommon.setLayoutManager(new GridLayoutManager(this, 2));
        rvCommon.setAdapter(adapter);



    }
}
