package util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public final class Logger {
  public static final String TAG = "Ads";

  public static void d(String message) {
    Log.d(TAG, message);
  }
}
