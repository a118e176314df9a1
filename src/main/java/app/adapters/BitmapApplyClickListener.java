/*
 * Adds a bitmap as an overlay on the editor picked by the adapter's type. Type 1 goes to
 * EditFrameActivity.addOverlay, type 2 goes to EditBackgroundActivity.addOverlay, and any other
 * value does nothing.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

public final class BitmapApplyClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final Bitmap bitmap;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's type is read on each click, so changing it after binding changes the
        // target.
        if (this.adapter.type == 1) {
            EditFrameActivity.addOverlay(this.bitmap);
        }
        if (this.adapter.type == 2) {
            EditBackgroundActivity.addOverlay(this.bitmap);
        }
    }

    public BitmapApplyClickListener(StickerAdapter stickerAdapter, Bitmap bitmap) {
        this.adapter = stickerAdapter;
        this.bitmap = bitmap;
    }
}
