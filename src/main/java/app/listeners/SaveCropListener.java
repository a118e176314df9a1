/*
 * Ends an erase session. It builds the result bitmap, stores it in CapturedImageHolder for the
 * next screen, writes a PNG copy to a history folder under the public Pictures directory, and
 * finishes with result code 10. When the editing bitmap was a scaled copy, the erasures are
 * carried back onto the full-size source instead of returning the smaller image.
 */
package app.listeners;

import app.common.CapturedImageHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.EraseActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveCropListener implements View.OnClickListener {
    
    public final EraseActivity activity;
    
    public SaveCropListener(EraseActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        
        if (activity.wasScaled) {
            // This builds a full-size mask. The bitmap is filled white, then the scaled-up edit
            // bitmap is drawn with DST_OUT, which keeps white only where the edit bitmap is
            // transparent, that is, the erased pixels. With a 500x500 edit bitmap over a 2000x2000
            // source, each edit pixel covers a 4x4 block.
            Bitmap tempBmp = Bitmap.createBitmap(activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), activity.sourceBitmap.getConfig());
            Canvas tempCanvas = new Canvas(tempBmp);
            Paint tempPaint = new Paint();
            
            tempPaint.setColor(Color.argb(255, 255, 255, 255));
            Rect bmpRect = new Rect(0, 0, activity.editBitmap.getWidth(), activity.editBitmap.getHeight());
            Rect canvasRect = new Rect(0, 0, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
            
            tempCanvas.drawRect(canvasRect, tempPaint);
            tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            
            tempCanvas.drawBitmap(activity.editBitmap, bmpRect, canvasRect, tempPaint);
            activity.resultBitmap = null;
            activity.resultBitmap = Bitmap.createBitmap(activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), activity.sourceBitmap.getConfig());
            Canvas drawCanvas = new Canvas(activity.resultBitmap);
            drawCanvas.drawBitmap(activity.sourceBitmap, 0.0f, 0.0f, null);
            
            Paint drawPaint = new Paint();
            // Drawing the mask with DST_OUT removes the source wherever the mask is opaque, so
            // erased areas become transparent at full resolution.
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            drawCanvas.drawBitmap(tempBmp, 0.0f, 0.0f, drawPaint);
        } else {
            activity.resultBitmap = null;
            // Unscaled edits are copied into a new mutable bitmap, so later changes to editBitmap
            // do not reach the result.
            activity.resultBitmap = activity.editBitmap.copy(activity.editBitmap.getConfig(), true);
        }
        
        CapturedImageHolder.bitmap = activity.resultBitmap;
        
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + activity.getResources().getString(R.string.app_name));
        
        if (!dir.exists()) dir.mkdirs();
        
        File historyDir = new File(dir, "Crop History");
        
        if (!historyDir.exists()) historyDir.mkdirs();
        
        String path = historyDir.getAbsolutePath();
        // Files are named by the current time in milliseconds, which keeps each saved crop
        // separate.
        File file = new File(path, System.currentTimeMillis() + ".png");
        
        if (file.exists()) file.delete();
        
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            CapturedImageHolder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A write failure is only logged, and the result is still set and the screen still
            // finishes.
            e.printStackTrace();
        }
        
        Log.e("LLL_Erase : ", "Back");
        // The result intent carries no data. The image itself travels through CapturedImageHolder.
        activity.setResult(10, new Intent());
        activity.finish();
    }
}
