/*
 * Lets the user choose the photo for a chosen frame, by camera or through a bottom-sheet image
 * picker, and then opens EditFrameActivity. On the camera path, onClick has the camera app write
 * into outputFile; onActivityResult then downsamples that file, copies it into MediaStore and
 * starts UCrop, whose result comes back to onActivityResult. The picker path returns through
 * onImagesSelected. Both paths put the chosen Uri in the static selectedUris list and put only
 * frame_pos in the intent, so the image itself travels through that list. onClick must set
 * imagePath and outputFile before the camera result arrives.
 */
package com.jallevik.madurgaphotoEditor.activity;

import imagepicker.Sizes;
import app.ads.AdHelper;
import app.listeners.PhotoChooseCustomTabListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jallevik.madurgaphotoEditor.R;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoChooseActivity extends AppCompatActivity implements View.OnClickListener, imagepicker.ImagePickerFragment.ImagePickerListener {

    public Activity activity;
    public ImageView cameraButton, galleryButton;
    /**
     * Matched in onActivityResult to tell the camera result apart from the UCrop result, which
     * uses UCrop.REQUEST_CROP.
     */
    public int cameraRequestCode = 121;
    /**
     * Assigned in onCreate and used to show the picker; being static, it holds the manager of the
     * most recently created instance.
     */
    public static FragmentManager fragmentManager;
    /**
     * Absolute path of the file the camera app is asked to write. It is set in onClick before the
     * camera starts and decoded in onActivityResult. Being static, it is shared by every instance.
     */
    public static String imagePath;
    /**
     * Same file as imagePath; it is also the UCrop destination, so the cropped result overwrites
     * the full-size camera photo.
     */
    public File outputFile;
    public File cameraDir;
    /**
     * Static holder for the photo handed to the editor; it is cleared before each new selection,
     * so only the latest choice remains.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Frame index from the incoming intent (0 when absent), passed on unchanged to
     * EditFrameActivity.
     */
    public Integer framePos;
    public Intent intent;
    public ImageView frameImage;
    public String frameImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // inSampleSize 8 decodes the photo at 1/8 of its width and height; for example, a
        // 4000x3000 photo becomes 500x375, which is 1/64 of the pixels.
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

            Context context = getApplicationContext();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage stores a copy in the shared gallery and returns its content Uri as a
            // string, or null on failure; a null result is reported and ends the handling.
            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
            if (inserted == null) {
                Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri sourceUri = Uri.parse(inserted);

            UCrop.Options cropOptions = new UCrop.Options();
            cropOptions.setToolbarColor(getResources().getColor(R.color.white));
            cropOptions.setStatusBarColor(getResources().getColor(R.color.black));
            cropOptions.setToolbarWidgetColor(getResources().getColor(R.color.black));
            // UCrop crops the gallery copy and writes to outputFile; its result comes back to this
            // method with UCrop.REQUEST_CROP.
            UCrop.of(sourceUri, Uri.fromFile(outputFile)).withOptions(cropOptions).start(PhotoChooseActivity.this);
        }

        // Checked on every call; the camera request code and REQUEST_CROP differ, so the two
        // success branches never both run. The error branch checks only the result code.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Replace any earlier selection with the single cropped Uri.
            selectedUris.clear();
            selectedUris.add(UCrop.getOutput(data));
            Intent intent = new Intent(PhotoChooseActivity.this, EditFrameActivity.class);
            intent.putExtra("frame_pos", framePos);
            startActivity(intent);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            // UCrop reports failure with its own result code, and the message of its Throwable is
            // shown.
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);
        activity = PhotoChooseActivity.this;
        ImageView QurekaAds_banner = findViewById(R.id.QurekaAds_banner);

        if (!SplashActivity.adsEnabled) {
            QurekaAds_banner.setVisibility(View.GONE);
            AdHelper.loadBannerAd(activity,findViewById(R.id.relative_banner));
        } else {
            QurekaAds_banner.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, which also finishes this activity.
                onBackPressed();
            }
        });
        QurekaAds_banner.setOnClickListener(new PhotoChooseCustomTabListener(this));
        fragmentManager = getSupportFragmentManager();
        intent = getIntent();
        framePos = intent.getIntExtra("frame_pos",0);
        frameImagePath = intent.getStringExtra("frame_image");
        frameImage = findViewById(R.id.frame_image);
        // Precondition: the frame_image extra must hold a decimal resource id. Glide loads that
        // drawable as the preview; a missing or non-numeric extra makes parseInt throw, and
        // onCreate fails.
        com.bumptech.glide.Glide.with(PhotoChooseActivity.this).load(Integer.parseInt(frameImagePath)).into(frameImage);

        cameraButton = findViewById(R.id.action_camera);
        cameraButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.action_gallery);
        galleryButton.setOnClickListener(this);

        // Builds the folder Pictures/<app_name>/<croped_image> on shared storage.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + File.separator + getResources().getString(R.string.app_name) + File.separator + getResources().getString(R.string.croped_image));
        // If the folder did not exist, it is created, deleted, then created again by the next
        // mkdirs; if it already existed, both calls return false. In either case the folder exists
        // afterwards when it can be created.
        if (directory.mkdirs()) {
            directory.delete();
        }
        directory.mkdirs();
    }

    @Override
    public void onClick(View view) {
        // The camera path needs the CAMERA permission. Without it, a request with code 200 is
        // made, and onRequestPermissionsResult only reports the outcome, so the user must tap
        // again to start the camera.
        if (view == cameraButton) {
            boolean hasCameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (hasCameraPermission) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file;
                cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + getResources().getString(R.string.app_name));
                // If the folder cannot be made, the user is told and the camera is not started;
                // imagePath and outputFile keep whatever they held before.
                if (!cameraDir.exists() && !cameraDir.mkdirs()) {
                    Log.e("Hello Camera", "Oops! Failed create Hello Camera directory");
                    Toast.makeText(this, "Could not create the picture folder", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Name is IMG_ plus the local time as yyyyMMdd_HHmmss plus .jpg, so two shots
                    // in the same second get the same name.
                    file = new File(cameraDir.getPath() + File.separator
                            + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "." + "jpg");
                    outputFile = file;
                }

                if (file != null) {
                    imagePath = file.getAbsolutePath(); // absolute path
                }

                Context context = getApplicationContext();
                // Content Uri under an authority equal to the package name; the camera app writes
                // the photo into file through this Uri.
                Uri outPutFileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);
                startActivityForResult(cameraIntent, cameraRequestCode);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            }
        }
        // Gallery path: the picker is set up through its argument keys and shown as a dialog, and
        // the selection arrives in onImagesSelected.
        if (view == galleryButton) {
            String authority = getPackageName() + ".fileprovider";

            int peekHeight = Sizes.dpToPx(360);

            int gridSpacing = Sizes.dpToPx(2);

            imagepicker.ImagePickerFragment pickerDialogFragment = new imagepicker.ImagePickerFragment();

            Bundle bundle = new Bundle();
            bundle.putString("providerAuthority", authority);
            bundle.putString("tag", null);
            bundle.putBoolean("isMultiSelect", true);
            bundle.putBoolean("dismissOnSelect", true);
            bundle.putInt("maximumDisplayingImages", Integer.MAX_VALUE);
            // Minimum and maximum multi-select counts of 1 limit a selection to a single image.
            bundle.putInt("minimumMultiSelectCount", 1);
            bundle.putInt("maximumMultiSelectCount", 1);
            bundle.putBoolean("showCameraTile", true);
            bundle.putBoolean("showGalleryTile", true);
            bundle.putInt("peekHeight", peekHeight);
            bundle.putInt("spanCount", 3);
            bundle.putInt("gridSpacing", gridSpacing);
            // These colour arguments are resource ids, not colour values.
            bundle.putInt("multiSelectBarBgColor", android.R.color.white);
            bundle.putInt("multiSelectTextColor", R.color.colorPrimary);
            bundle.putInt("multiSelectDoneTextColor", R.color.colorAccent);
            bundle.putBoolean("showOverSelectMessage", true);
            bundle.putInt("overSelectTextColor", R.color.black);
            pickerDialogFragment.setArguments(bundle);

            pickerDialogFragment.show(fragmentManager, "picker");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the code used for the camera request in onClick and again in the dialog below.
        if (requestCode == 200) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the permission is still missing, a dialog offers to ask again. OK repeats
                    // the request, whose result lands back in this method; Cancel does nothing
                    // further.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    androidx.core.app.ActivityCompat.requestPermissions(PhotoChooseActivity.this, new String[]{Manifest.permission.CAMERA}, 200);
                                }
                            }
                        };

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PhotoChooseActivity.this);
                        dialogBuilder.setMessage("You need to allow access permissions");
                        dialogBuilder.setPositiveButton("OK", okListener);
                        dialogBuilder.setNegativeButton("Cancel", null);
                        dialogBuilder.create().show();
                    }
                }
            }
        }
    }

    @Override
    public void onImagesSelected(List<Uri> list, String s) {
        selectedUris.clear();
        selectedUris.addAll(list);
        Log.e("FRAME_IMAGE: ",frameImagePath);
        Intent intent = new Intent(PhotoChooseActivity.this, EditFrameActivity.class);
        intent.putExtra("frame_pos",framePos);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // android.R.id.home is the action bar up button and is handled like back.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
