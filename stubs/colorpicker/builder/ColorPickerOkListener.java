// Stand-in for the colour picker library's OK-button handler: hands the colour selected on the
// builder's ColorPickerView to the a.e.a.g.a_2 listener.
package colorpicker.builder;

import android.content.DialogInterface;

public class ColorPickerOkListener implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder builder;
    private final a.e.a.g.a_2 listener;

    public ColorPickerOkListener(ColorPickerDialogBuilder builder, a.e.a.g.a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.a(dialog, color, new Integer[]{color});
    }
}
