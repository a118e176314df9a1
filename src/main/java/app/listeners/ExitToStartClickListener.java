/*
 * Leaves ExitActivity for StartActivity. The new screen is started first and the exit screen is
 * finished afterwards, so pressing Back from StartActivity does not return to the exit screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.ExitActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import java.util.Objects;

public final class ExitToStartClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity exitActivity = this.activity;
        Objects.requireNonNull(exitActivity);
        exitActivity.startActivity(new Intent(exitActivity, StartActivity.class));
        // Finishing after startActivity keeps the task from being left with nothing running in
        // between.
        exitActivity.finish();
    }

    public ExitToStartClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }
}
