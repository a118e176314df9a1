package app.adapters;

import android.graphics.Bitmap;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

/**
 * Adds the bitmap decoded for one sticker row as an overlay on the editor picked by the adapter's
 * type. Type 1 calls EditFrameActivity.addOverlay, type 2 calls EditBackgroundActivity.addOverlay,
 * and any other value does nothing.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final Bitmap bitmap;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The type is read from the adapter on each click rather than being captured when the
        // listener was made.
        if (this.adapter.type == 1) {
            EditFrameActivity.addOverlay(this.bitmap);
        }
        if (this.adapter.type == 2) {
            EditBackgroundActivity.addOverlay(this.bitmap);
        }
    }

    public StickerClickListener(StickerAdapter stickerAdapter, Bitmap bitmap) {
        this.adapter = stickerAdapter;
        this.bitmap = bitmap;
    }
}
