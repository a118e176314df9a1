/*
 * Ends ExitActivity together with the activities beneath it in the current task that share its
 * affinity, by calling finishAffinity.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.ExitActivity;

public final class ExitAffinityClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finishAffinity();
    }

    public ExitAffinityClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }
}
