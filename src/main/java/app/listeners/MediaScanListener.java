/*
 * Implements MediaScannerConnection's scan-completed callback and is constructed from an
 * EditFrameActivity save-frame task.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener{

    public MediaScanListener(EditFrameActivity.SaveFrameTask saveTask) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
