/*
 * Applies a colour chosen in the colour picker dialog to the frame text. The input field, the
 * static preview shared by the activity and the colour button's tint all receive the same value.
 * The array argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

import colorpicker.builder.ColorPickerClickListener;

public final class FrameColorPickListener implements ColorPickerClickListener {
    
    public final EditFrameActivity activity;
    
    public FrameColorPickListener(EditFrameActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] arr) {
        EditFrameActivity a = activity;
        a.textInput.setTextColor(color);
        EditFrameActivity.textPreview.setTextColor(color);
        a.selectColorButton.setColorFilter(color);
    }
}
