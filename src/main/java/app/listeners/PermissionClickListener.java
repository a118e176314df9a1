/*
 * Opens HomeActivity when StartActivity reports that no permission is missing. Otherwise, on API
 * 23 and later, it asks for StartActivity.permissions with request code 1234, and the system
 * returns the answer to StartActivity through onRequestPermissionsResult.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

public final class PermissionClickListener implements View.OnClickListener {

    public final StartActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartActivity start = this.activity;
        if (!start.needsPermission()) {
            start.startActivity(new Intent(start, HomeActivity.class));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && start.needsPermission()) {
            start.requestPermissions(StartActivity.permissions, 1234);
        }
    }

    public PermissionClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }
}
