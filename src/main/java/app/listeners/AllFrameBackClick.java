/*
 * Forwards a click on its view to the frame-list activity's onBackPressed, so the button behaves
 * like the system Back key.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.AllFrameActivity;

public final class AllFrameBackClick implements View.OnClickListener {
    public final AllFrameActivity activity;

    public AllFrameBackClick(AllFrameActivity allFrameActivity) {
        this.activity = allFrameActivity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.onBackPressed();
    }
}
