/*
 * Takes a photo, either from a file path extra or from a Bitmap extra, and draws it scaled onto a
 * screen-sized bitmap. That bitmap goes to two CropingView instances: the one in the layout and a
 * second one added in code to drawing_layout. The back, revert and done buttons are wired to
 * listeners that receive this activity; the fields are public, so those listeners can read the
 * views and bitmaps.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.listeners.SelectionCustomTabListener;
import app.listeners.BackPressListener;
import app.listeners.ResetCropListener;
import app.listeners.EraseNavigateListener;
import app.ads.AdHelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.Utility.CropingView;

public class SelectionActivity extends AppCompatActivity {

    public Activity activity;
    public CropingView cropView;
    public ImageView backButton, revertButton, doneButton;
    /**
     * capturedBitmap is the raw Bitmap extra; sourceBitmap starts as the decoded or captured image
     * and is then replaced by the screen-sized bitmap.
     */
    public Bitmap capturedBitmap, sourceBitmap;
    public RelativeLayout drawingLayout;
    public CropingView drawingView;
    public int screenWidth, screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        activity = SelectionActivity.this;
        ImageView QurekaAds_banner = findViewById(R.id.QurekaAds_banner);

        if (!SplashActivity.adsEnabled) {
            QurekaAds_banner.setVisibility(View.GONE);
            AdHelper.loadBannerAd(activity,findViewById(R.id.relative_banner));
        } else {
            QurekaAds_banner.setVisibility(View.VISIBLE);
        }



        QurekaAds_banner.setOnClickListener(new SelectionCustomTabListener(this));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The intent must carry extras, because getExtras() returns null otherwise; a missing
        // captured_img gives null.
        capturedBitmap = (Bitmap) getIntent().getExtras().get("captured_img");
        String bitmapPath = getIntent().getStringExtra("captured_img_path");
        // A file path, when given, is used in place of the Bitmap extra.
        if (bitmapPath != null) {
            sourceBitmap = BitmapFactory.decodeFile(bitmapPath);
        } else {
            sourceBitmap = capturedBitmap;
        }

        cropView = findViewById(R.id.mCropImageView);


        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x2220 screen needs about 9.6 MB.
            Bitmap paintBitmap = Bitmap.createBitmap(screenWidth,
                    screenHeight, Bitmap.Config.ARGB_8888);
            Canvas paintCanvas = new Canvas(paintBitmap);
            float scale = (float) screenWidth
                    / (float) sourceBitmap.getWidth();

            // fit to the screen width and centre vertically within the upper three quarters
            int targetHeight = screenHeight - screenHeight / 4;
            float scaledHeight = sourceBitmap.getHeight() * scale;
            // Example: a 2000x1500 photo on a 1080x2220 screen gives scale 0.54 and scaled height
            // 810. The target height is 2220-555=1665, so the offset is (1665-810)/2=427.5 px. A
            // taller image gives a negative offset and is clipped at the edges.
            float toBeDrawnHeight = (targetHeight - scaledHeight) / 2;
            Matrix matrix = new Matrix();
            // postTranslate followed by preScale means each point is scaled first and then moved
            // down, so the offset is in screen pixels.
            matrix.postTranslate(0, toBeDrawnHeight);
            matrix.preScale(scale, scale);

            // create a paint
            Paint mpaint = new Paint();
            // this is trigger to better image smoothing
            mpaint.setFilterBitmap(true);
            paintCanvas.drawBitmap(sourceBitmap, matrix,
                    mpaint);
            sourceBitmap = paintBitmap;

        } catch (NullPointerException e) {
            // A null sourceBitmap (no decodable file and no Bitmap extra) makes getWidth throw;
            // the screen reports this and closes.
            e.printStackTrace();
            Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Both CropingView instances get the same bitmap object.
        cropView.setBitmap(sourceBitmap);
        drawingLayout = findViewById(R.id.drawing_layout);
        // The second view is built in code and added to drawing_layout, filling it and centred.
        drawingView = new CropingView(this);
        drawingView.setBitmap(sourceBitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        drawingLayout.addView(drawingView, layoutParams);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackPressListener(this));
        revertButton = findViewById(R.id.img_revert);
        revertButton.setOnClickListener(new ResetCropListener(this));
        doneButton = findViewById(R.id.img_done);
        doneButton.setOnClickListener(new EraseNavigateListener(this));


    }




}
