/*
 * Takes the user from SaveActivity back to HomeActivity and closes the save screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SaveActivity;

public final class SaveHomeListener implements View.OnClickListener {

    public final SaveActivity activity;

    public SaveHomeListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing HomeActivity in the
        // task are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finish removes this screen even when HomeActivity had to be newly created and CLEAR_TOP
        // had nothing to close.
        activity.finish();
    }
}
