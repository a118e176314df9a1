// Stand-in for the colour picker library's "colour selected" listener: called with the colour
// picked on the ColorPickerView.
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
