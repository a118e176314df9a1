package com.jallevik.madurgaphotoEditor;

import static com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.activity.BackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.SaveActivity;
import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import colorpicker.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundEditTest {
    static final String CAMERA = "android.permission.CAMERA";

    @Before
    public void device() throws Exception {
        SplashActivity.adsEnabled = false;
        DeviceStorage.picturesUnderExternalStorage();
    }

    /** A blue photo with a red top-left quarter, written under Pictures. */
    static File photo(String name, int w, int h) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, w / 2, h / 2);
        c.drawColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, o);
        }
        return f;
    }

    /** Opens the backgrounds screen and taps background n, as the app reaches the editor. */
    static EditBackgroundActivity openEditor(int n) throws Exception {
        BackgroundActivity bg = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        AppScenario.settle(bg);
        tap(bg.findViewById(R.id.recycler_view), n);
        return Robolectric.buildActivity(EditBackgroundActivity.class, AppScenario.settle(bg)).setup().get();
    }

    /** The view as drawn on screen, after image loads and cross-fades have finished. */
    static Bitmap drawn(Activity activity, View v) throws Exception {
        AppScenario.settle(activity);
        for (int i = 0; i < 20 && v instanceof ImageView && ((ImageView) v).getDrawable() == null; i++) {
            AppScenario.settle(activity);
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        b.eraseColor(0);
        v.draw(new Canvas(b));
        return b;
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    static int colour(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void type(String text) {
        ((EditText) getLatestDialog().findViewById(R.id.editText)).setText(text);
        click(getLatestDialog(), R.id.btn_ok);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
    }

    @Test
    public void tappedBackgroundOpensTheEditorShowingItAndTheOverlayTabChangesIt() throws Exception {
        BackgroundActivity bg = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        RecyclerView grid = bg.findViewById(R.id.recycler_view);
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        AppScenario.settle(bg);
        tap(grid, 3);
        Intent next = AppScenario.settle(bg);
        assertEquals(EditBackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("frame_pos", -1));
        EditBackgroundActivity eb = Robolectric.buildActivity(EditBackgroundActivity.class, next).setup().get();
        Bitmap shown = drawn(eb, eb.frameImage);
        assertEquals(colour(R.drawable.bg4), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        click(eb, R.id.Overlay_layout);
        assertEquals(View.VISIBLE, overlayContainer.getVisibility());
        RecyclerView list = eb.findViewById(R.id.recyler_overlay_frame);
        AppScenario.settle(eb);
        assertEquals(15, list.getAdapter().getItemCount());
        tap(list, 1);
        assertEquals(View.GONE, overlayContainer.getVisibility());
        shown = drawn(eb, eb.frameImage);
        assertEquals(colour(R.drawable.bg2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void browseClosesOrSendsTheGalleryPhotoToSelection() throws Exception {
        File photo = photo("pick.jpg", 160, 120);
        EditBackgroundActivity eb = openEditor(0);
        click(eb, R.id.browse_layout);
        Dialog browse = getLatestDialog();
        assertTrue(browse.isShowing());
        click(browse, R.id.img_close);
        assertFalse(browse.isShowing());

        click(eb, R.id.browse_layout);
        click(getLatestDialog(), R.id.action_gallery);
        AppScenario.settle(eb);
        GridView pictures = find(getLatestDialog().getWindow().getDecorView(), GridView.class);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        IntentForResult started = shadowOf(eb).getNextStartedActivityForResult();
        assertEquals(SelectionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
        assertEquals(photo.getPath(), started.intent.getStringExtra("captured_img_path"));
    }

    @Test
    public void cameraAsksPermissionThenSendsTheCaptureToSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(CAMERA);
        EditBackgroundActivity eb = openEditor(0);
        click(eb, R.id.browse_layout);
        Dialog browse = getLatestDialog();
        click(browse, R.id.action_camera);
        PermissionsRequest asked = shadowOf(eb).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        eb.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{-1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        asked = shadowOf(eb).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        shadowOf(app).grantPermissions(CAMERA);
        eb.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{0});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());

        click(browse, R.id.action_camera);
        assertFalse(browse.isShowing());
        IntentForResult camera = shadowOf(eb).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertTrue(camera.intent.hasExtra("output"));
        // the camera app writes its photo where it was asked to
        photo("Madurga Photo Editor/" + new File(cameraImagePath).getName(), 400, 320);
        shadowOf(eb).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult selection = shadowOf(eb).getNextStartedActivityForResult();
        assertEquals(SelectionActivity.class.getName(), selection.intent.getComponent().getClassName());
        assertEquals(10, selection.requestCode);
        assertEquals(50, ((Bitmap) selection.intent.getParcelableExtra("captured_img")).getWidth());

        // the app's Pictures folder can't be made: no capture, and the user is told
        DeviceStorage.appFolderCannotBeMade();
        shadowOf(eb).clearNextStartedActivities();
        click(eb, R.id.browse_layout);
        click(getLatestDialog(), R.id.action_camera);
        assertNull(shadowOf(eb).getNextStartedActivityForResult());
        assertEquals("Could not create the picture folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsCropHistoryAndATapAddsThatImage() throws Exception {
        photo("Madurga Photo Editor/Crop History/1.png", 60, 40);
        photo("Madurga Photo Editor/Crop History/2.png", 60, 40);
        EditBackgroundActivity eb = openEditor(0);
        click(eb, R.id.history_layout);
        assertEquals(View.VISIBLE, historyList.getVisibility());
        assertEquals(2, historyList.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) historyList.getLayoutManager()).getSpanCount());
        AppScenario.settle(eb);
        tap(historyList, 1);
        assertEquals(View.GONE, historyList.getVisibility());
        assertEquals(1, overlayLayer.getChildCount());
    }

    @Test
    public void stickersItemsAndTextAddOverlays() throws Exception {
        EditBackgroundActivity eb = openEditor(0);
        click(eb, R.id.Sticker_layout);
        AppScenario.settle(eb);
        assertEquals(59, stickerList.getAdapter().getItemCount());
        click(stickerList.findViewHolderForAdapterPosition(4).itemView, R.id.img_thumb);
        assertEquals(View.GONE, stickerList.getVisibility());
        click(eb, R.id.items_layout);
        AppScenario.settle(eb);
        assertEquals(30, itemList.getAdapter().getItemCount());
        click(itemList.findViewHolderForAdapterPosition(2).itemView, R.id.img_thumb);
        assertEquals(2, overlayLayer.getChildCount());

        // blank text: the panel opens but Done refuses it
        click(eb, R.id.Text_layout);
        type("  ");
        click(eb, R.id.textView_done);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(2, overlayLayer.getChildCount());

        click(eb, R.id.Text_frame_layout);
        type(" Hello ");
        assertEquals("Hello", textPreview.getText().toString());
        RecyclerView fonts = eb.findViewById(R.id.recycler_font_list);
        AppScenario.settle(eb);
        Object font = textPreview.getTypeface();
        tap(fonts, 1);
        assertNotEquals(font, textPreview.getTypeface());
        eb.selectColorButton.performClick();
        AlertDialog picker = (AlertDialog) getLatestDialog();
        ColorPickerView colours = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        CutOutTest.touch(colours, MotionEvent.ACTION_UP, 1, 1);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(colours.getSelectedColor(), textPreview.getCurrentTextColor());
        click(eb, R.id.textView_done);
        assertEquals(View.GONE, textContainer.getVisibility());
        assertEquals(3, overlayLayer.getChildCount());
    }

    @Test
    public void saveWritesTheJpegAndOpensSaveActivityWithItsPath() throws Exception {
        EditBackgroundActivity eb = openEditor(5);
        drawn(eb, eb.frameImage); // the background is on screen
        click(eb, R.id.Save_layout);
        Intent next = AppScenario.settle(eb);
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String saved = next.getStringExtra("path");
        assertTrue(saved, saved.matches(".*/Pictures/Madurga Photo Editor/frame/IMG_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved);
        int bg = colour(R.drawable.bg6), got = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Math.abs(Color.red(bg) - Color.red(got)) + Math.abs(Color.blue(bg) - Color.blue(got)) < 16);
    }

    @Test
    public void eachTabTogglesItsPanelAndClosesTheOthers() throws Exception {
        EditBackgroundActivity eb = openEditor(0);
        View[] panels = {overlayContainer, stickerList, itemList, historyList};
        int[] tabs = {R.id.Overlay_layout, R.id.Sticker_layout, R.id.items_layout, R.id.history_layout};
        for (int i = 0; i < tabs.length; i++) {
            click(eb, tabs[i]);
            for (int j = 0; j < panels.length; j++) {
                assertEquals("tab " + i + " panel " + j, i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
        click(eb, R.id.history_layout);
        assertEquals(View.GONE, historyList.getVisibility());
        // Back closes an open History list and keeps the editor
        click(eb, R.id.history_layout);
        eb.onBackPressed();
        assertEquals(View.GONE, historyList.getVisibility());
        assertFalse(eb.isFinishing());
        click(eb, R.id.Sticker_layout);
        click(eb, R.id.relative_frame);
        assertEquals(View.GONE, stickerList.getVisibility());
    }
}
