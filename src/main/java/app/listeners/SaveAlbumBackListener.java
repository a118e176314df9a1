/*
 * Forwards a click to SaveAlbumActivity's onBackPressed, so the on-screen button matches the
 * system Back key there.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.SaveAlbumActivity;

public final class SaveAlbumBackListener implements View.OnClickListener {

    public final SaveAlbumActivity activity;

    public SaveAlbumBackListener(SaveAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
