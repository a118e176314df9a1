/*
 * Robolectric tests walking the frame flow. The frame grid opens a photo chooser, which picks from
 * a gallery dialog or from the camera through a permission check and a uCrop step. The chooser
 * opens a frame editor that moves the photo, swaps frames and adds stickers and text, then saves a
 * JPEG shown by SaveActivity. A separate album lists saved frames. Helpers rebuild each screen
 * from the intent its predecessor started, write solid-colour images into the public Pictures
 * folder, and tell which frame drawable is shown by comparing one corner pixel. Many checks read
 * EditFrameActivity's static views and lists.
 */
package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.activity.AlbumActivity;
import com.jallevik.madurgaphotoEditor.activity.AllFrameActivity;
import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;
import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.PhotoChooseActivity;
import com.jallevik.madurgaphotoEditor.activity.SaveActivity;
import com.jallevik.madurgaphotoEditor.activity.SaveAlbumActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.views.OverlayView;
import colorpicker.ColorPickerView;

/** Issue 4: the frame grid, the gallery and the camera, the frame editor, Save and the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditTest {
    @Before
    public void setUp() throws Exception {
        // With ads off, Save opens SaveActivity directly; one test turns them back on.
        SplashActivity.adsEnabled = false;
        // Puts Pictures under the external storage root and empties FileProvider's root cache, so
        // content Uris for files there resolve in each test's new folder.
        DeviceStorage.picturesUnderExternalStorage();
    }

    @Test
    public void tappingAFrameOpensPhotoChooseShowingIt() throws Exception {
        AllFrameActivity all = Robolectric.buildActivity(AllFrameActivity.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        // 30 frames in two columns.
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Only laid-out rows have view holders, so position 12 is scrolled into view before it can
        // be clicked.
        grid.scrollToPosition(12);
        AppScenario.settle(all);
        grid.findViewHolderForAdapterPosition(12).itemView.performClick();
        Intent next = AppScenario.settle(all);
        opens(PhotoChooseActivity.class, next);
        // Positions count from 0 while drawables count from 1: position 12 is frame13, passed as
        // its resource id in string form.
        assertEquals(12, next.getIntExtra("frame_pos", -1));
        assertEquals(String.valueOf(R.drawable.frame13), next.getStringExtra("frame_image"));
        PhotoChooseActivity choose = Robolectric.buildActivity(PhotoChooseActivity.class, next).setup().get();
        show(choose);
        // The chooser shows the same drawable, matched by its corner pixel.
        assertEquals(frameColor(R.drawable.frame13), shownColor(choose.findViewById(R.id.frame_image)));
    }

    @Test
    public void galleryPickOpensEditFrameWithThePhoto() throws Exception {
        // Two images in Pictures, so the gallery dialog's grid has two entries.
        write(photo("a.png"), Color.BLUE, Bitmap.CompressFormat.PNG);
        write(photo("b.png"), Color.RED, Bitmap.CompressFormat.PNG);
        PhotoChooseActivity choose = choose(4);
        choose.findViewById(R.id.action_gallery).performClick();
        AppScenario.settle(choose);
        GridView pictures = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        assertEquals(2, pictures.getAdapter().getCount());
        // Arguments are the clicked view, its position and its id.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent next = AppScenario.settle(choose);
        opens(EditFrameActivity.class, next);
        assertEquals(4, next.getIntExtra("frame_pos", -1));
        // The picked entry becomes the first selected Uri that EditFrameActivity reads.
        assertEquals(pictures.getAdapter().getItem(1), PhotoChooseActivity.selectedUris.get(0));
    }

    @Test
    public void cameraAsksPermissionThenCapturesThroughTheCrop() throws Exception {
        // With the permission denied, the camera button must ask rather than capture.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PhotoChooseActivity choose = choose(20);
        ShadowActivity shadow = shadowOf(choose);
        choose.findViewById(R.id.action_camera).performClick();
        // 200 is the request code the result is delivered back under below.
        assertEquals(200, shadow.getLastRequestedPermission().requestCode);
        // Whatever was started for a result is not yet the capture intent.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
        choose.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Denial both toasts and shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose.findViewById(R.id.action_camera).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri under the app's own FileProvider authority.
        assertEquals(choose.getPackageName(), output.getAuthority());
        // A file name of IMG_, eight digits, an underscore and six digits, inside the app's
        // Pictures folder.
        assertTrue(output.getPath(), output.getPath().matches(".*/Pictures/Madurga Photo Editor/IMG_\\d{8}_\\d{6}\\.jpg"));
        // Stands in for the camera writing its photo to the path the chooser picked.
        write(new File(PhotoChooseActivity.imagePath), Color.GREEN, Bitmap.CompressFormat.JPEG);
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        // A successful capture leads straight to the crop screen.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Runs the real crop activity on that intent and feeds its result back unchanged.
        ShadowActivity cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        shadow.receiveResult(crop.intent, cropScreen.getResultCode(), cropScreen.getResultIntent());
        Intent next = AppScenario.settle(choose);
        opens(EditFrameActivity.class, next);
        assertEquals(20, next.getIntExtra("frame_pos", -1));
        Bitmap cropped = BitmapFactory.decodeFile(PhotoChooseActivity.selectedUris.get(0).getPath());
        int pixel = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        // JPEG encoding shifts colours slightly, so the crop is checked as mostly green rather
        // than exactly GREEN.
        assertTrue(Color.green(pixel) > 240 && Color.red(pixel) < 16);

        // the app's Pictures folder can't be made: no capture, and the user is told
        DeviceStorage.appFolderCannotBeMade();
        // Clears earlier starts so the null below can only mean no new capture was started.
        shadow.clearNextStartedActivities();
        choose.findViewById(R.id.action_camera).performClick();
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals("Could not create the picture folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorShowsThePhotoInItsFrameAndTakesFramesStickersAndText() throws Exception {
        EditFrameActivity edit = edit(15);
        ImageView photo = edit.findViewById(R.id.Image_1);
        assertEquals(Color.BLUE, shownColor(photo));
        assertEquals(frameColor(R.drawable.frame16), shownColor(edit.findViewById(R.id.Frame_Image)));
        // one finger drags, two fingers pinch and rotate
        touch(photo, 10, 10, 40, 60);
        assertEquals(30, ((FrameLayout.LayoutParams) photo.getLayoutParams()).leftMargin);
        assertEquals(50, ((FrameLayout.LayoutParams) photo.getLayoutParams()).topMargin);
        // 0x100 puts pointer index 1 in the action: a second finger down at (110, 10), 100 px
        // right of the first.
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | 0x100, 10, 10, 110, 10));
        // The second finger moves to (10, 210): the gap doubles to 200 px and turns a quarter
        // circle, so scale 2 and a non-zero angle.
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 10, 10, 10, 210));
        // Runs whatever the touch handling posted to the main thread before reading scale and
        // rotation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, photo.getScaleX(), 0.01f);
        float rotation = photo.getRotation();
        assertNotEquals(0f, rotation % 360f, 0.01f);
        // the fingers held still: scale and angle stay as they are
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 10, 10, 10, 210));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(rotation, photo.getRotation(), 0.01f);

        edit.findViewById(R.id.Overlay_layout).performClick();
        RecyclerView frames = edit.findViewById(R.id.recyler_overlay_frame);
        show(edit);
        // Portrait frames (position 15) get the 21-item list.
        assertEquals(21, frames.getAdapter().getItemCount());
        // Item 2 of the portrait list is position 11, shown as frame12.
        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.GONE, EditFrameActivity.overlayContainer.getVisibility());
        assertEquals(11, (int) edit.framePos); // the portrait list starts at position 9
        show(edit);
        assertEquals(frameColor(R.drawable.frame12), shownColor(edit.findViewById(R.id.Frame_Image)));

        RelativeLayout overlays = edit.findViewById(R.id.stickerLayout);
        edit.findViewById(R.id.Sticker_layout).performClick();
        show(edit);
        // 59 stickers; tapping the first adds one view to the sticker layout and hides the list.
        assertEquals(59, EditFrameActivity.stickerRecycler.getAdapter().getItemCount());
        EditFrameActivity.stickerRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_thumb).performClick();
        assertEquals(1, overlays.getChildCount());
        assertEquals(View.GONE, EditFrameActivity.stickerRecycler.getVisibility());

        edit.findViewById(R.id.Text_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, EditFrameActivity.addTextLayout.getVisibility());
        assertEquals("Hello", EditFrameActivity.textPreview.getText().toString());
        show(edit);
        Typeface before = EditFrameActivity.textPreview.getTypeface();
        ((RecyclerView) edit.findViewById(R.id.recycler_font_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotEquals(before, EditFrameActivity.textPreview.getTypeface());
        edit.findViewById(R.id.img_select_color).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        show(edit);
        ColorPickerView picker = find(colours.getWindow().getDecorView(), ColorPickerView.class);
        // A tap near the picker's corner picks a colour other than the default action_txt.
        touch(picker, 2, 2);
        // OK applies the picked colour to the preview.
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(edit.getColor(R.color.action_txt), picker.getSelectedColor());
        assertEquals(picker.getSelectedColor(), EditFrameActivity.textPreview.getCurrentTextColor());
        edit.findViewById(R.id.textView_done).performClick();
        // Done adds the text as a second view beside the sticker and closes the panel.
        assertEquals(2, overlays.getChildCount());
        assertEquals(View.GONE, EditFrameActivity.addTextLayout.getVisibility());
    }

    @Test
    public void frameIndexRule() throws Exception {
        // Each case is {position, expected drawable, overlay list size}: positions below 9 are
        // landscape with 9 overlay frames, the rest portrait with 21. Position 8 shows frame9, 9
        // shows frame10 and 29 shows frame30.
        int[][] cases = {{8, R.drawable.frame9, 9}, {9, R.drawable.frame10, 21}, {29, R.drawable.frame30, 21}};
        for (int[] c : cases) {
            EditFrameActivity edit = edit(c[0]);
            boolean landscape = c[0] < 9;
            assertEquals(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    edit.getRequestedOrientation());
            assertEquals(frameColor(c[1]), shownColor(edit.findViewById(R.id.Frame_Image)));
            assertEquals(c[2], ((RecyclerView) edit.findViewById(R.id.recyler_overlay_frame)).getAdapter().getItemCount());
        }
    }

    @Test
    public void panelsToggleAndBackClosesThemFirst() throws Exception {
        EditFrameActivity edit = edit(2);
        View overlay = EditFrameActivity.overlayContainer, stickers = EditFrameActivity.stickerRecycler;
        // Opening stickers closes the overlay panel, and tapping stickers again closes that too.
        edit.findViewById(R.id.Overlay_layout).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        edit.findViewById(R.id.Sticker_layout).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        edit.findViewById(R.id.Sticker_layout).performClick();
        assertEquals(View.GONE, stickers.getVisibility());
        edit.findViewById(R.id.Overlay_layout).performClick();
        // Back first closes an open panel and keeps the screen; only a second Back finishes it.
        edit.findViewById(R.id.ic_back).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.ic_back).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        EditFrameActivity edit = edit(2);
        RelativeLayout overlays = edit.findViewById(R.id.stickerLayout);
        edit.findViewById(R.id.Text_layout).performClick();
        // OK with nothing typed never opens the text panel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(View.GONE, EditFrameActivity.addTextLayout.getVisibility());
        edit.findViewById(R.id.Text_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, EditFrameActivity.addTextLayout.getVisibility());
        edit.findViewById(R.id.textView_done).performClick();
        assertEquals(edit.getString(R.string.set_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, overlays.getChildCount());
    }

    @Test
    public void overlaySelectDragAndDelete() throws Exception {
        EditFrameActivity edit = edit(15);
        RelativeLayout overlays = edit.findViewById(R.id.stickerLayout);
        // Adds an overlay outside any touch flow.
        EditFrameActivity.addOverlay(BitmapFactory.decodeResource(edit.getResources(), R.drawable.sticker_1));
        show(edit);
        OverlayView first = (OverlayView) overlays.getChildAt(0);
        // a 96 px sticker is fitted into half the view and centred: (x, y) is its delete corner
        float side = Math.min(first.getWidth() / 2f, first.getHeight() / 2f);
        float x = (first.getWidth() - side) / 2, y = (first.getHeight() - side) / 2;
        // Drags from inside the sticker by (−30, +40).
        touch(overlays, x + 20, y + 20, x - 10, y + 60);
        // A new sticker becomes the selected one.
        EditFrameActivity.addOverlay(BitmapFactory.decodeResource(edit.getResources(), R.drawable.sticker_2));
        show(edit);
        assertSame(overlays.getChildAt(1), EditFrameActivity.selectedOverlay);
        // a tap on the dragged sticker, beside the new one, selects it and brings it to the front
        touch(overlays, x - 20, y + 100);
        assertSame(first, EditFrameActivity.selectedOverlay);
        // Selecting moves it to the end of the overlay list, the front.
        assertSame(first, EditFrameActivity.overlayViews.get(EditFrameActivity.overlayViews.size() - 1));
        // its delete corner moved with the drag
        touch(overlays, x - 30, y + 40);
        assertEquals(1, overlays.getChildCount());
        assertFalse(EditFrameActivity.overlayViews.contains(first));
    }

    /** A finger down at (x, y), moved through the other points, then lifted. */
    static void touch(View view, float x, float y, float... moves) {
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x, y));
        for (int i = 0; i < moves.length; i += 2) {
            // Assigning x and y here makes the UP land at the last move; moves must come as x, y
            // pairs.
            view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, x = moves[i], y = moves[i + 1]));
        }
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void saveWritesAScreenSizedJpegAndOpensSaveActivity() throws Exception {
        EditFrameActivity edit = edit(15);
        edit.findViewById(R.id.Save_layout).performClick();
        Intent next = AppScenario.settle(edit);
        opens(SaveActivity.class, next);
        // Key is "FRAME_POS", unlike the "frame_pos" used between earlier screens.
        assertEquals(15, next.getIntExtra("FRAME_POS", -1));
        String path = next.getStringExtra("path");
        assertTrue(path, path.matches(".*/Pictures/Madurga Photo Editor/frame/IMG_\\d+\\.jpg"));
        // The media scanner was given the new file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding with Options fills outMimeType, checking the format as well as the pixels.
        Bitmap saved = BitmapFactory.decodeFile(path, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        DisplayMetrics screen = edit.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, saved.getWidth());
        assertEquals(screen.heightPixels, saved.getHeight());
        // A tolerance of 12 on red allows for JPEG loss against the frame's own corner colour.
        assertEquals(Color.red(frameColor(R.drawable.frame16)), Color.red(saved.getPixel(1, 1)), 12);

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        // Position 15 is a portrait frame, so the portrait image shows.
        assertEquals(View.GONE, save.landscapeImage.getVisibility());
        assertEquals(View.VISIBLE, save.portraitImage.getVisibility());
        assertTrue(save.portraitImage.getDrawable() instanceof BitmapDrawable);
        checkShareAndHome(save, path);
    }

    @Test
    public void withAdsOnSaveGoesThroughTheAdDialogAndLandscapeShowsLandscape() throws Exception {
        SplashActivity.adsEnabled = true;
        EditFrameActivity edit = edit(3);
        edit.findViewById(R.id.Save_layout).performClick();
        // With ads on, Save starts no screen at once; the ad dialog comes first.
        assertNull(AppScenario.settle(edit));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgblur).performClick();
        Intent next;
        // Skips started intents without a component until the explicit SaveActivity intent.
        do {
            next = shadowOf(edit).getNextStartedActivity();
        } while (next.getComponent() == null);
        opens(SaveActivity.class, next);
        assertEquals(3, next.getIntExtra("FRAME_POS", -1));
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        // Position 3 is below 9, a landscape frame.
        assertEquals(View.VISIBLE, save.landscapeImage.getVisibility());
        assertEquals(View.GONE, save.portraitImage.getVisibility());
    }

    @Test
    public void albumListsTheSavedFramesAndOpensOne() throws Exception {
        File dir = photo("Madurga Photo Editor/frame");
        dir.mkdirs();
        AlbumActivity empty = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // An empty frame folder leaves the grid without an adapter.
        assertNull(((RecyclerView) empty.findViewById(R.id.recyler_frame_image)).getAdapter());

        write(new File(dir, "IMG_1.jpg"), Color.RED, Bitmap.CompressFormat.JPEG);
        write(new File(dir, "IMG_2.jpg"), Color.GREEN, Bitmap.CompressFormat.JPEG);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.recyler_frame_image);
        show(album);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppScenario.settle(album);
        opens(SaveAlbumActivity.class, next);
        String path = next.getStringExtra("path");
        // The item clicked passes the path of the same entry in the album's list.
        assertEquals(album.frame_list.get(1).path, path);

        SaveAlbumActivity shown = Robolectric.buildActivity(SaveAlbumActivity.class, next).setup().get();
        // The chosen file is shown.
        assertTrue(((ImageView) shown.findViewById(R.id.share_frame_img)).getDrawable() != null);
        checkShareAndHome(shown, path);
    }

    /** Share: a chooser of an ACTION_SEND of the file's Uri; Home: HomeActivity, clearing the top. */
    static void checkShareAndHome(Activity screen, String path) {
        screen.findViewById(R.id.linear_share).performClick();
        // Share wraps an ACTION_SEND in a chooser.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's own authority, ending in the file's name.
        assertEquals(screen.getPackageName(), stream.getAuthority());
        assertEquals(new File(path).getName(), stream.getLastPathSegment());
        screen.findViewById(R.id.linear_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        opens(HomeActivity.class, home);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(screen.isFinishing());
    }

    static void opens(Class<?> screen, Intent intent) {
        // Compares class names, since started intents carry a component rather than a class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** AllFrameActivity (which the editor reads), then PhotoChooseActivity as its grid opens it. */
    static PhotoChooseActivity choose(int pos) {
        // Building the grid first fills the static frame list that the path below and the editor
        // read.
        AllFrameActivity all = Robolectric.buildActivity(AllFrameActivity.class).setup().get();
        Intent intent = new Intent(all, PhotoChooseActivity.class);
        intent.putExtra("frame_pos", pos);
        intent.putExtra("frame_image", String.valueOf(AllFrameActivity.frameList.get(pos).path));
        return Robolectric.buildActivity(PhotoChooseActivity.class, intent).setup().get();
    }

    /** EditFrameActivity as PhotoChooseActivity opens it, with a blue photo picked. */
    static EditFrameActivity edit(int pos) throws Exception {
        // A blue 300x200 PNG, so the editor's photo reads as BLUE.
        File photo = write(photo("photo.png"), Color.BLUE, Bitmap.CompressFormat.PNG);
        PhotoChooseActivity choose = choose(pos);
        // Hands over the single Uri as the gallery would; the chooser then starts the editor,
        // whose intent settle returns.
        choose.onImagesSelected(java.util.Collections.singletonList(Uri.fromFile(photo)), null);
        EditFrameActivity edit = Robolectric.buildActivity(EditFrameActivity.class, AppScenario.settle(choose)).setup().get();
        show(edit);
        return edit;
    }

    /** Lets the screen lay out (Glide waits for a size), background loads land and fades end. */
    static void show(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // Two rounds: the first layout gives Glide the size it waits for, and the second lets the
        // loads that started then land and be drawn.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            AppScenario.settle(activity);
            // Drawing to an off-screen bitmap of the window's size triggers drawing-time work.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static File photo(String name) {
        // The name may hold subfolders, such as the app's frame folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    static File write(File file, int color, Bitmap.CompressFormat format) throws Exception {
        // Parent folders are made first, since names may be nested.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 matters only for JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 95, out);
        }
        return file;
    }

    static int frameColor(int res) {
        // Pixel (2, 2) serves as a fingerprint, compared with shownColor's pixel at the same
        // point.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res).getPixel(2, 2);
    }

    /** A pixel near the corner of the bitmap an ImageView shows (after Glide's cross-fade, its end). */
    static int shownColor(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) {
            // Layer 1 of a cross-fade is the image it fades to.
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(2, 2);
    }

    static MotionEvent ev(int action, float... xy) {
        // Coordinates come as x, y pairs, one pointer each, with ids 0 to n − 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search, view before children; returns the first match or null if there is
        // none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
