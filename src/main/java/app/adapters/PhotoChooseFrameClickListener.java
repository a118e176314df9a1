/*
 * Starts PhotoChooseActivity for one frame of a BackgroundFrameAdapter. The row position is passed
 * as "frame_pos" and the frame path as the string "frame_image".
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.PhotoChooseActivity;

import java.util.Objects;

public final class PhotoChooseFrameClickListener implements View.OnClickListener {
    public final BackgroundFrameAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
        Intent intent = new Intent(this.adapter.activity, PhotoChooseActivity.class);
        intent.putExtra("frame_pos", this.position);
        // The frame is read from the adapter's list at click time. String.valueOf turns a null
        // path into "null", and an index past the list's end throws.
        intent.putExtra("frame_image", String.valueOf(this.adapter.frames.get(this.position).path));
        this.adapter.activity.startActivity(intent);
    }

    public PhotoChooseFrameClickListener(BackgroundFrameAdapter backgroundFrameAdapter, int i) {
        this.adapter = backgroundFrameAdapter;
        this.position = i;
    }
}
