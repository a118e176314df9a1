// Stand-in for the colour picker library's picker view. It draws its renderer's palette as a grid
// of cells, outlines the selected colour, and on touch selects the colour under the finger and
// tells colorSelectedListeners. No wheel, lightness or alpha sliders.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.renderer.ColorRenderer;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public final List<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    private ColorRenderer renderer = new ColorRenderer();
    private int density = 10;
    private int[] colors;
    private int selectedColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
        colors = null;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        colors = null;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int[] colors() {
        if (colors == null) {
            colors = renderer.palette(density);
        }
        return colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(280 * getResources().getDisplayMetrics().density);
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] palette = colors();
        float cellW = (float) getWidth() / density, cellH = (float) getHeight() / density;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < palette.length; i++) {
            paint.setColor(palette[i]);
            float left = (i % density) * cellW, top = (i / density) * cellH;
            canvas.drawRect(left, top, left + cellW, top + cellH, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cellW / 8);
        for (int i = 0; i < palette.length; i++) {
            if (palette[i] == selectedColor) {
                float left = (i % density) * cellW, top = (i / density) * cellH;
                paint.setColor(Color.luminance(selectedColor) > 0.5f ? Color.BLACK : Color.WHITE);
                canvas.drawRect(left + cellW / 8, top + cellH / 8, left + cellW * 7 / 8, top + cellH * 7 / 8, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int col = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
        int row = Math.min(density - 1, Math.max(0, (int) (event.getY() * density / getHeight())));
        int color = colors()[row * density + col];
        if (color != selectedColor) {
            selectedColor = color;
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : colorSelectedListeners) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
