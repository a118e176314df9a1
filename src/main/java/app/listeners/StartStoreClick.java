/*
 * Opens the app's store page by sending an ACTION_VIEW intent built from the start activity's
 * store prefix and package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.StartActivity;

public final class StartStoreClick implements View.OnClickListener {
    public final StartActivity activity;

    public StartStoreClick(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {

        StartActivity startActivity = this.activity;
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        // The URI is storeUrlPrefix with the package name appended directly, with no separator, so
        // the prefix must already end where the package id belongs.
        rateIntent.setData(Uri.parse(startActivity.storeUrlPrefix + startActivity.getPackageName()));
        startActivity.startActivity(rateIntent);
    }
}
