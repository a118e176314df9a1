package app.adapters;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import java.util.Objects;

/**
 * position is fixed at bind time. If frames changes without a rebind, get returns another item or
 * throws IndexOutOfBoundsException.
 */
public final class EditBackgroundFrameClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameAdapter frameAdapter = this.adapter;
        int pos = this.position;
        Objects.requireNonNull(frameAdapter);
        Intent intent = new Intent(frameAdapter.activity, EditBackgroundActivity.class);
        intent.putExtra("frame_pos", pos);
        // If path is a null reference, String.valueOf yields the text "null" rather than a missing
        // extra.
        intent.putExtra("frame_image", String.valueOf(frameAdapter.frames.get(pos).path));
        frameAdapter.activity.startActivity(intent);
    }

    public EditBackgroundFrameClickListener(FrameAdapter frameAdapter, int i) {
        this.adapter = frameAdapter;
        this.position = i;
    }
}
