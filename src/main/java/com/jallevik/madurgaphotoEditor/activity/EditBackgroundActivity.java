/*
 * Runs a landscape editing screen that shows one background frame and lets the user stack movable
 * bitmap overlays on it, then flattens the framed area into a JPEG. The overlays can be stickers,
 * garden items, rendered text, or photos from the camera or gallery. onCreate stores the key views
 * and the activity in static fields, so the static addOverlay method and the listener and adapter
 * classes can reach them. Each toolbar tap in onClick first hides the other panels and then
 * toggles its own. Camera photos go through MediaStore, then uCrop, then SelectionActivity;
 * gallery photos go straight to SelectionActivity. When request code 10 returns, the bitmap left
 * in CapturedImageHolder becomes a new overlay, and SaveTask writes the scaled capture and hands
 * its path to SaveActivity through AdHelper.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.common.CapturedImageHolder;
import util.DrawableListHelper;
import imagepicker.ColorPickerFactory;
import imagepicker.ImagePickerFragment;
import colorpicker.builder.ColorPickerDialogBuilder;
import colorpicker.builder.ColorPickerOkListener;
import colorpicker.renderer.ColorRenderer;
import app.ads.AdHelper;
import app.common.SelectionState;
import app.model.AlbumItem;
import app.model.BackgroundFrameItem;
import app.views.OverlayView;

import app.adapters.FontAdapter;
import app.adapters.StickerAdapter;
import app.listeners.BackgroundItemClickListener;
import app.listeners.BackgroundPhotoClickListener;
import app.listeners.CameraCaptureListener;
import app.listeners.CameraPermissionListener;
import app.listeners.ColorPickListener;
import app.listeners.DismissDialogListener;
import app.listeners.ImagePickerListener;
import app.listeners.BackgroundMediaScanListener;
import app.listeners.NoOpDialogListener;
import app.listeners.NoOpIntListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jallevik.madurgaphotoEditor.R;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for every toolbar button, panel and text-dialog button, and as the
 * image-picker callback. Much of its state is static and is overwritten by each new instance in
 * onCreate.
 */
public class EditBackgroundActivity extends AppCompatActivity implements View.OnClickListener, ImagePickerFragment.ImagePickerListener {

    /**
     * Holds the instance most recently created in onCreate. addOverlay, loadFrame, the adapters
     * and the Glide calls all read it, so none of them may run before onCreate has set it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    /**
     * Set in onCreate. The font list is read from its "font" folder.
     */
    public static AssetManager assets;

    /**
     * Set in onCreate from the support fragment manager and kept static with the other shared
     * handles.
     */
    public static FragmentManager fragmentManager;

    /**
     * onCreate gives it a vertical layout manager but no adapter. In the code shown it is only
     * hidden, as one of the panels closed before another opens.
     */
    public static RecyclerView filterList;

    /**
     * The one overlay currently in edit mode, or null until the first overlay is added.
     * addOverlay, onSelect, Save and the frame tap all switch it out of edit mode before another
     * overlay takes its place or the frame is captured.
     */
    public static OverlayView selectedOverlay;

    /**
     * overlayLayer holds the overlay views, overlayContainer is the frame-picker panel,
     * frameContainer is the area captured on save, and textContainer is the text panel.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout overlayLayer, overlayContainer, frameContainer,
            textContainer;

    /**
     * itemList shows the garden drawables and historyList shows thumbnails from the crop-history
     * folder. Each of these lists, like stickerList, is toggled from the toolbar.
     */
    public static RecyclerView stickerList, historyList, itemList;

    /**
     * Built over stickerIds with mode value 2. Save and the sticker tap refresh it after resetting
     * SelectionState.selectedIndex.
     */
    public StickerAdapter stickerAdapter;

    /**
     * Built over gardenIds with the same adapter class and mode value as the sticker list.
     */
    public StickerAdapter itemAdapter;

    /**
     * Static and final, so onCreate clears it before adding the 59 sticker ids. Without the clear,
     * a second instance would show every sticker twice.
     */
    public static final List<Integer> stickerIds =
            new ArrayList<>();

    /**
     * Cleared and refilled with 30 garden drawable ids in onCreate, for the same reason as
     * stickerIds.
     */
    public static final List<Integer> gardenIds =
            new ArrayList<>();

    /**
     * Holds the overlays in the order they were added. onBringToFront reorders only this list, and
     * onDelete removes an entry from both this list and overlayLayer.
     */
    public static final ArrayList<View> overlayViews =
            new ArrayList<>();

    public Intent launchIntent;

    public LinearLayout historyLayout, saveLayout;

    public TextView doneButton;

    /**
     * The last trimmed text confirmed with btn_ok. showTextDialog prefills the input with it, so
     * reopening the dialog shows the current text.
     */
    public String textValue = "";

    public ImageView selectColorButton;

    public Dialog textDialog;

    public EditText textInput;

    public FrameLayout textFrame;

    public FrameLayout frameLayout;

    public ImageView frameImage;

    /**
     * An index into BackgroundActivity.backgroundList, read from the "frame_pos" extra with
     * default 0. An index outside that list makes loadFrame throw.
     */
    public Integer framePosition;

    /**
     * Starts false and becomes true on the first Save tap. After that, the extra drawing-cache
     * pass in the Save case is skipped for the rest of this instance's life.
     */
    public boolean saved = false;

    /**
     * This class reads it when camera and crop results arrive but never assigns it.
     */
    public static String cameraImagePath;

    /**
     * onActivityResult compares incoming request codes against this value, 121, to pick out camera
     * results.
     */
    public int cameraRequestCode = 121;

    /**
     * cropOutputFile is the destination URI handed to uCrop after a camera capture.
     */
    public File pictureFolder, cropOutputFile;

    /**
     * Counts overlays added from SelectionActivity results (request code 10). Overlays added from
     * text or stickers are not counted.
     */
    public int overlayAddCount = 0;

    /**
     * Shows the confirmed text in the typeface and color chosen for it. textFrame, the layout
     * around it, is what the done button renders to a PNG.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView textPreview;


    /**
     * Wraps the bitmap in an OverlayView that fills the overlay layer, appends it to overlayViews,
     * and makes it the only overlay in edit mode. It then closes any open panel except history so
     * the new overlay is visible. A null bitmap is ignored. Any exception is printed and
     * swallowed, so a failure leaves no overlay and no error shown to the user.
     */
    public static void addOverlay(Bitmap overlayBitmap) {

        if (overlayBitmap != null) {

            try {

                OverlayView overlayView = new OverlayView(activity);
                overlayView.setBitmap(overlayBitmap);
                overlayView.setOperationListener(new OverlayView.OperationListener() {
                    @Override
                    public void onBringToFront(OverlayView overlayView) {
                        // Example: with the list [A, B, C], bringing A to front removes index 0,
                        // leaving [B, C], then appends at index 2, giving [B, C, A]. If the
                        // overlay is already last, nothing changes. The child order inside
                        // overlayLayer is not touched here.
                        int index = overlayViews.indexOf(overlayView);
                        if (index == overlayViews.size() - 1) {
                            return;
                        }
                        OverlayView moved = (OverlayView) overlayViews.remove(index);
                        overlayViews.add(overlayViews.size(), moved);
                    }

                    @Override
                    public void onDelete() {
                        // Uses the overlay passed to onDelete's enclosing addOverlay call, so it
                        // removes exactly the view this listener was built for, from both the list
                        // and the layer.
                        overlayViews.remove(overlayView);
                        overlayLayer.removeView(overlayView);
                    }

                    @Override
                    public void onSelect(OverlayView overlayView) {
                        // selectedOverlay is already set by the time any overlay can be tapped,
                        // because addOverlay assigns it before the view appears. The previous
                        // selection is switched off before the tapped one is switched on.
                        selectedOverlay.setInEdit(false);
                        selectedOverlay = overlayView;
                        overlayView.setInEdit(true);
                    }
                });
                // Both width and height are MATCH_PARENT, so every overlay view covers the
                // whole overlay layer and positions its bitmap itself.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                overlayLayer.addView(overlayView, layoutParams);
                // Added to the list after the view joins the layer, so the list order matches the
                // order of addOverlay calls.
                overlayViews.add(overlayView);

                // Null only before the first overlay exists. In that case there is no earlier
                // selection to switch off.
                if (selectedOverlay != null) {

                    selectedOverlay.setInEdit(false);

                }

                selectedOverlay = overlayView;

                overlayView.setInEdit(true);

                // Runs only when at least one panel is open. Each panel is then checked separately
                // and hidden. historyList is not part of this group.
                if (overlayContainer.getVisibility() == View.VISIBLE ||
                        filterList.getVisibility() == View.VISIBLE ||
                        stickerList.getVisibility() == View.VISIBLE ||
                        itemList.getVisibility() == View.VISIBLE ||
                        textContainer.getVisibility() == View.VISIBLE) {

                    if (overlayContainer.getVisibility() == View.VISIBLE) {

                        overlayContainer.setVisibility(View.GONE);

                    }

                    if (filterList.getVisibility() == View.VISIBLE) {

                        filterList.setVisibility(View.GONE);

                    }

                    if (stickerList.getVisibility() == View.VISIBLE) {

                        stickerList.setVisibility(View.GONE);

                    }

                    if (itemList.getVisibility() == View.VISIBLE) {

                        itemList.setVisibility(View.GONE);

                    }

                    if (textContainer.getVisibility() == View.VISIBLE) {

                        textContainer.setVisibility(View.GONE);

                    }

                }
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * Copies the whole selection into PhotoChooseActivity.selectedUris but opens only the first
     * URI. An empty list makes get(0) throw. The path comes from the MediaStore DATA column when
     * the resolver returns a cursor with a row; otherwise it stays uri.getPath().
     */
    @Override
    public void onImagesSelected(final List<Uri> selectedImages, final String tag) {
        PhotoChooseActivity.selectedUris.clear();
        PhotoChooseActivity.selectedUris.addAll(selectedImages);

        Uri selectedUri = selectedImages.get(0);
        String imagePath = selectedUri.getPath();
        Cursor cursor = getContentResolver().query(selectedUri, null, null, null, null);
        if (cursor == null) {
            imagePath = selectedUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.getString(idx);
            }
            // The cursor is closed whether or not it had a row. In the no-row case imagePath keeps
            // the getPath value set above.
            cursor.close();
        }
        BitmapFactory.decodeFile(imagePath);
        Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
        intent.putExtra("captured_img_path", imagePath);
        // SelectionActivity reports back under request code 10. onActivityResult then adds
        // CapturedImageHolder.bitmap as an overlay.
        startActivityForResult(intent, 10);
    }

    /**
     * Opens the color-picker dialog, starting from R.color.action_txt, with renderer type 1 and
     * density 12. OK passes the picked color to a ColorPickListener bound to this activity; cancel
     * and live selection changes do nothing.
     */
    public final void chooseColor() {
        final ColorPickerDialogBuilder colorPickerDialogBuilder = new ColorPickerDialogBuilder(this);
        colorPickerDialogBuilder.builder.setTitle("Choose Color");
        colorPickerDialogBuilder.initialColor[0] = getResources().getColor(R.color.action_txt);
        final ColorRenderer renderer = ColorPickerFactory.createRenderer(1);
        colorPickerDialogBuilder.colorPickerView.setRenderer(renderer);
        colorPickerDialogBuilder.colorPickerView.setDensity(12);
        colorPickerDialogBuilder.colorPickerView.colorSelectedListeners.add(NoOpIntListener.instance);
        colorPickerDialogBuilder.builder.setPositiveButton("ok", new ColorPickerOkListener(colorPickerDialogBuilder, new ColorPickListener(this)));
        colorPickerDialogBuilder.builder.setNegativeButton("cancel", NoOpDialogListener.instance);
        colorPickerDialogBuilder.build().show();
    }

    /**
     * Decodes the drawable resource id stored in the path of the chosen background item, then lets
     * Glide cross-fade it into frameImage. It needs framePosition, frameImage and the static
     * activity to be set first, which is why onCreate calls it after all three.
     */
    public final void loadFrame() {

        Bitmap frameBitmap = BitmapFactory.decodeResource(this.getResources(),
                BackgroundActivity.backgroundList.get(framePosition).path);
        RequestManager requestManager = Glide.with(activity);
        requestManager.load(frameBitmap).transition(DrawableTransitionOptions.withCrossFade()).into(frameImage);

    }

    /**
     * Handles three flows: camera capture (cameraRequestCode), crop result (UCrop.REQUEST_CROP)
     * and SelectionActivity result (10). The last two share one if/else chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are separate if statements, so a camera result is also
        // tested against the crop and selection branches below.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 8 divides each side by 8. For example, a 4000 by 3000 photo
            // decodes to 500 by 375, which is one sixty-fourth of the pixels.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(cameraImagePath, options);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Inserts the bitmap into the shared MediaStore, with "IMG_" plus the current date's
            // text as its title. insertImage returns the new content URI as a string, or null when
            // the insert fails; null shows a toast and stops before cropping.
            String inserted = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, DrawableListHelper.newStringBuilder("IMG_").append(Calendar.getInstance().getTime()).toString(), null);
            if (inserted == null) {
                Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(inserted);
            final UCrop.Options cropOptions = new UCrop.Options();
            cropOptions.setToolbarColor(this.getResources().getColor(R.color.white));
            cropOptions.setStatusBarColor(this.getResources().getColor(R.color.black));
            cropOptions.setToolbarWidgetColor(this.getResources().getColor(R.color.black));
            // Crops from the MediaStore copy into cropOutputFile. start launches uCrop with
            // UCrop.REQUEST_CROP, so the result comes back through this method again.
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(this.cropOutputFile));
            uCrop.withOptions(cropOptions);
            uCrop.start(this);

        }
        // On success, SelectionActivity receives a
        // one-eighth-scale bitmap in the "captured_img" extra and reports back under request code
        // 10.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Decodes cameraImagePath at one-eighth scale and sends the bitmap itself as the
            // "captured_img" extra.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(cameraImagePath, options);
            Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
            intent.putExtra("captured_img", bitmap);
            startActivityForResult(intent, 10);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, UCrop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 10) {
            Bitmap latestImageBitmap = CapturedImageHolder.bitmap;
            if (latestImageBitmap != null) {
                addOverlay(latestImageBitmap);
                this.overlayAddCount++;
            }
        }
    }

    /**
     * The first back press closes every open panel, including history, and consumes the event.
     * Only when no panel is open does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (overlayContainer.getVisibility() == View.VISIBLE || filterList.getVisibility() == View.VISIBLE || stickerList.getVisibility() == View.VISIBLE || itemList.getVisibility() == View.VISIBLE || historyList.getVisibility() == View.VISIBLE || textContainer.getVisibility() == View.VISIBLE) {
            if (overlayContainer.getVisibility() == View.VISIBLE) {
                overlayContainer.setVisibility(View.GONE);
            }
            if (filterList.getVisibility() == View.VISIBLE) {
                filterList.setVisibility(View.GONE);
            }
            if (stickerList.getVisibility() == View.VISIBLE) {
                stickerList.setVisibility(View.GONE);
            }
            if (historyList.getVisibility() == View.VISIBLE) {
                historyList.setVisibility(View.GONE);
            }
            if (itemList.getVisibility() == View.VISIBLE) {
                itemList.setVisibility(View.GONE);
            }
            if (textContainer.getVisibility() == View.VISIBLE) {
                textContainer.setVisibility(View.GONE);
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * The order matters: the static activity and framePosition must be set before loadFrame and
     * FrameAdapter use them, and every static view must be found before any click or addOverlay
     * call can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape, and SaveTask later scales the capture to this display's
        // pixel size.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_edit_background);
        activity = this;
        assets = this.getAssets();
        fragmentManager = getSupportFragmentManager();
        launchIntent = getIntent();
        framePosition = launchIntent.getIntExtra("frame_pos", 0);
        // The crop folder is Pictures/<app name>/<croped_image string>. If mkdirs creates it, it
        // is deleted and made again; if it already exists, both mkdirs calls return false and it
        // is left as it is.
        String folder_main = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + getResources().getString(R.string.app_name) + File.separator + getResources().getString(R.string.croped_image);
        File f = new File(folder_main);
        if (f.mkdirs()) {
            f.delete();
        }
        f.mkdirs();

        // The panels and buttons below are stored in fields because onClick, onBackPressed and
        // addOverlay toggle them later.
        historyList = findViewById(R.id.recyler_history);
        findViewById(R.id.ic_back).setOnClickListener(this);
        frameContainer = findViewById(R.id.relative_frame);
        frameContainer.setOnClickListener(this);
        saveLayout = findViewById(R.id.Save_layout);
        saveLayout.setOnClickListener(this);

        historyLayout = findViewById(R.id.history_layout);
        historyLayout.setOnClickListener(this);
        findViewById(R.id.browse_layout).setOnClickListener(this);
        findViewById(R.id.items_layout).setOnClickListener(this);
        findViewById(R.id.Overlay_layout).setOnClickListener(this);
        findViewById(R.id.Text_layout).setOnClickListener(this);
        findViewById(R.id.Sticker_layout).setOnClickListener(this);

        frameLayout = findViewById(R.id.Frame_1);
        frameImage = findViewById(R.id.Frame_Image);


        // frameImage must be found before this call, because loadFrame loads straight into it.
        loadFrame();

        ImageView photoImage = findViewById(R.id.Image_1);
        overlayContainer = findViewById(R.id.relative_overlay_container);
        RecyclerView frameList = findViewById(R.id.recyler_overlay_frame);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        // The frame picker is a two-column grid over BackgroundActivity.backgroundList, the same
        // list loadFrame indexes with framePosition.
        FrameAdapter frameAdapter = new FrameAdapter(activity, BackgroundActivity.backgroundList);
        frameList.setAdapter(frameAdapter);

        filterList = findViewById(R.id.recyler_filter);
        filterList.setLayoutManager(new LinearLayoutManager(activity));

        overlayLayer = findViewById(R.id.stickerLayout);

        stickerList = findViewById(R.id.recyler_sticker);
        stickerList.setLayoutManager(new LinearLayoutManager(activity));

        // This replaces the linear manager set on the line before, so the stickers show as a
        // three-column grid.
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        // Cleared first because the list is static and keeps entries from any earlier instance.
        stickerIds.clear();
        stickerIds.add(R.drawable.sticker_1);
        stickerIds.add(R.drawable.sticker_2);
        stickerIds.add(R.drawable.sticker_3);
        stickerIds.add(R.drawable.sticker_4);
        stickerIds.add(R.drawable.sticker_5);
        stickerIds.add(R.drawable.sticker_6);
        stickerIds.add(R.drawable.sticker_7);
        stickerIds.add(R.drawable.sticker_8);
        stickerIds.add(R.drawable.sticker_9);
        stickerIds.add(R.drawable.sticker_10);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_17);
        stickerIds.add(R.drawable.sticker_18);
        stickerIds.add(R.drawable.sticker_19);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_35);
        stickerIds.add(R.drawable.sticker_36);
        stickerIds.add(R.drawable.sticker_37);
        stickerIds.add(R.drawable.sticker_38);
        stickerIds.add(R.drawable.sticker_39);
        stickerIds.add(R.drawable.sticker_40);
        stickerIds.add(R.drawable.sticker_41);
        stickerIds.add(R.drawable.sticker_42);
        stickerIds.add(R.drawable.sticker_43);
        stickerIds.add(R.drawable.sticker_44);
        stickerIds.add(R.drawable.sticker_45);
        stickerIds.add(R.drawable.sticker_46);
        stickerIds.add(R.drawable.sticker_47);
        stickerIds.add(R.drawable.sticker_48);
        stickerIds.add(R.drawable.sticker_49);
        stickerIds.add(R.drawable.sticker_50);
        stickerIds.add(R.drawable.sticker_51);
        stickerIds.add(R.drawable.sticker_52);
        stickerIds.add(R.drawable.sticker_53);
        stickerIds.add(R.drawable.sticker_54);
        stickerIds.add(R.drawable.sticker_55);
        stickerIds.add(R.drawable.sticker_56);
        stickerIds.add(R.drawable.sticker_57);
        stickerIds.add(R.drawable.sticker_58);
        stickerIds.add(R.drawable.sticker_59);
        // The adapter receives the shared list itself, so changes to stickerIds show up after a
        // notify.
        stickerAdapter = new StickerAdapter(activity, stickerIds, 2);
        stickerList.setAdapter(stickerAdapter);

        itemList = findViewById(R.id.recyler_item);
        itemList.setLayoutManager(new LinearLayoutManager(activity));
        // As with stickers, the grid manager replaces the linear one, giving three columns.
        itemList.setLayoutManager(new GridLayoutManager(this, 3));
        gardenIds.clear();
        gardenIds.add(R.drawable.garden1);
        gardenIds.add(R.drawable.garden2);
        gardenIds.add(R.drawable.garden3);
        gardenIds.add(R.drawable.garden4);
        gardenIds.add(R.drawable.garden5);
        gardenIds.add(R.drawable.garden6);
        gardenIds.add(R.drawable.garden7);
        gardenIds.add(R.drawable.garden8);
        gardenIds.add(R.drawable.garden9);
        gardenIds.add(R.drawable.garden10);
        gardenIds.add(R.drawable.garden11);
        gardenIds.add(R.drawable.garden12);
        gardenIds.add(R.drawable.garden13);
        gardenIds.add(R.drawable.garden14);
        gardenIds.add(R.drawable.garden15);
        gardenIds.add(R.drawable.garden16);
        gardenIds.add(R.drawable.garden17);
        gardenIds.add(R.drawable.garden18);
        gardenIds.add(R.drawable.garden19);
        gardenIds.add(R.drawable.garden20);
        gardenIds.add(R.drawable.garden21);
        gardenIds.add(R.drawable.garden22);
        gardenIds.add(R.drawable.garden23);
        gardenIds.add(R.drawable.garden24);
        gardenIds.add(R.drawable.garden25);
        gardenIds.add(R.drawable.garden26);
        gardenIds.add(R.drawable.garden27);
        gardenIds.add(R.drawable.garden28);
        gardenIds.add(R.drawable.garden29);
        gardenIds.add(R.drawable.garden30);
        // Garden items reuse StickerAdapter with the same mode value as the stickers.
        itemAdapter = new StickerAdapter(activity, gardenIds, 2);
        itemList.setAdapter(itemAdapter);

        textContainer = findViewById(R.id.relative_add_text);
        textContainer.setOnClickListener(this);
        textFrame = findViewById(R.id.Text_frame_layout);
        textFrame.setOnClickListener(this);
        textPreview = findViewById(R.id.Text_b_txt);
        findViewById(R.id.img_selected_color).setOnClickListener(this);
        selectColorButton = findViewById(R.id.img_select_color);
        selectColorButton.setOnClickListener(this);
        doneButton = findViewById(R.id.textView_done);
        doneButton.setOnClickListener(this);

        RecyclerView fontRecyclerView = findViewById(R.id.recycler_font_list);
        // Fonts scroll sideways in normal order.
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Font names are listed from the asset folder "font" in the order the asset manager
        // returns them. If listing fails the list stays empty, and the get(0) below then throws
        // IndexOutOfBoundsException.
        fontNames.clear();
        try {
            String[] fontArray = assets.list("font");
            Collections.addAll(fontNames, fontArray);
        } catch (IOException e) {
            Log.e("LLLLLL", e.getMessage());
        }
        FontAdapter fontAdapter = new FontAdapter(activity, fontNames, 2);
        fontRecyclerView.setAdapter(fontAdapter);

        // The first listed font becomes the default preview typeface. For a font named a.ttf, the
        // asset path is "font/a.ttf".
        Typeface tf = Typeface.createFromAsset(getAssets(), DrawableListHelper.newStringBuilder("font/").append(fontNames.get(0)).toString());
        textPreview.setTypeface(tf);

        int frameWidth;
        int frameHeight;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Both branches use MATCH_PARENT, so the frame fills its parent in either orientation.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {

            frameWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            frameHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setVisibility(View.VISIBLE);

        } else {

            frameWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            frameHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setVisibility(View.VISIBLE);

        }
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                frameWidth, frameHeight));
    }

    /**
     * Handles every registered tap by view id. Each toolbar case hides the other panels first,
     * then toggles or opens its own, so at most one panel is visible after the tap.
     */
    @Override
    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    public void onClick(View view) {
        switch (view.getId()) {

            // Closes the panels, then shows the browse dialog, whose camera and gallery buttons
            // start the two photo flows handled in onActivityResult and onImagesSelected.
            case R.id.browse_layout:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }

                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }
                final Dialog dialog = new Dialog(this);
                // FEATURE_NO_TITLE must be requested before
                // setContentView, or the window throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window background is fully transparent, so only the dialog layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_browse);
                // Not cancelable, so back and outside taps leave it open. Only the close button or
                // one of the two action listeners can close it.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.img_close).setOnClickListener(new DismissDialogListener(dialog));
                dialog.findViewById(R.id.action_camera).setOnClickListener(new CameraCaptureListener(this, dialog));
                dialog.findViewById(R.id.action_gallery).setOnClickListener(new ImagePickerListener(this, dialog));

                dialog.show();
                break;


            // The first tap builds and copies the drawing cache once and hides then shows the
            // container. Every tap then closes the panels, takes the selected overlay out of edit
            // mode, and starts SaveTask.
            case R.id.Save_layout:

                if (!saved) {

                    frameContainer.setDrawingCacheEnabled(true);
                    frameContainer.buildDrawingCache(true);
                    Bitmap.createBitmap(frameContainer.getDrawingCache());
                    frameContainer.setDrawingCacheEnabled(false);
                    frameContainer.setVisibility(View.GONE);
                    frameContainer.setVisibility(View.VISIBLE);
                    saved = true;

                }
                if (overlayContainer.getVisibility() == View.VISIBLE || filterList.getVisibility() == View.VISIBLE || stickerList.getVisibility() == View.VISIBLE || itemList.getVisibility() == View.VISIBLE || historyList.getVisibility() == View.VISIBLE || textContainer.getVisibility() == View.VISIBLE) {

                    if (overlayContainer.getVisibility() == View.VISIBLE) {

                        overlayContainer.setVisibility(View.GONE);

                    }

                    if (filterList.getVisibility() == View.VISIBLE) {

                        filterList.setVisibility(View.GONE);

                    }

                    if (stickerList.getVisibility() == View.VISIBLE) {

                        stickerList.setVisibility(View.GONE);

                    }

                    if (itemList.getVisibility() == View.VISIBLE) {

                        itemList.setVisibility(View.GONE);

                    }

                    if (historyList.getVisibility() == View.VISIBLE) {

                        historyList.setVisibility(View.GONE);

                    }

                    if (textContainer.getVisibility() == View.VISIBLE) {

                        textContainer.setVisibility(View.GONE);

                    }

                }

                // Done before SaveTask captures frameContainer, so the overlay is drawn out of
                // edit mode in the saved image.
                if (selectedOverlay != null) {

                    selectedOverlay.setInEdit(false);

                }

                // doInBackground does nothing and returns null. All the capture and file work runs
                // in onPostExecute, on the main thread.
                new SaveTask().execute(new String[0]);

                break;


            // Toggles the history grid. Each time it opens, it rebuilds the entries from
            // Pictures/<app name>/Crop History.
            case R.id.history_layout:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }


                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (saveLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                } else if (historyList.getVisibility() == View.GONE) {

                    historyList.setVisibility(View.VISIBLE);

                    // Cleared before reloading so repeated opens do not pile up duplicates. The
                    // adapter is given this same list object.
                    historyItems.clear();
                    historyPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + getResources().getString(R.string.app_name) + File.separator + "Crop History";

                    // listFiles returns an empty list for a missing or empty folder. Then no
                    // adapter is set, although the history list has already been made visible.
                    if (listFiles(historyPath).size() > 0) {

                        File[] fileArray = listFiles(historyPath).toArray(new File[0]);

                        for (int i = 0; i < fileArray.length; i++) {

                            File file = fileArray[i];

                            // Each entry of the folder becomes an AlbumItem built from its
                            // absolute path and name, including any subfolders, because listFiles
                            // does not filter by type.
                            if (file.exists()) {

                                String name = file.getName();
                                String fileExtension = historyPath.substring(historyPath.lastIndexOf(".") + 1);

                                AlbumItem albumItem = new AlbumItem(file.getAbsolutePath(), name);
                                historyItems.add(albumItem);

                            }
                        }

                        historyList.setLayoutManager(new GridLayoutManager(this, 3));
                        HistoryAdapter historyAdapter = new HistoryAdapter(activity, historyItems);
                        historyList.setAdapter(historyAdapter);

                    }
                }
                break;


            // Toggles the frame picker after closing the other panels. Picking a frame is handled
            // by BackgroundItemClickListener in FrameAdapter.
            case R.id.Overlay_layout:

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }
                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                } else {
                    if (overlayContainer.getVisibility() == View.GONE) {

                        overlayContainer.setVisibility(View.VISIBLE);

                    }

                }
                break;


            // Opening the sticker grid resets the shared SelectionState.selectedIndex to -1 and
            // rebinds every row. Closing it just hides it.
            case R.id.Sticker_layout:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                } else if (stickerList.getVisibility() == View.GONE) {

                    stickerList.setVisibility(View.VISIBLE);
                    SelectionState.selectedIndex = -1;
                    stickerAdapter.notifyDataSetChanged();

                }
                break;


            // Works the same as the sticker case, but for the garden item grid and its adapter.
            case R.id.items_layout:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                } else if (itemList.getVisibility() == View.GONE) {

                    itemList.setVisibility(View.VISIBLE);
                    SelectionState.selectedIndex = -1;
                    itemAdapter.notifyDataSetChanged();

                }
                break;


            // A tap on the framed area closes the panels and switches the selected overlay out of
            // edit mode. selectedOverlay still points to it, so the next selection switches it off
            // again harmlessly.
            case R.id.relative_frame:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (selectedOverlay != null) {

                    selectedOverlay.setInEdit(false);

                }
                break;


            case R.id.ic_back:

                onBackPressed();
                break;


            // If the text panel is open, this closes it. Otherwise it opens the text-entry dialog,
            // and btn_ok then shows the panel.
            case R.id.Text_layout:

                if (overlayContainer.getVisibility() == View.VISIBLE) {

                    overlayContainer.setVisibility(View.GONE);

                }

                if (stickerList.getVisibility() == View.VISIBLE) {

                    stickerList.setVisibility(View.GONE);

                }

                if (itemList.getVisibility() == View.VISIBLE) {

                    itemList.setVisibility(View.GONE);

                }

                if (historyList.getVisibility() == View.VISIBLE) {

                    historyList.setVisibility(View.GONE);

                }
                if (filterList.getVisibility() == View.VISIBLE) {

                    filterList.setVisibility(View.GONE);

                }

                if (historyLayout.getVisibility() == View.VISIBLE) {

                    textContainer.setVisibility(View.GONE);

                }

                if (textContainer.getVisibility() == View.VISIBLE) {
                    textContainer.setVisibility(View.GONE);

                } else {
                    if (textContainer.getVisibility() == View.GONE) {
                        showTextDialog();
                    }

                }
                break;


            // Tapping the text preview reopens the dialog, prefilled with the current textValue,
            // so the text can be changed.
            case R.id.Text_frame_layout:
                showTextDialog();
                break;


            // Needs non-empty preview text, otherwise it shows a toast. It hides the panel and
            // keyboard, renders textFrame to Text_1.png in internal storage, overwriting it each
            // time, and adds the decoded PNG as a new overlay.
            case R.id.textView_done:
                if (textPreview.getText().length() != 0) {

                    if (this.textContainer.getVisibility() == View.VISIBLE) {
                        this.textContainer.setVisibility(View.GONE);
                        this.textContainer.setVisibility(View.GONE);
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(doneButton.getApplicationWindowToken(), 0);
                    }

                    File newFile = new File(this.getFilesDir(), "Text_1.png");
                    this.textFrame.setDrawingCacheEnabled(true);
                    // Lays the frame out at its measured size from the origin, so the drawing
                    // cache read next matches that size.
                    this.textFrame.layout(0, 0, this.textFrame.getMeasuredWidth(), this.textFrame.getMeasuredHeight());
                    try {
                        Bitmap bitmap = this.textFrame.getDrawingCache(true);
                        FileOutputStream fos = new FileOutputStream(newFile);

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    System.out.println(DrawableListHelper.newStringBuilder("Jordantext_path:").append(newFile.getAbsolutePath()).toString());

                    // If the PNG was not written, decodeFile returns null and addOverlay ignores
                    // it.
                    addOverlay(BitmapFactory.decodeFile(newFile.getAbsolutePath()));

                } else {

                    Toast.makeText(activity, getResources().getText(R.string.set_text), Toast.LENGTH_SHORT).show();

                }
                break;


            case R.id.img_select_color:
            case R.id.img_selected_color:

                chooseColor();
                break;


            // Closes the text dialog. Empty input changes nothing else. Otherwise the text panel
            // is shown and the trimmed input becomes both textValue and the preview text.
            case R.id.btn_ok:

                if (textDialog != null) {

                    try {

                        textDialog.dismiss();

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }

                textDialog.dismiss();

                if (textInput.getText().toString().length() == 0) {

                } else {
                    if (this.textContainer.getVisibility() == View.GONE) {
                        this.textContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.textContainer.getVisibility() == View.GONE) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            this.textContainer.setVisibility(View.VISIBLE);

                        } else {

                            this.textContainer.setVisibility(View.VISIBLE);

                        }
                    }

                    textDialog.dismiss();

                    // Trimming removes outer spaces only. For example, "  hi there " becomes "hi
                    // there".
                    String text = textInput.getText().toString().trim();
                    this.textValue = text;
                    textPreview.setText(text);

                }
                break;

            // Closes the dialog without touching textValue or the preview, so the previous text
            // stays.
            case R.id.btn_cancel:

                if (this.textDialog != null) {
                    try {
                        this.textDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.textDialog.dismiss();
                break;

        }
    }

    /**
     * Handles request code 200 only. A grant shows a toast. A denial, while the camera permission
     * is still not granted on API 23 or later, offers a dialog whose OK button goes to
     * CameraPermissionListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, as returned when the request is interrupted, counts as
            // a denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CameraPermissionListener msgClickListener = new CameraPermissionListener(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("You need to allow access permissions");
                    builder.setPositiveButton("OK", msgClickListener);
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }
            }
        }
    }

    /**
     * An inner, non-static class, so its click listener can work with the enclosing activity. Each
     * row shows a background item's drawable and reports its position to
     * BackgroundItemClickListener.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<BackgroundFrameItem> items;

        public FrameAdapter(Activity activity, ArrayList<BackgroundFrameItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameHolder(DrawableListHelper.inflate(parent, R.layout.raw_frame, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            FrameHolder frameHolder = (FrameHolder) holder;
            // path holds a drawable resource id here, the same value loadFrame decodes, and Glide
            // loads it straight into the thumbnail.
            Glide.with(this.activity).load(this.items.get(position).path).into(frameHolder.frameImage);
            // The position is captured when the row is bound, so the listener reports that bound
            // position.
            frameHolder.cardView.setOnClickListener(new BackgroundItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {

            return this.items.size();

        }

        public class FrameHolder extends RecyclerView.ViewHolder {

            public CardView cardView;

            public ImageView frameImage;

            public FrameHolder(View itemView) {

                super(itemView);
                this.cardView = itemView.findViewById(R.id.cardview);
                this.frameImage = itemView.findViewById(R.id.img_frame);

            }
        }
    }

    /**
     * An instance field declared after the methods but initialized before any constructor body, so
     * it exists when onCreate fills it.
     */
    public final ArrayList<String> fontNames = new ArrayList<>();


    /**
     * Builds a new dialog on each call and replaces the textDialog reference, which btn_ok and
     * btn_cancel then dismiss. Its buttons send their taps back to onClick.
     */
    public final void showTextDialog() {

        textDialog = new Dialog(activity, R.style.CustomDialog);
        textDialog.setContentView(R.layout.dialog_text);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(textDialog.getWindow().getAttributes());
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // copyFrom keeps the window's other attributes,
        // and the changed size is applied after show().
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textDialog.show();
        // Applied after show(). Combined with the transparent background, the dialog spans the
        // screen width and wraps its content height.
        textDialog.getWindow().setAttributes(layoutParams);

        textInput = textDialog.findViewById(R.id.editText);
        // Prefilled with the last confirmed text, so an edit starts from the current value.
        textInput.setText(textValue);

        Button okButton= textDialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        Button cancelButton=  textDialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Runs no work off the main thread. Its single step, onPostExecute, captures frameContainer,
     * scales it, writes a JPEG, and hands the file path on through AdHelper.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveTask extends AsyncTask<String, String, String> {

        public static final int ZERO = 0;


        @Override
        protected String doInBackground(String... arg0) {

            return null;

        }

        @SuppressLint({"WrongThread"})
        @Override
        protected void onPostExecute(String str) {

            super.onPostExecute(str);

            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The display size in pixels becomes the target size of the saved image.
            final int height = metrics.heightPixels;
            final int width = metrics.widthPixels;
            frameContainer.setDrawingCacheEnabled(true);
            Bitmap drawingCache = frameContainer.getDrawingCache();
            result = drawingCache;
            // Scale the captured frame to the screen size
            int cacheWidth = drawingCache.getWidth();
            int cacheHeight = drawingCache.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so the aspect ratio follows the screen. For example,
            // a 1000 by 500 cache on a 2000 by 1080 screen scales by 2.0 and 2.16, giving a 2000
            // by 1080 bitmap.
            matrix.postScale((float) width / cacheWidth, (float) height / cacheHeight);
            result = Bitmap.createBitmap(drawingCache, 0, 0, cacheWidth, cacheHeight, matrix, false);
            try {

                // Saved images go to Pictures/<app name>/frame, which is created if it is missing.
                String folder_main = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + getResources().getString(R.string.app_name) + File.separator + "frame";
                File f = new File(folder_main);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // A name like IMG_<current milliseconds>.jpg means saves made in different
                // milliseconds get different files.
                String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                File file = new File(f.getAbsolutePath() + "/" + fileName);
                FileOutputStream fos = new FileOutputStream(file);
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // Asks the media scanner to index the new file, so gallery apps can list it.
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, BackgroundMediaScanListener.instance);
                Intent intent = new Intent(activity, SaveActivity.class);
                intent.putExtra("path", f.getAbsolutePath()+"/"+fileName);
                // Both branches receive the SaveActivity intent carrying the file path under
                // "path". SplashActivity.adsEnabled picks which AdHelper call gets it.
                if (SplashActivity.adsEnabled) {
                    AdHelper.showAdDialog(EditBackgroundActivity.this,intent);
                }else {
                    AdHelper.loadInterstitialAd(EditBackgroundActivity.this,intent,false);
                }

            } catch (Exception e) {

                // Any failure while writing or handing off ends with a toast, and the screen stays
                // open.
                e.printStackTrace();
                Toast.makeText(activity, "Could not save the image", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Holds the scaled bitmap that was written to disk, after first holding the raw drawing
         * cache.
         */
        public Bitmap result;



        public SaveTask() {
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Static, so it works only through its own fields. It shows crop-history files as bitmap
     * thumbnails and reports taps with the bound position to BackgroundPhotoClickListener.
     */
    public static class HistoryAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public List<AlbumItem> items;

        public HistoryAdapter(Activity activity, List<AlbumItem> items) {

            this.activity = activity;
            this.items = items;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new HistoryHolder(DrawableListHelper.inflate(parent, R.layout.raw_croped_image, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            HistoryHolder historyHolder = (HistoryHolder) holder;
            // asBitmap loads the file at the item's absolute path as a bitmap for the thumbnail.
            Glide.with(this.activity).asBitmap().load(this.items.get(position).path).into(historyHolder.thumb);
            historyHolder.thumb.setOnClickListener(new BackgroundPhotoClickListener(this, position));

        }

        @Override
        public int getItemCount() {

            return this.items.size();

        }

        public static class HistoryHolder extends RecyclerView.ViewHolder {

            public ImageView thumb;

            public HistoryHolder(View itemView) {

                super(itemView);

                this.thumb = itemView.findViewById(R.id.img_thumb);

            }
        }
    }

    /**
     * Reassigned every time the history list opens. It points at the Crop History folder.
     */
    public String historyPath = "";

    /**
     * Refilled on each history open. HistoryAdapter keeps a reference to this same list.
     */
    public List<AlbumItem> historyItems = new ArrayList<>();

    /**
     * Returns every entry in the folder, files and subfolders alike, in the order File.listFiles
     * gives. A missing path or a plain file makes listFiles return null, which yields an empty
     * list instead of an exception.
     */
    public static List<File> listFiles(String directoryName) {

        List<File> files = new ArrayList<>();
        File file = new File(directoryName);

        if (file.listFiles() != null) {

            for (File f : file.listFiles()) {

                files.add(f);

            }
        }
        return files;
    }

}
