package app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker layer that fills its parent and draws one bitmap through a matrix. Touching the bitmap
 * selects it; one finger drags it, two fingers scale and rotate it. In edit mode a frame is drawn
 * with a delete handle (top-left) and a scale/rotate handle (bottom-right). Touches that miss the
 * bitmap and the handles are not consumed, so overlays stacked below still get them.
 */
public class OverlayView extends View {

    public interface OperationListener {
        void onDelete();

        void onSelect(OverlayView view);

        void onBringToFront(OverlayView view);
    }

    private static final int NONE = 0, DRAG = 1, HANDLE = 2, PINCH = 3, DELETE = 4;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] pts = new float[10];
    private final float handleRadius;
    private Bitmap bitmap;
    private OperationListener listener;
    private boolean inEdit, placed;
    private int mode = NONE;
    private float lastX, lastY, lastDist, lastAngle;

    public OverlayView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(handleRadius / 6);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Fits the bitmap into half the view and centers it, once the view has a size. */
    private void place() {
        int w = getWidth(), h = getHeight();
        if (placed || bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float s = Math.min(w / 2f / bitmap.getWidth(), h / 2f / bitmap.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((w - bitmap.getWidth() * s) / 2f, (h - bitmap.getHeight() * s) / 2f);
        placed = true;
    }

    /** Maps the four corners (clockwise from top-left) and the center into pts. */
    private void mapCorners() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float[] src = {0, 0, bw, 0, bw, bh, 0, bh, bw / 2, bh / 2};
        matrix.mapPoints(pts, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        mapCorners();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(pts[2 * i], pts[2 * i + 1], pts[2 * j], pts[2 * j + 1], paint);
        }
        float q = handleRadius / 2;
        // delete handle: red disc with a white cross
        drawDisc(canvas, pts[0], pts[1], Color.RED);
        canvas.drawLine(pts[0] - q, pts[1] - q, pts[0] + q, pts[1] + q, paint);
        canvas.drawLine(pts[0] - q, pts[1] + q, pts[0] + q, pts[1] - q, paint);
        // scale/rotate handle: blue disc with a white ring
        drawDisc(canvas, pts[4], pts[5], Color.rgb(33, 150, 243));
        canvas.drawCircle(pts[4], pts[5], q, paint);
    }

    private void drawDisc(Canvas canvas, float x, float y, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    private boolean near(float x, float y, float hx, float hy) {
        return Math.hypot(x - hx, y - hy) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = {x, y};
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        place();
        mapCorners();
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && near(x, y, pts[0], pts[1])) {
                    mode = DELETE;
                } else if (inEdit && near(x, y, pts[4], pts[5])) {
                    mode = HANDLE;
                    lastDist = (float) Math.hypot(x - pts[8], y - pts[9]);
                    lastAngle = angle(x - pts[8], y - pts[9]);
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    mode = NONE;
                    return false;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onSelect(this);
                    listener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG || mode == HANDLE) {
                    mode = PINCH;
                    lastX = (e.getX(0) + e.getX(1)) / 2;
                    lastY = (e.getY(0) + e.getY(1)) / 2;
                    lastDist = (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                    lastAngle = angle(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == HANDLE) {
                    transform(pts[8], pts[9], (float) Math.hypot(x - pts[8], y - pts[9]),
                            angle(x - pts[8], y - pts[9]));
                } else if (mode == PINCH && e.getPointerCount() >= 2) {
                    float mx = (e.getX(0) + e.getX(1)) / 2, my = (e.getY(0) + e.getY(1)) / 2;
                    matrix.postTranslate(mx - lastX, my - lastY);
                    lastX = mx;
                    lastY = my;
                    transform(mx, my, (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0)),
                            angle(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0)));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    int keep = e.getActionIndex() == 0 ? 1 : 0;
                    lastX = e.getX(keep);
                    lastY = e.getY(keep);
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE && near(x, y, pts[0], pts[1]) && listener != null) {
                    listener.onDelete();
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return mode != NONE || e.getActionMasked() == MotionEvent.ACTION_UP;
    }

    /** Scales by dist / lastDist and rotates by angle - lastAngle around (px, py). */
    private void transform(float px, float py, float dist, float angle) {
        if (lastDist > 0 && dist > 0) {
            float s = dist / lastDist;
            float shown = (float) Math.hypot(pts[2] - pts[0], pts[3] - pts[1]);
            if (shown * s >= handleRadius * 2) {
                matrix.postScale(s, s, px, py);
            }
        }
        matrix.postRotate(angle - lastAngle, px, py);
        lastDist = dist;
        lastAngle = angle;
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
