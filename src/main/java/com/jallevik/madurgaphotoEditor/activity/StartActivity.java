package com.jallevik.madurgaphotoEditor.activity;

import app.ads.AdHelper;
import app.listeners.PermissionClickListener;
import app.listeners.StartActivityLinkClick;
import app.listeners.StartShareClickListener;
import app.listeners.StartStoreClick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.jallevik.madurgaphotoEditor.R;

/**
 * The screen the splash opens. Start asks for the camera and storage permissions still missing,
 * then opens HomeActivity; back opens ExitActivity.
 */
public class StartActivity extends AppCompatActivity {

    public static String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Activity activity;
    public String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activity = StartActivity.this;
        CardView QurekaAds_native = findViewById(R.id.QurekaAds_native);

        // As in HomeActivity: with adsEnabled false the in-house card is hidden and AdHelper fills
        // ry_native.
        if (!SplashActivity.adsEnabled) {
            QurekaAds_native.setVisibility(View.GONE);
            AdHelper.loadNativeAd(activity, findViewById(R.id.ry_native));
        } else {
            QurekaAds_native.setVisibility(View.VISIBLE);
        }
        QurekaAds_native.setOnClickListener(new StartActivityLinkClick(this));
        findViewById(R.id.btn_start).setOnClickListener(new PermissionClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new StartShareClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new StartStoreClick(this));
    }

    public boolean needsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234 && !needsPermission()) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, ExitActivity.class));
        finish();
    }
}
