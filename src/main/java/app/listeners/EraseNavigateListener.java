/*
 * Moves from area selection to erasing. When the crop view holds a selection, the cropped bitmap
 * is handed to EraseActivity through the static CapturedImageHolder, and the selection screen is
 * replaced. An empty selection only shows a toast.
 */
package app.listeners;

import app.common.CapturedImageHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.jallevik.madurgaphotoEditor.Utility.CropingView;
import com.jallevik.madurgaphotoEditor.activity.EraseActivity;
import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;

public final class EraseNavigateListener implements View.OnClickListener {
    
    public final SelectionActivity activity;
    
    public EraseNavigateListener(SelectionActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        CropingView cropView = activity.cropView;
        
        if (cropView.getP().isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Please select area to continue", Toast.LENGTH_SHORT).show();
        } else {
            try {
                activity.capturedBitmap = cropView.getBmp();
                Bitmap bmp = activity.capturedBitmap;
                // A null bitmap leaves the user on this screen with no message.
                if (bmp != null) {
                    CapturedImageHolder.bitmap = bmp;
                    Intent intent = new Intent(activity, EraseActivity.class);
                    // FORWARD_RESULT passes this activity's result target on to EraseActivity.
                    // Whatever EraseActivity returns then goes to the screen that opened the
                    // selection, which is why this one can finish right away.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } catch (Exception e) {
                // Any failure while building the cropped bitmap is only logged, and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }
}
