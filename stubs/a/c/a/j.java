// Stand-in for the image picker library's obfuscated size helper (a.c.a.j): dp to pixels with the
// system display density.
package a.c.a;

import android.content.res.Resources;

public final class j {

    public static int e(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
