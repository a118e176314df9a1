/*
 * Starts EditBackgroundActivity for one frame of a FrameAdapter. The row position is passed as
 * "frame_pos" and the frame's path as the string "frame_image".
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import java.util.Objects;

public final class EditBackgroundFrameClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
        Intent intent = new Intent(this.adapter.activity, EditBackgroundActivity.class);
        intent.putExtra("frame_pos", this.position);
        // String.valueOf turns a null path into the text "null" instead of a null extra. The item
        // is read at click time.
        intent.putExtra("frame_image", String.valueOf(this.adapter.frames.get(this.position).path));
        this.adapter.activity.startActivity(intent);
    }

    public EditBackgroundFrameClickListener(FrameAdapter frameAdapter, int i) {
        this.adapter = frameAdapter;
        this.position = i;
    }
}
