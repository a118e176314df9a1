/*
 * A click listener that opens AdHelper.webUrl with view intents carrying custom-tab extras, in a
 * new cleared task. On each click it first starts a generic view intent, then the optional
 * fallback intent, then one bound to a specific browser package. If starting that last intent
 * throws, it starts a generic view intent instead. Finally it dismisses the dialog 250 ms later.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jallevik.madurgaphotoEditor.R;

public final class CustomTabOpener implements View.OnClickListener {
    /**
     * The fallback intent may be null; the dialog is the one dismissed after the click.
     */
    public final Activity activity;
    public final Intent fallbackIntent;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // The SESSION key is put in even with a null binder, because its presence is what marks
        // the intent as a custom-tab request.
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        viewIntent.putExtras(extras);
        viewIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", activity.getResources().getColor(R.color.black));
        viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        viewIntent.setData(Uri.parse(AdHelper.webUrl));
        // NEW_TASK with CLEAR_TASK launches the viewer in a fresh task cleared of earlier
        // activities.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This first launch is not wrapped in try, so a failure here ends the click before the
        // fallback or the dismiss runs.
        activity.startActivity(viewIntent, extras);
        if (fallbackIntent != null) {
            activity.startActivity(fallbackIntent);
        }

        try {
            Intent chromeIntent = new Intent("android.intent.action.VIEW");
            Bundle chromeExtras = new Bundle();
            chromeExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            chromeIntent.putExtras(chromeExtras);
            chromeIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", activity.getResources().getColor(R.color.black));
            chromeIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // browser is missing, which the catch handles.
            chromeIntent.setPackage("com.android.chrome");
            chromeIntent.setData(Uri.parse(AdHelper.webUrl));
            chromeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(chromeIntent, chromeExtras);
        } catch (Exception e) {
            e.printStackTrace();
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            Bundle browserExtras = new Bundle();
            browserExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            browserIntent.putExtras(browserExtras);
            browserIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", activity.getResources().getColor(R.color.black));
            browserIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            browserIntent.setData(Uri.parse(AdHelper.webUrl));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(browserIntent, browserExtras);
        }

        // The no-argument Handler posts to the click's thread; the short delay lets the launches
        // start before the dialog closes.
        new Handler().postDelayed(() -> dialog.dismiss(), 250L);
    }

    public CustomTabOpener(Activity activity, Intent fallbackIntent, Dialog dialog) {
        this.activity = activity;
        this.fallbackIntent = fallbackIntent;
        this.dialog = dialog;
    }
}
