/*
 * A custom View that lets the user trace a freehand outline over a bitmap and then cuts the bitmap
 * out along that outline. Touch events add points to the shared path. onDraw paints the bitmap,
 * the dashed outline and, while a finger is down inside the bitmap, a 2x magnifier circle. getBmp
 * closes the path and masks the bitmap with it, feathering the edge with a blur when enabled. It
 * then crops to the outline bounds, writes a PNG and stores the folder in url. Touch handling and
 * getBmp read the bitmap, so setBitmap comes first.
 */
package com.jallevik.madurgaphotoEditor.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;

public class CropingView extends View {
    public Path path;
    public Paint paint, borderPaint, strokePaint;
    public PointF point;
    public Matrix m;
    public float x, y;
    public int screenWidth;
    public boolean blurEnabled = false;
    public Bitmap bitmap;
    public boolean showMagnifier = false;
    public int screenHeight;
    public String url;

    public Bitmap getBmp() {
        // Closing the traced path joins its last point to its first, so the fill covers the
        // enclosed area.
        path.close();

        // The output is 60 px larger than the source in each dimension, and the source is drawn at
        // offset 10,10; the outline is moved by the same offset so that it masks what it traced.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 60, bitmap.getHeight() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        Path p = new Path();

        // Without feathering padding stays 0; with it, 30 is both the blur radius and the extra
        // crop size, so the soft edge is kept, e.g. 200x150 bounds become a 230x180 crop.
        int padding = 0;
        if (getBool()) {
            padding = 30;
            p.moveTo(10, 10);
            paint.setMaskFilter(new BlurMaskFilter(padding, BlurMaskFilter.Blur.NORMAL));
        }
        p.addPath(path, 10, 10);
        RectF bounds = new RectF();

        p.close();
        p.computeBounds(bounds, true);

        // The filled outline is drawn first, and the bitmap is then drawn with SRC_IN, so bitmap
        // pixels survive only where the outline left alpha and the rest stays transparent.
        canvas.drawPath(p, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 10, 10, paint);
        // Bounds are in output coordinates, already shifted by 10: a trace from (40,50) to
        // (240,200) gives left 50, top 60, w 200, h 150.
        int w = (int) Math.abs(bounds.left - bounds.right);
        int h = (int) Math.abs(bounds.top - bounds.bottom);
        // Flat or empty traces skip the crop and return the whole padded bitmap.
        if (w > 0 && h > 5) {
            output = Bitmap.createBitmap(output, (int) bounds.left, (int) bounds.top, w + padding, h + padding);
        }
        FileOutputStream fos;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + File.separator + getResources().getString(R.string.app_name) + "/");

        // mkdirs returns true only when it made the folder; that folder is then deleted and the
        // next call makes it again.
        if (file.mkdirs()) {
            file.delete();
        }

        file.mkdirs();

        try {
            // Each call overwrites the same frame.png, and url holds the folder path rather than
            // the file path.
            File image = new File(file, "frame.png");
            fos = new FileOutputStream(image);
            output.compress(Bitmap.CompressFormat.PNG, 100, fos);
            url = file.getAbsolutePath();
            fos.flush();
            fos.close();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return output;
    }

    public CropingView(Context context) {
        super(context);
        init();
    }

    public CropingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. The screen size read here sets the magnifier's radius and its
     * placement in onTouchEvent.
     */
    public final void init() {
        path = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // Dashes of 10 px drawn, 10 px gap.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 0));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4f);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        m = new Matrix();
        point = new PointF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    public void onDraw(Canvas canvas) {

        if (bitmap != null) {

            // The bitmap is drawn unscaled at 0,0, so touch coordinates are bitmap coordinates.
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawPath(path, strokePaint);
            if (showMagnifier) {
                // Magnifier: the bitmap scaled 2x around the touch point, shown in a circle
                this.m.reset();
                // Scaling 2x around the touch point leaves that point fixed, and the translation
                // moves it to the circle centre. For example, touch (100,100) with the circle at
                // (300,80) translates by (200,-20).
                m.postScale(2, 2, x, y);
                m.postTranslate(point.x - x, point.y - y);
                paint.setShader(shader);
                paint.getShader().setLocalMatrix(m);
                // With a 1080 px wide screen the outer radius is 216 and the centre ring 13
                // (integer division).
                canvas.drawCircle(point.x, point.y, screenWidth / 5, borderPaint);
                canvas.drawCircle(point.x, point.y, screenWidth / 5, paint);
                canvas.drawCircle(point.x, point.y, screenWidth / 80, borderPaint);
            }
        }
        super.onDraw(canvas);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Shader shader;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The CLAMP shader is rebuilt with each bitmap, so the magnifier shows the current image
        // and repeats edge pixels past its border.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    public void setP(Path path) {
        this.path = path;
    }

    public boolean getBool() {
        return blurEnabled;
    }

    public Path getP() {
        return path;
    }

    public String getUrl() {
        return url;

    }

    public void setFeater(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored for onDraw as the magnifier's zoom centre.
        x = event.getX();
        y = event.getY();
        // Keep the magnifier on the side opposite to the finger
        if (event.getX() <= screenWidth / 2) {
            point.x = (screenWidth / 2) + (screenWidth / 5);
        } else if (event.getX() > screenWidth / 2) {
            point.x = (screenWidth / 5);
        }
        if (event.getY() <= (screenHeight * 3 / 5) / 2) {
            point.y = ((screenHeight * 3 / 5) / 2) + (screenWidth / 5);
        } else if (event.getY() > (screenHeight * 3 / 5) / 2) {
            point.y = (screenWidth / 5);
        }

        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first press starts the path, and later presses join it with a straight line,
                // so several strokes form one outline.
                if (eventX < bitmap.getWidth() && eventY < bitmap.getHeight() && eventX > 0 && eventY > 0) {
                    showMagnifier = true;

                    if (path.isEmpty()) {

                        path.moveTo(eventX, eventY);
                    } else {

                        path.lineTo(eventX, eventY);
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves outside the bitmap hide the magnifier and add no point, but still redraw.
                if (x >= bitmap.getWidth() || y >= bitmap.getHeight() || x <= 0 || y <= 0) {
                    showMagnifier = false;
                } else {

                    showMagnifier = true;
                    if (path.isEmpty()) {
                        path.moveTo(eventX, eventY);
                    }
                    path.lineTo(eventX, eventY);

                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                showMagnifier = false;
                invalidate();
                break;

        }

        // Returning true keeps MOVE and UP events coming to this view.
        return true;
    }
}
