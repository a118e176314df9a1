/*
 * Sends a tap on this view to the BackgroundActivity's own onBackPressed, so the on-screen button
 * does whatever the system Back key does there.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.BackgroundActivity;

//back button
public final class BackgroundBackListener implements View.OnClickListener {

    public final BackgroundActivity activity;

    public BackgroundBackListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
