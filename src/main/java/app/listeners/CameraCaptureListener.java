/*
 * Launches the system camera from a dialog in EditBackgroundActivity, with the photo going to a
 * timestamped JPEG in a Pictures subfolder named after the app. The folder, file and path are
 * stored on the activity and its static cameraImagePath before launch, so the result for request
 * 69 can locate the image. Without camera permission it requests it with code 200 instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import util.DrawableListHelper;
import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CameraCaptureListener implements View.OnClickListener {

    public final EditBackgroundActivity activity;
    public final Dialog dialog;

    public CameraCaptureListener(EditBackgroundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result leads to the permission
        // request.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            String separator = File.separator;
            File file;
            // Public Pictures directory plus the app_name string as a subfolder.
            activity.pictureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + separator + activity.getResources().getString(R.string.app_name));
            // When the folder cannot be created, the user is told and the camera is not started;
            // cameraImagePath keeps its previous value.
            if (!activity.pictureFolder.exists() && !activity.pictureFolder.mkdirs()) {
                Log.e("Hello Camera", "Oops! Failed create Hello Camera directory");
                Toast.makeText(activity, "Could not create the picture folder", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The stamp has second resolution, so two captures in the same second get the same
                // name.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // Folder path, separator, IMG_ and the stamp are joined, then the helper adds the
                // dot and the jpg extension.
                file = activity.cropOutputFile = new File(DrawableListHelper.appendAndBuild(new StringBuilder()
                        .append(activity.pictureFolder.getPath()).append(separator)
                        .append("IMG_").append(timeStamp), ".", "jpg"));
            }
            if (file != null) {
                EditBackgroundActivity.cameraImagePath = file.getAbsolutePath();
            }
            Context applicationContext = activity.getApplicationContext();
            // The camera writes to the output extra; getUriForFile needs a provider whose
            // authority equals the package name, or it throws IllegalArgumentException.
            intent.putExtra("output",
                    FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName(), file));
            activity.startActivityForResult(intent, 69);
            // The dialog closes only after a launch; the permission branch leaves it open.
            dialog.dismiss();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 200);
        }
    }
}
