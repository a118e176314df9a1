/*
 * Per click, an inner VIEW intent becomes a PendingIntent with request code 100 for the action
 * button, and an outer VIEW intent carries that button plus toolbar, title, instant-app and share
 * extras before being started from SaveActivity's activity field. The PendingIntent slot for code
 * 100 is shared with the other Custom Tab listeners; all else is local.
 */
package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ads.AdHelper;
import util.DrawableListHelper;
import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.SaveActivity;

/**
 * Opens AdHelper.webUrl in a Custom Tab for SaveActivity, with a toolbar action button that
 * reopens the same address.
 */
public final class SaveCustomTabListener implements View.OnClickListener {

    public final SaveActivity activity;

    public SaveCustomTabListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String url = AdHelper.webUrl;
        Intent intent = new Intent("android.intent.action.VIEW");
        // OR-ing in 0xff000000 sets full alpha: 0x7f00ff00 becomes 0xff00ff00, so the toolbar is
        // never translucent.
        Integer toolbarColor = androidx.core.content.ContextCompat.getColor(activity.activity, R.color.colorPrimary) | 0xff000000;
        Intent actionIntent = DrawableListHelper.putExtraAndCreateIntent(intent,
                "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        // The SESSION key, even with a null binder, marks an intent as a Custom Tab, so it is
        // added when absent.
        if (!actionIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, actionIntent);
        }
        // The inner intent keeps share state 0, the default.
        DrawableListHelper.putBooleanAndIntExtras(actionIntent,
                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true,
                "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_background);
        actionIntent.setData(Uri.parse(AdHelper.webUrl));
        // FLAG_UPDATE_CURRENT means an existing PendingIntent with request code 100
        // and a matching intent takes these extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.activity, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Button ID 0 with the launcher background icon; TINT_ACTION_BUTTON below lets the browser
        // tint it.
        Bundle actionButton = DrawableListHelper.createIntAndParcelableBundle(
                "android.support.customtabs.customaction.ID", 0,
                "android.support.customtabs.customaction.ICON", icon);
        actionButton.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionButton.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionButton);
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        // 1 displays the page title.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        // The returned bundle receives the toolbar color; putExtras merges it into intent,
        // replacing equal keys.
        Bundle extras = DrawableListHelper.putExtraAndCreateBundle(intent,
                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        if (toolbarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(extras);
        // Share state 1 enables sharing in the tab and is placed after the merge so it stays.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        Activity host = activity.activity;
        // Uri.parse throws on null, and startActivity throws ActivityNotFoundException without a
        // VIEW handler.
        intent.setData(Uri.parse(url));
        androidx.core.content.ContextCompat.startActivity(host, intent, null);
    }
}
