/*
 * Forwards a view click to the selection activity's own back-press handling, so the clicked button
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;

public final class BackPressListener implements View.OnClickListener {
    
    public final SelectionActivity activity;
    
    public BackPressListener(SelectionActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
