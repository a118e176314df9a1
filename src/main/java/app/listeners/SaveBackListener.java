/*
 * Hands a click to SaveActivity's onBackPressed, so the button acts as the system Back key does.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.SaveActivity;

public final class SaveBackListener implements View.OnClickListener {

    public final SaveActivity activity;

    public SaveBackListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
