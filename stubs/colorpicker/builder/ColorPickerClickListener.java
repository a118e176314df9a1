// Stand-in for the colour picker library's OK-button listener: receives the dialog, the chosen
// colour and the picker's colour slots (here one slot).
package colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
