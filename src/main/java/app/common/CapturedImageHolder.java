package app.common;

import android.graphics.Bitmap;

/**
 * Hands the cut-out image from the selection and erase screens back to the background editor.
 */
public class CapturedImageHolder {
    public static Bitmap bitmap;
}
