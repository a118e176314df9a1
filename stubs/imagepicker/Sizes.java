// Stand-in for the image picker library's size helper: dp to pixels with the system display
// density.
package imagepicker;

import android.content.res.Resources;

public final class Sizes {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
