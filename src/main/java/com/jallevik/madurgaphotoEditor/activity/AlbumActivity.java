/*
 * Lists the files in the app's "frame" folder under the shared Pictures directory and shows them
 * as a two-column grid. onCreate first sets up the banner area, where the
 * SplashActivity.adsEnabled flag picks between loading an ad into relative_banner and showing a
 * static image, and then wires the back button. It then builds the folder path, reads its entries
 * with listf and wraps each in an AlbumItem for AlbumAdapter.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.ads.AdHelper;
import app.adapters.AlbumAdapter;
import app.model.AlbumItem;
import app.listeners.AlbumActivityLinkClick;
import app.listeners.AlbumBackClick;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that browses frame images already stored on the device; frame_list is filled once, in
 * onCreate, and handed to the adapter.
 */
public class AlbumActivity extends AppCompatActivity {

    public Activity activity;
    public ImageView back;
    public String path_frame = "";

    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    /**
     * The same list object is passed to AlbumAdapter, so it holds exactly the files found when the
     * screen was created.
     */
    public List<AlbumItem> frame_list = new ArrayList();//base list for load items


    // get file from folder
    public static List<File> listf(String directoryName) {
        ArrayList<File> files = new ArrayList<File>();
        File f = new File(directoryName);
        if (f.listFiles() != null) {
            File[] fList = f.listFiles();

            for (File file : fList) {
                files.add(file);
            }
        }
        return files;
    }

    @Override
    public void onBackPressed() {
        // finish() after the default handling makes sure the activity is closed even if the
        // default back behaviour does not close it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);//layout frame in which recyclerview is present

        activity = this;

        ImageView bannerImage = findViewById(R.id.QurekaAds_banner);

        // either load a banner ad or show the static banner image
        if (!SplashActivity.adsEnabled) {
            bannerImage.setVisibility(View.GONE);

            RelativeLayout rLayout = findViewById(R.id.relative_banner);

            AdHelper.loadBannerAd(activity, rLayout);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
        }

        // The static image gets a click listener in both branches, but it can only be tapped while
        // it is visible.
        bannerImage.setOnClickListener(new AlbumActivityLinkClick(AlbumActivity.this));

        back = findViewById(R.id.img_back);
        back.setOnClickListener(new AlbumBackClick(this));


        // Builds Pictures/<app_name>/frame. For example, with an app name of "Editor" the path
        // ends in Pictures/Editor/frame.
        path_frame = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString()
                + File.separator
                + getResources().getString(R.string.app_name)
                + File.separator
                + "frame";//frame folder path

        List<File> fileList = listf(path_frame);

        // With no files the grid is never set up, so recyclerView and adapter stay null and the
        // layout shows nothing in the list area.
        if (fileList.size() > 0) {

            for (File singleFile : fileList) {

                // Skips entries that disappeared between listing and this check, so each AlbumItem
                // points to a file that existed at load time.
                if (singleFile.exists()) {

                    frame_list.add(new AlbumItem(singleFile.getAbsolutePath(), singleFile.getName()));

                }

            }

            recyclerView = findViewById(R.id.recyler_frame_image);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new AlbumAdapter(this, frame_list);
            recyclerView.setAdapter(adapter);

        }


    }

}
