/*
 * Dialog button handler that asks again for the camera permission for EditBackgroundActivity,
 * using request code 200 like CameraCaptureListener, so both requests arrive under one code.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

public final class CameraPermissionListener implements DialogInterface.OnClickListener {

    public final EditBackgroundActivity activity;

    public CameraPermissionListener(EditBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 200);
    }
}
