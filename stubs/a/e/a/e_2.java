// Stand-in for the colour picker library's obfuscated "colour selected" listener (a.e.a.e_2):
// called with the colour picked on the ColorPickerView.
package a.e.a;

public interface e_2 {
    void a(int color);
}
