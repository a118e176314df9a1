/*
 * Opens SaveAlbumActivity for the album at a fixed adapter position and passes that item's path as
 * the "path" extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.SaveAlbumActivity;

import java.util.Objects;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
        Intent intent = new Intent(this.adapter.activity, SaveAlbumActivity.class);
        // The item is looked up when the click happens, not when the row was bound. If the list
        // shrank below this index since then, get throws IndexOutOfBoundsException.
        intent.putExtra("path", this.adapter.albums.get(this.position).path);
        this.adapter.activity.startActivity(intent);
    }

    public AlbumClickListener(AlbumAdapter albumAdapter, int i) {
        this.adapter = albumAdapter;
        this.position = i;
    }
}
