/*
 * Handles a tap on a frame thumbnail. It records a frame index on the activity, hides the overlay
 * container and loads the tapped item's drawable resource as the frame image.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

public final class FrameSelectListener implements View.OnClickListener {
    
    public final EditFrameActivity.FrameAdapter frameHolder;
    public final int position;
    
    public FrameSelectListener(EditFrameActivity.FrameAdapter frameHolder, int position) {
        this.frameHolder = frameHolder;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        // The list a tap belongs to is judged from framePos before the tap. With framePos 4,
        // tapping position 2 stores 2. With framePos 12, tapping position 2 stores 11.
        EditFrameActivity.FrameAdapter holder = frameHolder;
        // The portrait list starts at frame10, so its positions are framePos - 9.
        ((EditFrameActivity) holder.activity).framePos = ((EditFrameActivity) holder.activity).framePos < 9 ? position : position + 9;
        // The bitmap is decoded from the tapped item's resource id, not from the stored framePos.
        EditFrameActivity.overlayContainer.setVisibility(View.GONE);
        ((EditFrameActivity) holder.activity).loadFrameImage(BitmapFactory.decodeResource(((EditFrameActivity) holder.activity).getResources(), holder.frames.get(position).path));
    }
}
