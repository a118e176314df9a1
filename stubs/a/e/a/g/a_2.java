// Stand-in for the colour picker library's obfuscated OK-button listener (a.e.a.g.a_2): receives
// the dialog, the chosen colour and the picker's colour slots (here one slot).
package a.e.a.g;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
