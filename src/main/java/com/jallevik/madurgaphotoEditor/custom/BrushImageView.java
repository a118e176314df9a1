package com.jallevik.madurgaphotoEditor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Eraser indicator drawn over the image: a ring of the brush radius at the erase point, which sits
 * offset pixels above the finger at (centerX, centerY), and a small dot at the finger.
 */
public class BrushImageView extends View {

    public float centerX, centerY, offset, radius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = centerY - offset;
        // A dark ring under a white one keeps the outline visible on any background.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(160, 0, 0, 0));
        paint.setStrokeWidth(4f);
        canvas.drawCircle(centerX, y, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        canvas.drawCircle(centerX, y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawCircle(centerX, centerY, 8f, paint);
    }
}
