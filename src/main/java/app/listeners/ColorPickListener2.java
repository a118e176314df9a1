package app.listeners;

import android.content.DialogInterface;

import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

public final class ColorPickListener2 implements a.e.a.g.a_2 {
    
    public final EditFrameActivity activity;
    
    public ColorPickListener2(EditFrameActivity activity) { this.activity = activity; }
    
    @Override
    public final void a(DialogInterface dialog, int color, Integer[] arr) {
        EditFrameActivity a = activity;
        a.textInput.setTextColor(color);
        EditFrameActivity.textPreview.setTextColor(color);
        a.selectColorButton.setColorFilter(color);
    }
}
