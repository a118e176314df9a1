// Stand-in for the colour picker library's renderer factory: the stand-in has one renderer (a
// colour grid), returned for every type.
package imagepicker;

import colorpicker.renderer.ColorRenderer;

public final class ColorPickerFactory {

    public static ColorRenderer createRenderer(int type) {
        return new ColorRenderer();
    }
}
