package app.common;

/**
 * Editor state shared between the editors and their adapters.
 */
public class SelectionState {
    public static String orientation;
    public static int selectedFont;
    public static int selectedIndex;
}
