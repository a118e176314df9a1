// Stand-in for the colour picker library's OK-button handler: hands the colour selected on the
// builder's ColorPickerView to the ColorPickerClickListener.
package colorpicker.builder;

import android.content.DialogInterface;

public class ColorPickerOkListener implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public ColorPickerOkListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
