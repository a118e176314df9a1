package app.listeners;

import android.content.DialogInterface;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

public final class ColorPickListener implements a.e.a.g.a_2 {

    public final EditBackgroundActivity activity;

    public ColorPickListener(EditBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies selectColor to the text input, the preview and the button tint so all three stay in
     * step.
     */
    @Override
    public final void a(DialogInterface dialog, int selectColor, Integer[] allColors) {
        final EditBackgroundActivity activity = this.activity;
        activity.textInput.setTextColor(selectColor);
        EditBackgroundActivity.textPreview.setTextColor(selectColor);
        activity.selectColorButton.setColorFilter(selectColor);
    }
}
