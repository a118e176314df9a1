/*
 * Shares the saved image: it reads the file path handed to SaveActivity, wraps it as a
 * FileProvider URI in an ACTION_SEND intent and shows the system chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jallevik.madurgaphotoEditor.activity.SaveActivity;

import java.io.File;

public final class SaveShareListener implements View.OnClickListener {

    public final SaveActivity activity;

    public SaveShareListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The path comes from the "path" string extra; when it is missing, new File(null) throws
        // NullPointerException.
        File file = new File(activity.getIntent().getStringExtra("path"));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths set
        // up for the provider whose authority is the package name.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName(), file));
        activity.startActivity(Intent.createChooser(share, "Share with..."));
    }
}
