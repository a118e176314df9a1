package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

public final class BackgroundMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final BackgroundMediaScanListener instance = new BackgroundMediaScanListener();

    public BackgroundMediaScanListener() {
    }

    /**
     * Ignores path and uri. The scan result has no effect beyond reading SaveTask.ZERO.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int state = EditBackgroundActivity.SaveTask.ZERO;
    }

}
