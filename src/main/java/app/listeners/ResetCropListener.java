/*
 * Clears the selection drawn on the crop view. Resetting its path and invalidating the view makes
 * the next draw show the image with no selection outline.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.Utility.CropingView;
import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;

public final class ResetCropListener implements View.OnClickListener {
    
    public final SelectionActivity activity;
    
    public ResetCropListener(SelectionActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        CropingView cropView = activity.cropView;
        cropView.path.reset();
        cropView.invalidate();
    }
}
