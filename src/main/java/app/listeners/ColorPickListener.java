/*
 * Applies the color picked in the picker dialog to the activity's text input, the static
 * textPreview and the tint of the color button; allColors is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import colorpicker.builder.ColorPickerClickListener;

public final class ColorPickListener implements ColorPickerClickListener {

    public final EditBackgroundActivity activity;

    public ColorPickListener(EditBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
        activity.textInput.setTextColor(selectColor);
        EditBackgroundActivity.textPreview.setTextColor(selectColor);
        activity.selectColorButton.setColorFilter(selectColor);
    }
}
