/*
 * Forwards a click on its view to the album activity's onBackPressed, so the button behaves like
 * the system Back key.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.AlbumActivity;

public final class AlbumBackClick implements View.OnClickListener {
    public final AlbumActivity activity;

    public AlbumBackClick(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.onBackPressed();
    }
}
