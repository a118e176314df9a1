/*
 * Returns from SaveAlbumActivity to HomeActivity and closes the album screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SaveAlbumActivity;

public final class SaveAlbumHomeListener implements View.OnClickListener {

    public final SaveAlbumActivity activity;

    public SaveAlbumHomeListener(SaveAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing HomeActivity in the
        // task are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finish also removes this activity when no earlier HomeActivity existed, in which case
        // nothing was cleared above it.
        activity.finish();
    }
}
