/*
 * Robolectric tests of the cut-out flow. A lasso traced on SelectionActivity's crop view becomes a
 * bitmap in CapturedImageHolder, which EraseActivity loads. The erase screen erases along finger
 * strokes, moves strokes between undo and redo stacks, zooms with two fingers, and saves a
 * transparent PNG whose result reaches EditBackgroundActivity. Helpers build each screen from the
 * intent its predecessor sends and synthesize MotionEvents. They also map screen points back to
 * bitmap pixels through the erase view's translation and zoom. SplashActivity.adsEnabled and
 * CapturedImageHolder.bitmap are static and outlive a test, so reset clears them first.
 */
package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.EraseActivity;
import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.jallevik.madurgaphotoEditor.custom.BrushImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.CapturedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest {

    @Before
    public void reset() {
        // With ads off, flows start their next screen directly instead of passing through an ad
        // dialog.
        SplashActivity.adsEnabled = false;
        // A cut-out left by an earlier test would otherwise make the "nothing selected" checks
        // pass or fail by accident.
        CapturedImageHolder.bitmap = null;
    }

    static void touch(View v, int action, float x, float y) {
        // Single-pointer event with down and event time 0 and no meta state; it goes back to the
        // pool after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Two fingers at (x0 ± d, y); action carries the pointer index for POINTER_DOWN / POINTER_UP. */
    static void fingers(View v, int action, float x0, float y, float d) {
        // Pointer ids 0 and 1 keep the two fingers apart in the view's tracking; with x0 = 160 and
        // d = 20 they land at x = 140 and x = 180.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            at[i].x = i == 0 ? x0 - d : x0 + d;
            at[i].y = y;
        }
        // Arguments after the coordinates are meta state, button state, x/y precision 1, device
        // id, edge flags, source and flags, all zero except the precisions.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static SelectionActivity selection() throws Exception {
        // A 160x120 photo file whose path goes into the "captured_img_path" extra, which
        // SelectionActivity reads.
        File photo = BackgroundEditTest.photo("selfie.png", 160, 120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectionActivity.class)
                .putExtra("captured_img_path", photo.getPath());
        return Robolectric.buildActivity(SelectionActivity.class, intent).setup().get();
    }

    static void lasso(View v) {
        // Traces the rectangle from (40, 100) to (200, 200) in view pixels; the UP lands on the
        // last MOVE point, closing the outline.
        touch(v, MotionEvent.ACTION_DOWN, 40, 100);
        touch(v, MotionEvent.ACTION_MOVE, 200, 100);
        touch(v, MotionEvent.ACTION_MOVE, 200, 200);
        touch(v, MotionEvent.ACTION_MOVE, 40, 200);
        touch(v, MotionEvent.ACTION_UP, 40, 200);
    }

    /** The erase screen as SelectionActivity opens it, on a blue cut-out of the given size. */
    static EraseActivity erase(int w, int h) throws Exception {
        // Must be set before the activity is built, since EraseActivity takes its cut-out from
        // this static holder.
        CapturedImageHolder.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        CapturedImageHolder.bitmap.eraseColor(Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        EraseActivity er = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        AppScenario.settle(er);
        er.offsetSeekBar.setProgress(50); // the ring 50 px above the finger, so it reaches the image
        return er;
    }

    static void stroke(EraseActivity er, float x0, float x1, float y) {
        touch(er.drawingView, MotionEvent.ACTION_DOWN, x0, y);
        // Moves every 5 px from x0 up to x1; for 100..220 that is 25 moves, each inclusive of 220.
        for (float x = x0; x <= x1; x += 5) touch(er.drawingView, MotionEvent.ACTION_MOVE, x, y);
        touch(er.drawingView, MotionEvent.ACTION_UP, x1, y);
    }

    /** The bitmap pixel shown at screen point (x, y) of the erase view. */
    static Point under(EraseActivity er, float x, float y) {
        // Inverts screen = translation + pixel * zoom; with a translation of (10, 40) and zoom 2,
        // screen (110, 140) gives pixel (50, 50). The int cast truncates.
        PointF t = er.drawingView.getTransForm();
        float zoom = er.drawingView.getCurrentZoom();
        return new Point((int) ((x - t.x) / zoom), (int) ((y - t.y) / zoom));
    }

    static int alphaUnder(EraseActivity er, float x, float y) {
        Point p = under(er, x, y);
        // 0 means erased; the cut-out starts opaque blue, so untouched pixels read 255.
        return Color.alpha(er.editBitmap.getPixel(p.x, p.y));
    }

    static Bitmap savedPng() {
        File history = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Madurga Photo Editor/Crop History");
        // Expects exactly one saved file, so a test that saves twice must delete between saves, as
        // this method does.
        assertEquals(1, history.list().length);
        File png = history.listFiles()[0];
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // Deleting it keeps the next savedPng call in the same test down to the one new file.
        png.delete();
        return saved;
    }

    @Test
    public void lassoOnThePhotoFittedToTheWidthIsCutOutForTheEraser() throws Exception {
        SelectionActivity sel = selection();
        // 160x120 at twice its size, centred in the top three quarters (470 * 3 / 4 = 353) of the screen
        Bitmap shown = BackgroundEditTest.drawn(sel, sel.cropView);
        // At twice its size the photo is 320x240; centred vertically in 353 px, its top sits near
        // y = 56, so row 50 above it is transparent.
        assertEquals(Color.RED, shown.getPixel(150, 100));
        assertEquals(Color.BLUE, shown.getPixel(170, 100));
        assertEquals(Color.BLUE, shown.getPixel(300, 280));
        assertEquals(0, Color.alpha(shown.getPixel(160, 50)));
        // The lasso spans view pixels (40..200, 100..200).
        lasso(sel.cropView);
        sel.findViewById(R.id.img_done).performClick();
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());
        // The selection screen forwards its result, so the erase screen answers the editor
        // directly.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        assertTrue(sel.isFinishing());
        // 160 = 200 − 40 and 100 = 200 − 100: the cut-out takes the lasso's bounds in view pixels,
        // not in photo pixels.
        assertEquals(160, CapturedImageHolder.bitmap.getWidth());
        assertEquals(100, CapturedImageHolder.bitmap.getHeight());
        // the cut-out holds the pixels inside the traced outline: (125, 50) is shown at (165, 150)
        assertEquals(Color.BLUE, CapturedImageHolder.bitmap.getPixel(125, 50));
        // Pixel (110, 20) lies at screen (150, 120), the red part seen at x = 150.
        assertEquals(Color.RED, CapturedImageHolder.bitmap.getPixel(110, 20));
        // Pixel (50, 80) lies at screen (90, 180), inside the blue part.
        assertEquals(Color.BLUE, CapturedImageHolder.bitmap.getPixel(50, 80));
    }

    @Test
    public void doneWithoutALassoIsRefusedAndRevertClearsIt() throws Exception {
        SelectionActivity sel = selection();
        sel.findViewById(R.id.img_done).performClick();
        // An empty outline is refused before anything is cut or started.
        assertEquals("Please select area to continue", ShadowToast.getTextOfLatestToast());
        lasso(sel.cropView);
        sel.findViewById(R.id.img_revert).performClick();
        // Revert empties the traced point list, so a later Done sees no selection.
        assertTrue(sel.cropView.getP().isEmpty());
        // Clears the first refusal so the next assertion can only pass on a second toast.
        ShadowToast.reset();
        sel.findViewById(R.id.img_done).performClick();
        assertEquals("Please select area to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sel).getNextStartedActivity());
        // No cut-out was made; reset left the holder null.
        assertNull(CapturedImageHolder.bitmap);
        assertFalse(sel.isFinishing());
    }

    @Test
    public void strokeErasesUnderTheRingAndDoneSavesATransparentPngForTheEditor() throws Exception {
        EditBackgroundActivity eb = BackgroundEditTest.openEditor(0);
        // 200 px wide is under the 320 px screen width, so the edit bitmap keeps its size and
        // screen-to-pixel coordinates carry over to the saved PNG.
        EraseActivity er = erase(200, 100);
        // With the 50 px offset the ring travels along y = 160, above the finger's y = 210.
        stroke(er, 100, 220, 210);
        BrushImageView ring = er.brushView; // drawn offset px above the finger
        // The ring's drawn centre, where erasing happens, mapped back to a bitmap pixel.
        Point p = under(er, ring.centerX, ring.centerY - ring.offset);
        assertEquals(0, Color.alpha(er.editBitmap.getPixel(p.x, p.y)));
        er.doneButton.performClick();
        // Result code 10 is also what the editor's onActivityResult is called with below.
        assertEquals(10, shadowOf(er).getResultCode());
        assertTrue(er.isFinishing());
        Bitmap png = savedPng();
        assertEquals(0, Color.alpha(png.getPixel(p.x, p.y)));
        // Row 5 in the same column is outside the ring's path and stays blue.
        assertEquals(Color.BLUE, png.getPixel(p.x, 5));
        // the result, forwarded past the selection screen, reaches the editor that asked for it
        eb.onActivityResult(10, shadowOf(er).getResultCode(), shadowOf(er).getResultIntent());
        // The editor adds one view for the received cut-out.
        assertEquals(1, EditBackgroundActivity.overlayLayer.getChildCount());

        // a cut-out wider than the screen is shown shrunk, and saved at its full size
        er = erase(640, 300);
        // 640 wide is shrunk to the 320 px screen width, a factor of 2, which is why saved pixels
        // are read at doubled coordinates.
        assertEquals(320, er.editBitmap.getWidth());
        stroke(er, 100, 220, 210);
        // (220, 160) is where the ring stopped: the finger's last x and y = 210 − 50.
        p = under(er, 220, 160);
        er.doneButton.performClick();
        png = savedPng();
        // Saved at full size, so the erased pixel sits at twice the shown coordinates.
        assertEquals(640, png.getWidth());
        assertEquals(0, Color.alpha(png.getPixel(2 * p.x, 2 * p.y)));
        assertEquals(Color.BLUE, png.getPixel(2 * p.x, 5));

        // on a taller screen, a square cut-out is shrunk to the screen width, not the taller container
        RuntimeEnvironment.setQualifiers("w320dp-h640dp");
        er = erase(600, 600);
        // 600x600 shrinks by 600/320 on both axes to 320x320; the screen width, not the taller
        // height, sets the factor.
        assertEquals(320, er.editBitmap.getWidth());
        assertEquals(320, er.editBitmap.getHeight());
    }

    @Test
    public void undoRedoMoveStrokesBetweenStacksAndTheOldestPastTenIsBakedIn() throws Exception {
        EraseActivity er = erase(200, 100);
        er.widthSeekBar.setProgress(0); // a 20 px brush
        assertFalse(er.undoButton.isEnabled());
        assertFalse(er.redoButton.isEnabled());
        // Stroke k runs x = 20+25k to 30+25k, so the ring erases separate bands 20..30, 45..55, …
        // 270..280 along y = 160; the 11th stroke pushes the oldest off the stack of ten.
        for (int k = 0; k < 11; k++) stroke(er, 20 + 25 * k, 30 + 25 * k, 210);
        assertEquals(10, er.strokePaths.size());
        // Ten undos empty the stack; the first stroke, baked into the bitmap, cannot be undone.
        for (int k = 0; k < 10; k++) er.undoButton.performClick();
        assertFalse(er.undoButton.isEnabled());
        assertTrue(er.redoButton.isEnabled());
        assertEquals(10, er.redoPaths.size());
        // x = 25 is in the first, baked band and stays erased.
        assertEquals(0, alphaUnder(er, 25, 160));
        // x = 50 is in the second band, restored by undo.
        assertEquals(255, alphaUnder(er, 50, 160));
        // Redo reapplies the second stroke, erasing x = 50 again.
        er.redoButton.performClick();
        assertEquals(0, alphaUnder(er, 50, 160));
        assertTrue(er.undoButton.isEnabled());
        // A new stroke discards anything left to redo.
        stroke(er, 290, 300, 210);
        assertTrue(er.redoPaths.isEmpty());
        assertFalse(er.redoButton.isEnabled());
    }

    @Test
    public void twoFingersZoomWithoutErasingAndStrokesFollowTheZoom() throws Exception {
        EraseActivity er = erase(200, 100);
        // A frozen copy to prove the pinch leaves the pixels alone.
        Bitmap before = er.editBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float zoom = er.drawingView.getCurrentZoom();
        touch(er.drawingView, MotionEvent.ACTION_DOWN, 140, 160);
        // Bits from 8 up carry the pointer index: (1 << 8) marks pointer 1 going down, with the
        // fingers 40 px apart at 140 and 180.
        fingers(er.drawingView, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 160, 160, 20);
        // The gap grows from 40 to 140 px, 3.5 times, which should zoom well past double.
        for (int d = 30; d <= 70; d += 10) fingers(er.drawingView, MotionEvent.ACTION_MOVE, 160, 160, d);
        fingers(er.drawingView, MotionEvent.ACTION_POINTER_UP | (1 << 8), 160, 160, 70);
        // Pointer 0 lifts where the last spread left it, at 160 − 70 = 90.
        touch(er.drawingView, MotionEvent.ACTION_UP, 90, 160);
        assertTrue(er.drawingView.getCurrentZoom() > zoom * 2);
        // The two-finger gesture recorded no stroke and erased nothing.
        assertTrue(er.strokePaths.isEmpty());
        assertTrue(er.editBitmap.sameAs(before));
        stroke(er, 100, 220, 210);
        // After zooming, the ring's screen position (220, 160) still maps to an erased pixel
        // through the new zoom, while 60 px above it does not.
        assertEquals(0, alphaUnder(er, 220, 160));
        assertEquals(255, alphaUnder(er, 220, 100));
    }
}
