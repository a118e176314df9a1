/*
 * Click handler for one row of EditBackgroundActivity's history list: it hides the list and adds
 * the image at that row's stored path as an overlay.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import java.io.File;

public final class BackgroundPhotoClickListener implements View.OnClickListener {

    public final EditBackgroundActivity.HistoryAdapter adapter;
    public final int position;

    public BackgroundPhotoClickListener(EditBackgroundActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // GONE: the list also gives up its layout space.
        EditBackgroundActivity.historyList.setVisibility(View.GONE);
        // position was fixed at bind time; decodeFile returns null for a missing or non-image
        // file, and addOverlay receives that null.
        EditBackgroundActivity.addOverlay(
                BitmapFactory.decodeFile(String.valueOf(new File(adapter.items.get(position).path))));
    }
}
