/*
 * Sends a click to EraseActivity.onBackPressed, so the view it is set on acts like the system Back
 * key.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EraseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
