/*
 * Lets the user fit one chosen photo behind a decorative frame, add stickers and text on top, and
 * save the result as a JPEG. onCreate reads the frame_pos extra to pick a landscape or portrait
 * layout and frame list, loads the frame and the photo, and wires the buttons to onClick. In
 * onClick, each toolbar button closes the other panels before toggling its own. Text moves from a
 * dialog to a preview panel, is rendered to a PNG and returns as a movable overlay through
 * addOverlay. Many views are static fields set in onCreate, so addOverlay works only after
 * onCreate has run. SaveFrameTask captures frameContainer, scales it to the screen and passes the
 * file path to SaveActivity.
 */
package com.jallevik.madurgaphotoEditor.activity;

import imagepicker.ColorPickerFactory;
import util.DrawableListHelper;
import app.ads.AdHelper;
import app.listeners.MediaScanListener;
import app.listeners.FrameSelectListener;
import app.listeners.NoOpDialogClickListener;
import app.listeners.FrameNoOpIntListener;
import app.listeners.FrameColorPickListener;
import app.adapters.FontAdapter;
import app.adapters.StickerAdapter;
import app.common.SelectionState;
import app.model.BackgroundFrameItem;
import app.views.OverlayView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditFrameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every overlay made by addOverlay is appended here and removed by its delete callback, and
     * onBringToFront moves an entry to the end. Being static, the list is shared by every instance
     * of this activity.
     */
    public static final ArrayList<View> overlayViews = new ArrayList<>();
    public static RecyclerView filterRecycler;
    /**
     * The overlay with edit mode on, or null before any overlay has been added. addOverlay and
     * onSelect turn edit mode off on the previous overlay before they replace it.
     */
    public static OverlayView selectedOverlay;
    /**
     * Holds the text preview. textView_done renders this layout to a PNG, and that PNG becomes an
     * overlay.
     */
    public FrameLayout textFrame;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout stickerContainer;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout addTextLayout;
    @SuppressLint("StaticFieldLeak")
    public static ImageView photoImage;
    @SuppressLint("StaticFieldLeak")
    public static TextView textPreview;
    /**
     * Set in onCreate and used there to list the bundled font files.
     */
    public static AssetManager assetManager;

    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout overlayContainer;


    public  RecyclerView overlayFrameRecycler;
    public static RecyclerView stickerRecycler;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout frameContainer;
    /**
     * Cleared and refilled in onCreate, so creating the activity again does not append the
     * stickers twice.
     */
    public static final List<Integer> stickerResIds = new ArrayList<>();
    public  FrameAdapter frameAdapter;
    public   StickerAdapter stickerAdapter;

    /**
     * Frames for framePos 0 to 8, listed in the landscape layout.
     */
    public  ArrayList<BackgroundFrameItem> primaryFrames;
    /**
     * Frames for framePos 9 and above, looked up at index framePos - 9 and listed in the portrait
     * layout.
     */
    public  ArrayList<BackgroundFrameItem> secondaryFrames;
    /**
     * Set by the first save click, so the capture in that case runs at most once per instance.
     * Later saves still run SaveFrameTask.
     */
    public  boolean frameSaved = false;
    public  FrameLayout frameRoot;
    public  ImageView frameImage;
    /**
     * From the frame_pos extra, with 0 as the default. Values below 9 select the landscape path
     * and all others the portrait path.
     */
    public  Integer framePos;
    public Intent intent;

    public  Dialog textDialog;
    public  ImageView selectColorButton ;
    public  TextView doneText;
    public  EditText textInput;
    public  final ArrayList<String> fontNames = new ArrayList<>();
    /**
     * The last trimmed text accepted by the dialog's OK button. showTextDialog puts it back into
     * the input field.
     */
    public  String currentText = "";


    /**
     * startAngle is captured when a second finger goes down and follows each applied turn, so a
     * move adds only the turn since the previous one. lastScale holds the last scale accepted by
     * the pinch.
     */
    public  float startAngle = 0f, lastScale;
    public  int touchMode = 0; // 0 = idle, 1 = drag, 2 = zoom/rotate
    /**
     * The two-finger mode is entered only after this is set above 10 px, so the zoom ratio never
     * divides by the initial 1. Each accepted scale moves it to the current distance.
     */
    public float startDistance = 1f;

    /**
     * Euclidean distance between pointers 0 and 1, so the event must carry at least two pointers.
     * Example: points (100,100) and (130,140) give sqrt(900 + 1600) = 50.
     */
    public static float distance(EditFrameActivity activity, MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, from atan2, so it lies between
     * -180 and 180. Example: dx = 10 and dy = 10 give 45. Two pointers are required.
     */
    public static float angle(EditFrameActivity activity, MotionEvent e) {
        double dx = e.getX(0) - e.getX(1);
        double dy = e.getY(0) - e.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }



    @Override
    public void onCreate(Bundle instance)
    {
        super.onCreate(instance);
        // The static references must be set before any listener or adapter made below can call
        // addOverlay, and before assetManager is used to list fonts.
        activity=this;
        assetManager = getAssets();
        this.intent = getIntent();
        // Example: an extra of 12 gives the portrait layout and secondaryFrames index 3. A missing
        // extra gives 0, the first landscape frame.
        this.framePos = intent.getIntExtra("frame_pos", 0);
        BackgroundFrameItem item = AllFrameActivity.frameList.get(0);
        // Values 0 to 8 pick the landscape layout and screen orientation, and 9 and above pick
        // portrait. The same test later chooses which list the frame bitmap comes from.
        if (framePos < 9)
        {
            // SelectionState.orientation holds the resource string itself. Every later
            // DrawableListHelper.isOrientation check in this class compares against it, so it must
            // be set before those checks.
            SelectionState.orientation = getResources().getString(R.string.landscape);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_image_edit_landscap);
        } else
        {
           SelectionState.orientation = getResources().getString(R.string.portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_image_edit_potrait);
        }

        ImageView back = findViewById(R.id.ic_back);
        back.setOnClickListener(this);

        frameContainer = findViewById(R.id.relative_frame);
        frameContainer.setOnClickListener(this);

        LinearLayout save_layout = findViewById(R.id.Save_layout);
        save_layout.setOnClickListener(this);

        LinearLayout layout_overlay = findViewById(R.id.Overlay_layout);
        layout_overlay.setOnClickListener(this);

        LinearLayout text_layout = findViewById(R.id.Text_layout);
        text_layout.setOnClickListener(this);

        LinearLayout sticker_layout = findViewById(R.id.Sticker_layout);
        sticker_layout.setOnClickListener(this);

        frameRoot = findViewById(R.id.Frame_1);
        frameImage = findViewById(R.id.Frame_Image);
        photoImage = findViewById(R.id.Image_1);
        overlayContainer = findViewById(R.id.relative_overlay_container);
        overlayFrameRecycler = findViewById(R.id.recyler_overlay_frame);

        // Two-column grid of frame thumbnails.
        overlayFrameRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        filterRecycler = findViewById(R.id.recyler_filter);
        // Horizontal strip in portrait, vertical list in landscape. If neither orientation check
        // passes, no layout manager is set on the filter list here.
        if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation))
        {
            filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation))
        {
            filterRecycler.setLayoutManager(new LinearLayoutManager(activity));
        }

        stickerContainer = findViewById(R.id.stickerLayout);
        stickerRecycler = findViewById(R.id.recyler_sticker);
        if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation))
        {
            stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation))
        {
            stickerRecycler.setLayoutManager(new LinearLayoutManager(activity));
        }
        // Whichever orientation branch ran above, this three-column grid replaces its layout
        // manager.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        stickerResIds.clear();
        stickerResIds.add(R.drawable.sticker_1);
        stickerResIds.add(R.drawable.sticker_2);
        stickerResIds.add(R.drawable.sticker_3);
        stickerResIds.add(R.drawable.sticker_4);
        stickerResIds.add(R.drawable.sticker_5);
        stickerResIds.add(R.drawable.sticker_6);
        stickerResIds.add(R.drawable.sticker_7);
        stickerResIds.add(R.drawable.sticker_8);
        stickerResIds.add(R.drawable.sticker_9);
        stickerResIds.add(R.drawable.sticker_10);
        stickerResIds.add(R.drawable.sticker_11);
        stickerResIds.add(R.drawable.sticker_12);
        stickerResIds.add(R.drawable.sticker_13);
        stickerResIds.add(R.drawable.sticker_14);
        stickerResIds.add(R.drawable.sticker_15);
        stickerResIds.add(R.drawable.sticker_16);
        stickerResIds.add(R.drawable.sticker_17);
        stickerResIds.add(R.drawable.sticker_18);
        stickerResIds.add(R.drawable.sticker_19);
        stickerResIds.add(R.drawable.sticker_20);
        stickerResIds.add(R.drawable.sticker_21);
        stickerResIds.add(R.drawable.sticker_22);
        stickerResIds.add(R.drawable.sticker_23);
        stickerResIds.add(R.drawable.sticker_24);
        stickerResIds.add(R.drawable.sticker_25);
        stickerResIds.add(R.drawable.sticker_26);
        stickerResIds.add(R.drawable.sticker_27);
        stickerResIds.add(R.drawable.sticker_28);
        stickerResIds.add(R.drawable.sticker_29);
        stickerResIds.add(R.drawable.sticker_30);
        stickerResIds.add(R.drawable.sticker_31);
        stickerResIds.add(R.drawable.sticker_32);
        stickerResIds.add(R.drawable.sticker_33);
        stickerResIds.add(R.drawable.sticker_34);
        stickerResIds.add(R.drawable.sticker_35);
        stickerResIds.add(R.drawable.sticker_36);
        stickerResIds.add(R.drawable.sticker_37);
        stickerResIds.add(R.drawable.sticker_38);
        stickerResIds.add(R.drawable.sticker_39);
        stickerResIds.add(R.drawable.sticker_40);
        stickerResIds.add(R.drawable.sticker_41);
        stickerResIds.add(R.drawable.sticker_42);
        stickerResIds.add(R.drawable.sticker_43);
        stickerResIds.add(R.drawable.sticker_44);
        stickerResIds.add(R.drawable.sticker_45);
        stickerResIds.add(R.drawable.sticker_46);
        stickerResIds.add(R.drawable.sticker_47);
        stickerResIds.add(R.drawable.sticker_48);
        stickerResIds.add(R.drawable.sticker_49);
        stickerResIds.add(R.drawable.sticker_50);
        stickerResIds.add(R.drawable.sticker_51);
        stickerResIds.add(R.drawable.sticker_52);
        stickerResIds.add(R.drawable.sticker_53);
        stickerResIds.add(R.drawable.sticker_54);
        stickerResIds.add(R.drawable.sticker_55);
        stickerResIds.add(R.drawable.sticker_56);
        stickerResIds.add(R.drawable.sticker_57);
        stickerResIds.add(R.drawable.sticker_58);
        stickerResIds.add(R.drawable.sticker_59);

        stickerAdapter = new StickerAdapter(activity, stickerResIds, 1);
        stickerRecycler.setAdapter(stickerAdapter);

        addTextLayout = findViewById(R.id.relative_add_text);
        addTextLayout.setOnClickListener(this);
        textFrame = findViewById(R.id.Text_frame_layout);
        // A tap on the text preview reaches the Text_frame_layout case, which reopens the dialog
        // with the current text.
        textFrame.setOnClickListener(this);

        textPreview = findViewById(R.id.Text_txt);

        // Both color views reach the same onClick case, which opens showColorPicker.
        findViewById(R.id.img_selected_color).setOnClickListener(this);

        selectColorButton  = findViewById(R.id.img_select_color);
        selectColorButton.setOnClickListener(this);

        doneText = findViewById(R.id.textView_done);
        doneText.setOnClickListener(this);

        RecyclerView recyclerFontList = findViewById(R.id.recycler_font_list);
        recyclerFontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Cleared first so that a second onCreate does not list the fonts twice. If listing
        // throws, the IOException is printed and the list stays empty.
        fontNames.clear();
        try
        {
            // Names come back relative to "font", hence the "font/" prefix below. The
            // folder must hold at least one file: an empty list makes fontNames.get(0) throw, and
            // the first entry becomes the default preview typeface.
            String[] fonts = assetManager.list("font");
            Collections.addAll(fontNames, fonts);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        recyclerFontList.setAdapter(new FontAdapter(activity, fontNames, 1));

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/" + fontNames.get(0));

        textPreview.setTypeface(typeface);
        // primaryFrames ends up with nine entries and secondaryFrames with twenty-one. The
        // indexing by framePos below depends on these counts.
        this.primaryFrames = new ArrayList<>();
        DrawableListHelper.addFrame(R.drawable.frame1, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame2, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame3, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame4, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame5, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame6, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame7, this.primaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame8, this.primaryFrames);
        primaryFrames.add(new BackgroundFrameItem(R.drawable.frame9));
        this.secondaryFrames = new ArrayList<>();
        DrawableListHelper.addFrame(R.drawable.frame10, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame11, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame12, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame13, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame14, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame15, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame16, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame17, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame18, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame19, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame20, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame21, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame22, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame23, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame24, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame25, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame26, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame27, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame28, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame29, this.secondaryFrames);
        DrawableListHelper.addFrame(R.drawable.frame30, this.secondaryFrames);

        // Example: framePos 4 decodes frame5 from primaryFrames, and framePos 12 decodes
        // secondaryFrames.get(3), which is frame13. A framePos above 29 throws because
        // secondaryFrames ends at index 20.
        if (framePos < 9)
        {
            loadFrameImage(BitmapFactory.decodeResource(getResources(), primaryFrames.get(framePos).path));
        }
        else
        {
            loadFrameImage(BitmapFactory.decodeResource(getResources(), secondaryFrames.get(framePos - 9).path));
        }
        // The thumbnail list shows the frames of the current orientation. If neither check passes,
        // frameAdapter stays null and the recycler gets no adapter.
        if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation))
        {
            frameAdapter = new FrameAdapter(activity, secondaryFrames);
        }
        else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation))
        {
            frameAdapter = new FrameAdapter(activity, primaryFrames);
        }

        overlayFrameRecycler.setAdapter(this.frameAdapter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both branches prepare the photo the same way.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // The photo view is fixed at 1200 by 1500 px. FrameTouchListener casts the view's
            // params to FrameLayout.LayoutParams on ACTION_DOWN, so they must keep this type.
            FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(1200, 1500);
            // Shows the first URI chosen on the earlier screen, so
            // PhotoChooseActivity.selectedUris must hold at least one entry.
            photoImage.setImageURI(PhotoChooseActivity.selectedUris.get(0));
            frameRoot.setVisibility(View.VISIBLE);
            ((BitmapDrawable) photoImage.getDrawable()).getBitmap();
            // frameRoot fills its LinearLayout parent.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            frameRoot.setLayoutParams(frameParams);
            photoImage.setLayoutParams(photoParams);
            // The listener keeps its own drag offsets. touchMode, startAngle, startDistance and
            // lastScale belong to the activity.
            photoImage.setOnTouchListener(new FrameTouchListener());
        }
        else
        {
            FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(1200, 1500);
            photoImage.setImageURI(PhotoChooseActivity.selectedUris.get(0));
            frameRoot.setVisibility(View.VISIBLE);
            ((BitmapDrawable) photoImage.getDrawable()).getBitmap();
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            frameRoot.setLayoutParams(frameParams);
            photoImage.setLayoutParams(photoParams);
            photoImage.setOnTouchListener(new FrameTouchListener());
        }
    }
    //  Add sticker to Frame
    public static void addOverlay(Bitmap bitmap) {
        // A null bitmap, such as one from a failed decode, adds nothing.
        if (bitmap != null) {
            try {
                OverlayView overlayView = new OverlayView(activity);
                overlayView.setBitmap(bitmap);
                // The callbacks share static state: overlayViews, selectedOverlay and
                // stickerContainer.
                overlayView.setOperationListener(new OverlayView.OperationListener() {
                    @Override
                    public void onBringToFront(OverlayView view) {
                        // Reorders overlayViews only. Example: [A, B, C] with A brought forward
                        // becomes [B, C, A]. An overlay that is already last returns early and
                        // stays in place.
                        int index = overlayViews.indexOf(view);
                        if (index == overlayViews.size() - 1) return;
                        View removed = overlayViews.remove(index);
                        overlayViews.add(overlayViews.size(), removed);
                    }

                    @Override
                    public void onSelect(OverlayView view) {
                        // Edit mode passes from the previous selection to the tapped overlay, and
                        // that overlay becomes selectedOverlay.
                        selectedOverlay.setInEdit(false);
                        selectedOverlay = view;
                        view.setInEdit(true);
                    }

                    @Override
                    public void onDelete() {
                        // Uses the captured overlayView, so it removes the overlay this listener
                        // was built for from both the list and the container.
                        overlayViews.remove(overlayView);
                        stickerContainer.removeView(overlayView);
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The listener is attached before the view enters the container, and the new
                // overlay is appended last in the list.
                stickerContainer.addView(overlayView, params);
                overlayViews.add(overlayView);
                // On the first overlay selectedOverlay is null and this step is skipped. On later
                // ones the previous overlay leaves edit mode.
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }
                selectedOverlay = overlayView;
                overlayView.setInEdit(true);

                // Any open panel is closed once the overlay is placed. The static views read here
                // are set in onCreate, so this step needs onCreate to have run.
                if (overlayContainer.getVisibility() == View.VISIBLE ||
                        filterRecycler.getVisibility() == View.VISIBLE ||
                        stickerRecycler.getVisibility() == View.VISIBLE ||
                        addTextLayout.getVisibility() == View.VISIBLE) {

                    if (SelectionState.orientation.equals(activity.getResources().getString(R.string.portrait))) {
                        if (overlayContainer.getVisibility() == View.VISIBLE) overlayContainer.setVisibility(View.GONE);
                        if (filterRecycler.getVisibility() == View.VISIBLE) filterRecycler.setVisibility(View.GONE);
                        if (stickerRecycler.getVisibility() == View.VISIBLE) stickerRecycler.setVisibility(View.GONE);
                        if (addTextLayout.getVisibility() == View.VISIBLE) addTextLayout.setVisibility(View.GONE);
                    } else if (SelectionState.orientation.equals(activity.getResources().getString(R.string.landscape))) {
                        if (overlayContainer.getVisibility() == View.VISIBLE) overlayContainer.setVisibility(View.GONE);
                        if (filterRecycler.getVisibility() == View.VISIBLE) filterRecycler.setVisibility(View.GONE);
                        if (stickerRecycler.getVisibility() == View.VISIBLE) stickerRecycler.setVisibility(View.GONE);
                        if (addTextLayout.getVisibility() == View.VISIBLE) addTextLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //  Adapter for the frame thumbnails
    public class FrameAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<BackgroundFrameItem> frames;

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView frameImage;

            public FrameViewHolder(View itemView) {
                super(itemView);
                this.cardView = itemView.findViewById(R.id.cardview);
                this.frameImage = itemView.findViewById(R.id.img_frame);
            }
        }

        public FrameAdapter(Activity activity, ArrayList<BackgroundFrameItem> frames) {
            this.activity = activity;
            this.frames = frames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = DrawableListHelper.inflate(parent, R.layout.raw_frame, parent, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // path is a drawable resource id, and Glide loads it into the thumbnail. A card click
            // passes this adapter and the bound position to FrameSelectListener.
            com.bumptech.glide.Glide.with(this.activity).load(this.frames.get(position).path).into(((FrameViewHolder) holder).frameImage);
            ((FrameViewHolder) holder).cardView.setOnClickListener(new FrameSelectListener(this,position));
        }

        @Override
        public int getItemCount() {
            return this.frames.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Here 0 is View.VISIBLE and 8 is View.GONE. While any of the four panels is visible, back
        // closes them and is consumed. The activity finishes through super only when all four are
        // hidden. The ic_back button also routes here.
        if (overlayContainer.getVisibility() == 0 || filterRecycler.getVisibility() == 0 || stickerRecycler.getVisibility() == 0 || addTextLayout.getVisibility() == 0) {
            if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                if (overlayContainer.getVisibility() == 0) {
                    overlayContainer.setVisibility(8);
                }
                if (filterRecycler.getVisibility() == 0) {
                    filterRecycler.setVisibility(8);
                }
                if (stickerRecycler.getVisibility() == 0) {
                    stickerRecycler.setVisibility(8);
                }
                if (addTextLayout.getVisibility() == 0) {
                    addTextLayout.setVisibility(8);
                }
            } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                if (overlayContainer.getVisibility() == 0) {
                    overlayContainer.setVisibility(8);
                }
                if (filterRecycler.getVisibility() == 0) {
                    filterRecycler.setVisibility(8);
                }
                if (stickerRecycler.getVisibility() == 0) {
                    stickerRecycler.setVisibility(8);
                }
                if (addTextLayout.getVisibility() == 0) {
                    addTextLayout.setVisibility(8);
                }
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each toolbar case closes the other panels, then toggles its own between VISIBLE (0) and
        // GONE (8). A panel in the INVISIBLE state matches neither test and is left unchanged.
        switch (v.getId()) {
            case R.id.Overlay_layout:
                if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                        return;
                    } else if (overlayContainer.getVisibility() == 8) {
                        overlayContainer.setVisibility(0);
                        return;
                    } else {
                        return;
                    }
                } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                        return;
                    } else if (overlayContainer.getVisibility() == 8) {
                        overlayContainer.setVisibility(0);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case R.id.Sticker_layout:
                if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                        return;
                    } else if (stickerRecycler.getVisibility() == 8) {
                        stickerRecycler.setVisibility(0);
                    } else {
                        return;
                    }
                    // Reset the sticker selection when the list is opened
                    SelectionState.selectedIndex = -1;
                    stickerAdapter.notifyDataSetChanged();
                    return;
                } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                        return;
                    } else if (stickerRecycler.getVisibility() == 8) {
                        stickerRecycler.setVisibility(0);
                    } else {
                        return;
                    }
                    SelectionState.selectedIndex = -1;
                    stickerAdapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            case R.id.Text_layout:
                if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    // The text panel is never opened directly here. When it is hidden, the dialog
                    // opens, and the dialog's OK button shows the panel once the text is not
                    // empty.
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                        return;
                    } else if (addTextLayout.getVisibility() == 8) {
                        showTextDialog();
                        return;
                    } else {
                        return;
                    }
                } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                        return;
                    } else if (addTextLayout.getVisibility() == 8) {
                        showTextDialog();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case R.id.Text_frame_layout:
                showTextDialog();
                return;
            case R.id.Save_layout:
                // Runs only on the first save of this instance. The hide-and-show of
                // frameContainer follows the capture.
                if (!this.frameSaved) {
                    frameContainer.setDrawingCacheEnabled(true);
                    frameContainer.buildDrawingCache(true);
                    Bitmap b = Bitmap.createBitmap(frameContainer.getDrawingCache());
                    frameContainer.setDrawingCacheEnabled(false);
                    frameContainer.setVisibility(View.GONE);
                    frameContainer.setVisibility(View.VISIBLE);
                    this.frameSaved = true;
                }
                // All panels are closed before SaveFrameTask reads the drawing cache.
                if (overlayContainer.getVisibility() == View.VISIBLE || filterRecycler.getVisibility() == View.VISIBLE || stickerRecycler.getVisibility() == View.VISIBLE || addTextLayout.getVisibility() == View.VISIBLE) {
                    if (overlayContainer.getVisibility() == View.VISIBLE) overlayContainer.setVisibility(View.GONE);
                    if (filterRecycler.getVisibility() == View.VISIBLE) filterRecycler.setVisibility(View.GONE);
                    if (stickerRecycler.getVisibility() == View.VISIBLE) stickerRecycler.setVisibility(View.GONE);
                    if (addTextLayout.getVisibility() == View.VISIBLE) addTextLayout.setVisibility(View.GONE);
                }

                // The selected overlay leaves edit mode before the capture.
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }
                // SaveFrameTask does its capture and write in onPostExecute, which AsyncTask runs
                // on the main thread.
                new SaveFrameTask().execute(new String[0]);
                return;
            case R.id.img_select_color:
            case R.id.img_selected_color:
                showColorPicker();
                return;
            case R.id.btn_cancel:
                if (this.textDialog != null) {
                    try {
                        this.textDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.textDialog.dismiss();
                return;
            case R.id.btn_ok:
                if (this.textDialog != null) {
                    try {
                        this.textDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.textDialog.dismiss();
                // The emptiness test uses the untrimmed text, so input of only spaces passes and
                // stores an empty currentText. textView_done then rejects that empty preview with
                // a toast.
                if (textInput.getText().toString().length() != 0) {
                    if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                        if (addTextLayout.getVisibility() == 8) {
                            addTextLayout.setVisibility(0);
                        }
                    } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                        if (addTextLayout.getVisibility() == 8) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                addTextLayout.setVisibility(0);
                            } else {
                                addTextLayout.setVisibility(0);
                            }
                        }
                    }
                    this.textDialog.dismiss();
                    this.currentText = textInput.getText().toString().trim();
                    textPreview.setText(currentText);
                    return;
                }
                return;
            case R.id.ic_back:
                onBackPressed();
                return;
            case R.id.relative_frame:
                if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                    if (overlayContainer.getVisibility() == 0) {
                        overlayContainer.setVisibility(8);
                    }
                    if (filterRecycler.getVisibility() == 0) {
                        filterRecycler.setVisibility(8);
                    }
                    if (stickerRecycler.getVisibility() == 0) {
                        stickerRecycler.setVisibility(8);
                    }
                    if (addTextLayout.getVisibility() == 0) {
                        addTextLayout.setVisibility(8);
                    }
                }
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }
                return;
            case R.id.textView_done:
                // Refuses to build an overlay from an empty preview and shows the set_text message
                // instead.
                if (textPreview.getText().length() == 0) {
                    Toast.makeText(activity, getResources().getText(R.string.set_text), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addTextLayout.getVisibility() == 0) {
                   if (DrawableListHelper.isOrientation(this, R.string.portrait, SelectionState.orientation))
                       {
                        addTextLayout.setVisibility(View.GONE);
                    } else if (DrawableListHelper.isOrientation(this, R.string.landscape, SelectionState.orientation)) {
                        addTextLayout.setVisibility(View.GONE);
                    }
                }
                // Hides the soft keyboard only when an input is currently accepting text.
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (mgr.isAcceptingText()) {
                    mgr.hideSoftInputFromWindow(doneText.getApplicationWindowToken(), 0);
                }

                // Every text overlay is written to the same Text_1.png in internal storage, which
                // overwrites the previous file, and is then read back as a new bitmap.
                File file=new File(getFilesDir(),"Text_1.png");
                textFrame.setDrawingCacheEnabled(true);
                // Lays textFrame out at its measured size before the drawing cache is read, so the
                // cache covers the whole preview.
                textFrame.layout(0, 0,
                        textFrame.getMeasuredWidth(),
                        textFrame.getMeasuredHeight());
                try {
                    Bitmap bitmap = textFrame.getDrawingCache(true);
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("Milotext_path:"+file.getAbsolutePath());
                // decodeFile returns null for a missing or undecodable file, and addOverlay adds
                // nothing for null.
                Bitmap textStickerBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                addOverlay(textStickerBitmap);
                return;

        }
    }

    /**
     * Opens a color picker seeded with R.color.action_txt. Its OK button hands the choice to a
     * FrameColorPickListener bound to this activity.
     */
    public final void showColorPicker() {
    colorpicker.builder.ColorPickerDialogBuilder dialogBuilder = new colorpicker.builder.ColorPickerDialogBuilder(this);
    dialogBuilder.builder.setTitle("Choose Color");
    int color = getResources().getColor(R.color.action_txt);
    dialogBuilder.initialColor[0] = color;
    colorpicker.renderer.ColorRenderer renderer = ColorPickerFactory.createRenderer(1);
    dialogBuilder.colorPickerView.setRenderer(renderer);
    dialogBuilder.colorPickerView.setDensity(12);
    dialogBuilder.colorPickerView.colorSelectedListeners.add(FrameNoOpIntListener.instance);
    FrameColorPickListener colorPickListener = new FrameColorPickListener(this);
    colorpicker.builder.ColorPickerOkListener okListener = new colorpicker.builder.ColorPickerOkListener(dialogBuilder, colorPickListener);
    dialogBuilder.builder.setPositiveButton("ok", okListener);
    dialogBuilder.builder.setNegativeButton("cancel", NoOpDialogClickListener.instance);
    dialogBuilder.build().show();
}

    /**
     * doInBackground does nothing, so the capture, scaling and writing run in onPostExecute on the
     * main thread once execute has posted the result.
     */
    public class SaveFrameTask extends AsyncTask<String, Void, String> {
        public Bitmap resultBitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            return null;
        }

        @Override
        @SuppressLint("WrongThread")
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Screen size in pixels. The captured bitmap is stretched to exactly these dimensions.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;

            EditFrameActivity.frameContainer.setDrawingCacheEnabled(true);
            resultBitmap = frameContainer.getDrawingCache();
            int originWidth = resultBitmap.getWidth();
            int originHeight = resultBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Example: a 1080 by 1500 capture on a 1080 by 2220 screen gives scaleWidth 1.0 and
            // scaleHeight 1.48, so the saved image is 1080 by 2220 and its aspect ratio can
            // change.
            float scaleWidth = (float) width / originWidth;
            float scaleHeight = (float) height / originHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, originWidth, originHeight, matrix, false);
            try {
                // Output goes to Pictures/<app_name>/frame in public storage. If the folder cannot
                // be created, the stream below throws. The catch then prints it and tells the user,
                // and no next screen opens.
                File mainDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))).append(File.separator).append(getResources().getString(R.string.app_name)).append(File.separator).append("frame").toString());
                if (!mainDir.exists()) {
                    mainDir.mkdirs();
                }
                // A millisecond timestamp names each file, so two saves can overwrite each other
                // only if they fall in the same millisecond.
                String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                File imageFile = new File(mainDir.getAbsolutePath() + "/" + fileName);
                FileOutputStream fOut = new FileOutputStream(imageFile);
                // JPEG at quality 100. The stream is closed before the media scan and before
                // SaveActivity gets the path.
                this.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // Registers the new file with the media scanner, and MediaScanListener receives
                // the result.
                MediaScannerConnection.scanFile(EditFrameActivity.activity, new String[]{imageFile.toString()}, null, new MediaScanListener(this));
                Intent intent;
                // Both branches build the same intent, carrying framePos as FRAME_POS and the
                // absolute file path as path.
                if (EditFrameActivity.this.framePos < 9) {
                   intent = new Intent(EditFrameActivity.activity, SaveActivity.class);
                   intent.putExtra("FRAME_POS", EditFrameActivity.this.framePos);
                   intent.putExtra("path", mainDir.getAbsolutePath() + "/" + fileName);
                    // With ads enabled, AdHelper.showAdDialog receives the intent and the method
                    // returns. Otherwise the intent goes to loadInterstitialAd with false.
                    if (SplashActivity.adsEnabled) {
                        AdHelper.showAdDialog(EditFrameActivity.this, intent);
                        return;
                    }
                } else  {
                    intent = new Intent(EditFrameActivity.activity, SaveActivity.class);
                    intent.putExtra("FRAME_POS", EditFrameActivity.this.framePos);
                    intent.putExtra("path", mainDir.getAbsolutePath() + "/" + fileName);
                    if (SplashActivity.adsEnabled) {
                        AdHelper.showAdDialog(EditFrameActivity.this, intent);
                        return;
                    }
                }
                AdHelper.loadInterstitialAd(EditFrameActivity.this, intent, false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(EditFrameActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Drags the photo with one finger, then scales and rotates it with two. The mode, base
     * distance, base angle and last scale are activity fields shared by every instance.
     */
    public final class FrameTouchListener implements View.OnTouchListener {
        public FrameLayout.LayoutParams layoutParams;
        public float offsetX = 0.0f;
        public float offsetY = 0.0f;
        public float x = 0.0f;
        public float y = 0.0f;
        public float degrees = 0.0f;


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ImageView imageView = (ImageView) view;
            // Masking drops the pointer index bits, so a second finger going down or up arrives as
            // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                this.layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Offset from the view's margin to the touch. With leftMargin 100 and rawX 500,
                // offsetX is 400. Moving to 550 then sets leftMargin to 150, so the photo follows
                // the finger without a jump.
                this.offsetX = motionEvent.getRawX() - ((float) this.layoutParams.leftMargin);
                this.offsetY = motionEvent.getRawY() - ((float) this.layoutParams.topMargin);
                touchMode = 1;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (touchMode == 1) {
                    this.x = motionEvent.getRawX();
                    this.y = motionEvent.getRawY();
                    this.layoutParams.leftMargin = (int) (this.x - this.offsetX);
                    this.layoutParams.topMargin = (int) (this.y - this.offsetY);
                    this.layoutParams.rightMargin = 0;
                    this.layoutParams.bottomMargin = 0;
                    // Right and bottom margins are recomputed from the size and the new left and
                    // top. With width 1200 and leftMargin 150, rightMargin becomes 6150.
                    this.layoutParams.rightMargin = (this.layoutParams.width * 5) + this.layoutParams.leftMargin;
                    this.layoutParams.bottomMargin = (this.layoutParams.height * 10) + this.layoutParams.topMargin;
                    view.setLayoutParams(this.layoutParams);
                } else if (touchMode == 2 && motionEvent.getPointerCount() == 2) {
                    // degrees is the turn since the last applied move, because startAngle is
                    // advanced by each applied turn.
                    this.degrees = angle(EditFrameActivity.this, motionEvent) - startAngle;
                    this.x = motionEvent.getRawX();
                    this.y = motionEvent.getRawY();
                    float newDis = distance(EditFrameActivity.this, motionEvent);
                    if (newDis > 10.0f) {
                        // Scale grows by the ratio of distances. At scale 1.0, startDistance 200
                        // and newDis 220 give 1.1, and startDistance becomes 220 for the next
                        // step.
                        float tempScale = imageView.getScaleX() * (newDis / startDistance);
                        // A step that would reach 0.6 or less is dropped and startDistance is
                        // kept, so this listener never sets a scale at or below 0.6.
                        if (((double) tempScale) > 0.6d) {
                            lastScale = tempScale;
                            imageView.setScaleX(tempScale);
                            imageView.setScaleY(tempScale);
                            startDistance = newDis;
                        }
                    }
                    // Zero duration applies the turn at once. Where atan2 wraps past 180, for
                    // example from 179 to -179, the delta is -358, which leaves the same
                    // orientation as a 2 degree turn.
                    imageView.animate().rotationBy(degrees).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                    startAngle += degrees;
                    this.x = motionEvent.getRawX();
                    this.y = motionEvent.getRawY();
                    // lastScale is added to both margins as a small pixel shift before truncation
                    // to int. It is 0 until the first accepted pinch step.
                    this.layoutParams.leftMargin = (int) ((this.x - this.offsetX) + lastScale);
                    this.layoutParams.topMargin = (int) ((this.y - this.offsetY) + lastScale);
                    this.layoutParams.rightMargin = 0;
                    this.layoutParams.bottomMargin = 0;
                    this.layoutParams.rightMargin = (this.layoutParams.width * 5) + this.layoutParams.leftMargin;
                    this.layoutParams.bottomMargin = (this.layoutParams.height * 10) + this.layoutParams.topMargin;
                    view.setLayoutParams(this.layoutParams);
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
               // A startDistance of 10 px or less leaves touchMode as it was, normally 1 from
               // ACTION_DOWN, so fingers that close together keep dragging.
               startDistance = distance(EditFrameActivity.this, motionEvent);
                if (startDistance > 10.0f) {
                    touchMode = 2;
                }
               // The base angle is taken even when the mode does not change.
               startAngle = angle(EditFrameActivity.this, motionEvent);
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                // Lifting either finger of a pair stops all movement until the next first-finger
                // ACTION_DOWN sets the mode to 1.
                touchMode = 0;
            }
            // Returning true consumes every event, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
    }

    public final void showTextDialog() {
        // Builds a new dialog on each call, so textDialog and textInput always refer to the newest
        // one, the one that OK and Cancel act on.
        textDialog = new Dialog(activity, R.style.CustomDialog);
        textDialog.setContentView(R.layout.dialog_text);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.textDialog.getWindow().getAttributes());
        this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is applied to the window after show().
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.textDialog.show();
        this.textDialog.getWindow().setAttributes(lp);
        textInput = textDialog.findViewById(R.id.editText);

        // Prefills the input with the last accepted text, or with an empty string the first time.
        textInput.setText(this.currentText);
        // OK and Cancel are routed to this activity's onClick, through the btn_ok and btn_cancel
        // cases.
        this.textDialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        this.textDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public final void loadFrameImage(Bitmap frameBitmap) {
        // Glide loads the decoded frame bitmap into frameImage with a cross-fade and uses the
        // static activity as its context.
        com.bumptech.glide.Glide.with(activity).load(frameBitmap).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(frameImage);
    }
  }
