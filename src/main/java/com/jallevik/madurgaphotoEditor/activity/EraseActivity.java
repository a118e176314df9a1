/*
 * Lets the user erase parts of the picture held in CapturedImageHolder by dragging a brush that
 * sits a set distance above the finger. onCreate shrinks the image to fit the screen, keeps a
 * mutable base copy in originalBitmap and draws it into editBitmap, which the TouchImageView
 * displays and which every erase stroke writes to. DrawTouchListener turns one-finger drags into
 * paths in bitmap coordinates and saves finished strokes in the parallel lists strokePaths and
 * strokeWidths. A gesture with more fingers is passed to the view for zoom and pan. redrawStrokes
 * rebuilds editBitmap from the base plus the saved strokes. The two seek bars change the brush
 * size and the finger offset, and BrushImageView draws the brush circle from the fields that
 * updateBrushPosition sets.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.common.CapturedImageHolder;

import app.listeners.BackClickListener;
import app.listeners.RedoClickListener;
import app.listeners.SaveCropListener;
import app.listeners.UndoClickListener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.custom.BrushImageView;
import com.jallevik.madurgaphotoEditor.custom.TouchImageView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The undo, redo and done buttons get listeners that receive this activity, so those listeners
 * share its public fields.
 */
public class EraseActivity extends AppCompatActivity {

    /**
     * Vertical distance in screen pixels between the finger and the point that is erased; it is
     * also the offset seek bar's progress, from 0 to 350.
     */
    public int offset = 250;
    /**
     * Maximum number of strokes kept in strokePaths; when a new stroke would pass it, the oldest
     * one is baked into originalBitmap and can no longer be replayed apart from it.
     */
    public int undoLimit = 10;

    public ImageView backButton;

    public RelativeLayout toolbar;
    public RelativeLayout imageContainer;

    public int screenWidth;
    public int containerHeight;

    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView doneButton;

    public Point screenSize;

    public SeekBar widthSeekBar;
    public SeekBar offsetSeekBar;


    public TouchImageView drawingView;
    public BrushImageView brushView;

    public Bitmap originalBitmap;
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public Bitmap editBitmap;
    public Bitmap resultBitmap;
    public Canvas editCanvas;

    public Path currentPath;

    public int brushWidth;

    /**
     * Brush diameter in screen pixels; the width seek bar stores it as progress - 20, so it ranges
     * from 20 to 170.
     */
    public float brushSize = 70;

    /**
     * strokePaths and strokeWidths are parallel: index i of each describes the same stroke, and
     * they are always added to or removed from together.
     */
    public ArrayList<Path> strokePaths = new ArrayList<>();
    /**
     * The redo lists are cleared whenever a new stroke starts, so a new stroke cannot be followed
     * by redoing older ones.
     */
    public ArrayList<Path> redoPaths = new ArrayList<>();

    public Vector<Integer> strokeWidths = new Vector<>();
    public Vector<Integer> redoWidths = new Vector<>();

    /**
     * 0 means no gesture, 1 means a one-finger erase stroke in progress, and 2 means a
     * multi-finger gesture handed to drawingView.
     */
    public int touchState = 0;

    /**
     * Becomes true once any point of the current stroke falls inside the bitmap; strokes that
     * never reach the image are not recorded.
     */
    public boolean hasDrawn;

    public int pointCount;
    /**
     * After this many move events in one stroke, isPanning is set, and later events of that
     * gesture stay in the drawing branch even if a second finger touches.
     */
    public int maxPoints = 20;
    public boolean isPanning;

    public float lastX;
    public float lastY;

    public boolean wasScaled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_erase);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackClickListener(this));

        this.currentPath = new Path();

        this.screenSize = new Point();

        getWindowManager().getDefaultDisplay().getSize(this.screenSize);

        drawingView = findViewById(R.id.drawingImageView);
        brushView = findViewById(R.id.brushContainingView);

        toolbar = findViewById(R.id.toolbar);
        imageContainer = findViewById(R.id.rl_image_view_container);

        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_redo);
        doneButton = findViewById(R.id.iv_done);
        offsetSeekBar = findViewById(R.id.sb_offset);
        widthSeekBar = findViewById(R.id.sb_width);

        // The image area gets the screen height minus the toolbar height; that value, stored as
        // containerHeight, caps the height of portrait images.
        imageContainer.getLayoutParams().height = (this.screenSize.y - toolbar.getLayoutParams().height);

        screenWidth = this.screenSize.x;
        containerHeight = this.imageContainer.getLayoutParams().height;

        undoButton.setOnClickListener(new UndoClickListener(this));

        redoButton.setOnClickListener(new RedoClickListener(this));

        doneButton.setOnClickListener(new SaveCropListener(this));

        drawingView.setOnTouchListener(new DrawTouchListener());

        widthSeekBar.setMax(150);
        widthSeekBar.setProgress((int) (brushSize - 20));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());

        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(offset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());

        sourceBitmap = CapturedImageHolder.bitmap;


        if (scaledBitmap != null) {

            scaledBitmap = null;

        }

        if (editBitmap != null) {

            editBitmap = null;

        }

        editCanvas = null;

        originalBitmap = sourceBitmap;

        wasScaled = false;

        // shrink the image to fit the view, keeping its aspect ratio; larger targets keep the source
        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {

            float scaledWidth = (float) screenWidth;
            float scaledHeight = (float) screenWidth * ((float) originalBitmap.getHeight()) / ((float) originalBitmap.getWidth());

            if (scaledWidth <= originalBitmap.getWidth() && scaledHeight <= originalBitmap.getHeight()) {

                float scale = scaledWidth / ((float) originalBitmap.getWidth());

                Bitmap targetBitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(targetBitmap);

                Matrix matrix = new Matrix();

                // The matrix scales first and then shifts down by half the unused height to centre
                // vertically; since the target height is derived from the same ratio, this shift
                // is about 0.
                matrix.postTranslate(0.0f, (scaledHeight - (scale * ((float) originalBitmap.getHeight()))) / 2.0f);

                matrix.preScale(scale, scale);

                Paint paint = new Paint();

                paint.setFilterBitmap(true);

                canvas.drawBitmap(originalBitmap, matrix, paint);

                originalBitmap = targetBitmap;

                wasScaled = true;

            }

        } else {

            // The container height, or less where the width would pass the screen width. Example:
            // containerHeight 1800 and a 3000x4000 image give 1350x1800; a 3000x3000 image on a
            // 1080 px wide screen gives 1080x1080.
            float scaledHeight = Math.min((float) containerHeight, (float) screenWidth * ((float) originalBitmap.getHeight()) / ((float) originalBitmap.getWidth()));
            float scaledWidth = scaledHeight * ((float) originalBitmap.getWidth()) / ((float) originalBitmap.getHeight());

            if (scaledWidth <= originalBitmap.getWidth() && scaledHeight <= originalBitmap.getHeight()) {

                float scale = scaledWidth / ((float) originalBitmap.getWidth());

                Bitmap targetBitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(targetBitmap);

                Matrix matrix = new Matrix();

                matrix.postTranslate(0.0f, (scaledHeight - (scale * ((float) originalBitmap.getHeight()))) / 2.0f);

                matrix.preScale(scale, scale);

                Paint paint = new Paint();

                paint.setFilterBitmap(true);

                canvas.drawBitmap(originalBitmap, matrix, paint);

                originalBitmap = targetBitmap;

                wasScaled = true;

            }

        }

        scaledBitmap = originalBitmap;

        // A mutable copy is needed because the undo limit later draws baked strokes straight onto
        // originalBitmap through a Canvas.
        originalBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // editBitmap starts fully transparent and then gets the base image drawn onto it; all
        // erasing happens here, while originalBitmap stays the clean base for redraws.
        editBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);


        editCanvas = new Canvas(editBitmap);

        editCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);

        drawingView.setImageBitmap(editBitmap);

        // Both history buttons start disabled because no stroke exists yet.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        strokePaths.clear();
        strokeWidths.clear();

        redoPaths.clear();
        redoWidths.clear();

        drawingView.setPan(false);
        brushView.invalidate();

        // Places the brush circle at the centre of the screen before the first touch.
        updateBrushPosition((float) (screenSize.x / 2), (float) (screenSize.y / 2));

    }

    /**
     * Clears editBitmap to transparent, draws the base image back, then replays every saved stroke
     * with its own width. This undoes any partial stroke that was never saved, such as one
     * interrupted by a second finger.
     */
    public void redrawStrokes() {

        editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        editCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        int i = 0;
        while (i < this.strokePaths.size()) {
            int brushWidth = strokeWidths.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth((float) brushWidth);
            editCanvas.drawPath(strokePaths.get(i), paint);
            i++;
        }
        drawingView.invalidate();
    }

    public class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 150 maps to a diameter of 20 to 170; for example, progress 50 gives
            // size 70 and radius 35.
            EraseActivity.this.brushSize = (float) (progress + 20);
            EraseActivity.this.brushView.radius = EraseActivity.this.brushSize / 2.0f;
            EraseActivity.this.brushView.invalidate();
        }
    }

    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EraseActivity.this.offset = progress;
            float offset = (float) progress;
            // Moves the circle by the change in offset so it keeps the same position relative to
            // the finger; going from 250 to 300 moves centerY down by 50.
            EraseActivity.this.brushView.centerY += offset - EraseActivity.this.brushView.offset;
            EraseActivity.this.brushView.offset = offset;
            EraseActivity.this.brushView.invalidate();
        }
    }

    public class DrawTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int eventAction = event.getAction();
            // One pointer means an erase stroke; more pointers go to the zoom/pan branch unless
            // isPanning was set after maxPoints moves in this stroke.
            if (event.getPointerCount() == 1 || EraseActivity.this.isPanning) {
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    EraseActivity.this.hasDrawn = false;
                    // The down event is also forwarded to drawingView so that view receives the
                    // start of the gesture.
                    EraseActivity.this.drawingView.onTouchEvent(event);
                    EraseActivity.this.touchState = 1;
                    EraseActivity.this.pointCount = 0;
                    EraseActivity.this.isPanning = false;
                    float evx = event.getX();
                    float evy = event.getY();
                    float currentZoom = EraseActivity.this.drawingView.getCurrentZoom();
                    // the erase point sits above the finger by the offset
                    float eraseY = evy - ((float) EraseActivity.this.offset);


                    if (EraseActivity.this.redoPaths.size() > 0) {
                        EraseActivity.this.redoButton.setEnabled(false);
                        EraseActivity.this.redoPaths.clear();
                        EraseActivity.this.redoWidths.clear();
                    }

                    PointF pointF = EraseActivity.this.drawingView.getTransForm();
                    // Converts the screen point into bitmap pixels by removing the view's
                    // translation and dividing by the zoom. For example, x 540 with translation 40
                    // and zoom 2 becomes 250.
                    EraseActivity.this.currentPath.moveTo((int) (float) ((evx - pointF.x) / (double) currentZoom), (int) (float) ((eraseY - pointF.y) / (double) currentZoom));
                    // Width in bitmap pixels, fixed for the whole stroke, so the erased band
                    // matches the on-screen brush at the current zoom; 70 at zoom 2 gives 35.
                    EraseActivity.this.brushWidth = (int) (EraseActivity.this.brushSize / currentZoom);
                    EraseActivity.this.updateBrushPosition(event.getX(), event.getY());
                } else if (eventAction == MotionEvent.ACTION_MOVE) {

                    if (EraseActivity.this.touchState == 1) {
                        lastX = event.getX();
                        lastY = event.getY();

                        EraseActivity.this.updateBrushPosition(lastX, lastY);

                        if (EraseActivity.this.pointCount < EraseActivity.this.maxPoints) {
                            EraseActivity.this.pointCount++;
                            if (EraseActivity.this.pointCount == EraseActivity.this.maxPoints) {
                                EraseActivity.this.isPanning = true;
                            }
                        }
                        float currentZoom = EraseActivity.this.drawingView.getCurrentZoom();
                        float eraseY = lastY - ((float) EraseActivity.this.offset);
                        PointF pointF = EraseActivity.this.drawingView.getTransForm();
                        int x = (int) (float) ((lastX - pointF.x) / (double) currentZoom);
                        int y = (int) (float) ((eraseY - pointF.y) / (double) currentZoom);
                        // The bounds check is strict, so a point on row 0 or column 0 alone does
                        // not count as drawing on the image.
                        if (!EraseActivity.this.hasDrawn && x > 0 && x < EraseActivity.this.editBitmap.getWidth() && y > 0 && y < EraseActivity.this.editBitmap.getHeight()) {
                            EraseActivity.this.hasDrawn = true;
                        }
                        EraseActivity.this.currentPath.lineTo((float) x, (float) y);
                        // The path holds every point since the down event, and the whole path is
                        // redrawn on each move; this is harmless because erasing the same pixels
                        // again changes nothing.
                        EraseActivity.this.drawOnBitmap(EraseActivity.this.editCanvas, EraseActivity.this.currentPath, EraseActivity.this.brushWidth);
                        EraseActivity.this.drawingView.invalidate();

                    }

                } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) {
                    if (EraseActivity.this.touchState == 1 && EraseActivity.this.hasDrawn) {
                        // past the undo limit, bake the oldest stroke into the base bitmap
                        if (EraseActivity.this.strokePaths.size() >= EraseActivity.this.undoLimit) {
                            Canvas canvas = new Canvas(originalBitmap);
                            for (int i = 0; i < (1); i++) {
                                int width = strokeWidths.get(i);
                                Paint paint = new Paint();
                                paint.setColor(Color.TRANSPARENT);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                paint.setStrokeWidth((float) width);
                                canvas.drawPath(strokePaths.get(i), paint);
                            }
                            strokePaths.remove(0);
                            strokeWidths.remove(0);
                        }
                        // An empty list here means this is the first saved stroke, so undo becomes
                        // available; the check runs before the add.
                        if (EraseActivity.this.strokePaths.size() == 0) {
                            EraseActivity.this.undoButton.setEnabled(true);
                            EraseActivity.this.redoButton.setEnabled(false);
                        }
                        EraseActivity.this.strokeWidths.add(EraseActivity.this.brushWidth);
                        EraseActivity.this.strokePaths.add(EraseActivity.this.currentPath);
                        // A new Path object is needed because the saved stroke keeps a reference
                        // to the old one.
                        EraseActivity.this.currentPath = new Path();
                    }
                    EraseActivity.this.isPanning = false;
                    EraseActivity.this.pointCount = 0;
                    EraseActivity.this.touchState = 0;
                }
            } else {

                // A partial stroke already drawn into editBitmap is removed by rebuilding from the
                // saved strokes before the gesture switches to zoom/pan.
                if (EraseActivity.this.pointCount > 0) {
                    EraseActivity.this.redrawStrokes();
                    EraseActivity.this.currentPath.reset();
                    EraseActivity.this.pointCount = 0;
                }
                EraseActivity.this.drawingView.onTouchEvent(event);
                EraseActivity.this.touchState = 2;
            }
            // Any finger lifting ends the gesture state, in both branches.
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) {
                EraseActivity.this.touchState = 0;
            }
            // Returns true for every event so this listener keeps receiving the rest of each
            // gesture.
            return true;
        }
    }

    /**
     * brushView draws the circle from these fields; the offset is copied in so the circle is drawn
     * at the same spot as the erase point the touch listener computes.
     */
    public void updateBrushPosition(float x, float y) {
        this.brushView.centerX = x;
        this.brushView.centerY = y;
        this.brushView.offset = (float) this.offset;
        this.brushView.radius = this.brushSize / 2.0f;
        this.brushView.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rebuilds editBitmap from the base and the saved strokes before the bitmap references are
        // dropped.
        redrawStrokes();
        if (originalBitmap != null) {
            originalBitmap = null;

        }

        if (sourceBitmap != null) {
            sourceBitmap = null;

        }
        if (scaledBitmap != null) {
            scaledBitmap = null;

        }
        if (editBitmap != null) {
            editBitmap = null;

        }

        if (resultBitmap != null) {
            resultBitmap = null;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A transparent colour with SRC mode replaces the pixels under the stroke with full
     * transparency; with the default blending, a transparent paint would leave the image
     * unchanged.
     */
    public void drawOnBitmap(Canvas canvas, Path path, int brushWidth) {
        Paint paint = new Paint();
        paint.setStrokeWidth(brushWidth);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawPath(path, paint);
    }
}
