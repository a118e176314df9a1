// Stand-in for the colour picker library's renderer (colorpicker.renderer.ColorRenderer). It only
// computes the palette the ColorPickerView draws: a density x density grid, hue across the
// columns, dark to full to pale down the rows, and a last row of greys from white to black.
package colorpicker.renderer;

import android.graphics.Color;

public class ColorRenderer {

    public int[] palette(int density) {
        int n = Math.max(2, density);
        int[] colors = new int[n * n];
        for (int row = 0; row < n - 1; row++) {
            float f = (row + 1f) / n;
            float saturation = f <= 0.5f ? 1f : (1f - f) * 2f;
            float value = f <= 0.5f ? f * 2f : 1f;
            for (int col = 0; col < n; col++) {
                colors[row * n + col] = Color.HSVToColor(new float[]{360f * col / n, saturation, value});
            }
        }
        for (int col = 0; col < n; col++) {
            int grey = 255 - 255 * col / (n - 1);
            colors[(n - 1) * n + col] = Color.rgb(grey, grey, grey);
        }
        return colors;
    }
}
