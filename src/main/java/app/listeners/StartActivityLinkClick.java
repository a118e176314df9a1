/*
 * Start-screen click handler that opens AdHelper.webUrl in a Custom Tabs browser. intent2 gets the
 * URL and Custom Tabs extras and is wrapped in an immutable PendingIntent, which becomes the
 * action of the tab's toolbar button. The outer intent gathers that button bundle, the opaque
 * toolbar color, title visibility and share state, and is started last. intent2 must be finished
 * before wrapping, and intent must be complete before startActivity.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ads.AdHelper;
import util.DrawableListHelper;

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

public final class StartActivityLinkClick implements View.OnClickListener {
    public final StartActivity activity;

    public StartActivityLinkClick(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the web link in a Custom Tab with a tinted toolbar and an action button
        String url;
        url = AdHelper.webUrl;
        Intent intent = new Intent("android.intent.action.VIEW");
        // The mask forces alpha to FF so the toolbar is never translucent, e.g. 0x7F000000 becomes
        // 0xFF000000.
        Integer toolbarColor = ContextCompat.getColor(activity.activity, R.color.colorPrimary) | 0xFF000000;
        Intent intent2 = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        String sessionKey = "android.support.customtabs.extra.SESSION";
        // Browsers treat a VIEW intent as a Custom Tab only when the session key is present, so a
        // null binder is put if it is missing.
        if (!intent2.hasExtra(sessionKey)) {
             DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent2);
        }

        DrawableListHelper.putBooleanAndIntExtras(intent2, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);


        // The decoded bitmap is the icon of the tab's action button.
        Bitmap overviewBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_background);

        // The URL must be on intent2 before PendingIntent.getActivity, which captures the intent
        // immutably.
        intent2.setData(Uri.parse(AdHelper.webUrl));
        // FLAG_UPDATE_CURRENT: request code 100 means later clicks reuse the matching
        // PendingIntent and overwrite its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.activity, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle actionBundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", overviewBitmap);
        actionBundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        // Attached to the launched intent, so the tab's button fires pendingIntent.
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionBundle);
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        if (!intent.hasExtra(sessionKey)) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        Bundle extras = DrawableListHelper.putExtraAndCreateBundle(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        if (toolbarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(extras);
        // Set after putExtras, so share state 1 replaces any SHARE_STATE merged from extras.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(activity.activity, intent, null);
    }
}
