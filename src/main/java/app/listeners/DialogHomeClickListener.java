/*
 * Closes a dialog shown over SplashActivity and then starts StartActivity. The Intent's context
 * comes from SplashActivity's activity field, and the start is made through the SplashActivity
 * itself.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import java.util.Objects;

public final class DialogHomeClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Dialog shownDialog = this.dialog;
        Objects.requireNonNull(splashActivity);
        // The dialog is dismissed before the new screen starts so it is not left showing.
        // SplashActivity is not finished here.
        shownDialog.dismiss();
        splashActivity.startActivity(new Intent(splashActivity.activity, StartActivity.class));
    }

    public DialogHomeClickListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }
}
