/*
 * Shares the saved image through the system chooser. The file path comes from the activity's
 * "path" intent extra, and FileProvider exposes it as a content URI using the package name itself
 * as the authority.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jallevik.madurgaphotoEditor.activity.SaveAlbumActivity;

import java.io.File;

public final class ShareImageListener implements View.OnClickListener {
    
    public final SaveAlbumActivity activity;
    
    public ShareImageListener(SaveAlbumActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        // A missing "path" extra makes the File constructor throw NullPointerException.
        File file = new File(activity.getIntent().getStringExtra("path"));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName(), file));
        activity.startActivity(Intent.createChooser(share, "Share with..."));
    }
}
