// Stand-in for the colour picker library's dialog builder, written from this app's calls only:
// the caller fills the public builder (title, buttons), initialColor[0] and colorPickerView, then
// build() gives an AlertDialog showing the ColorPickerView with initialColor[0] selected.
package colorpicker.builder;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    public final AlertDialog.Builder builder;
    public final Integer[] initialColor = new Integer[1];
    public final ColorPickerView colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public AlertDialog build() {
        if (initialColor[0] != null) {
            colorPickerView.setSelectedColor(initialColor[0]);
        }
        Context context = builder.getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(padding, padding, padding, 0);
        frame.addView(colorPickerView);
        builder.setView(frame);
        return builder.create();
    }
}
