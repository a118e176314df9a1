/*
 * Album-screen click handler that opens AdHelper.webUrl in a Custom Tabs browser. It fills two
 * VIEW intents with Custom Tabs extras. intent2 is wrapped in a PendingIntent and becomes the
 * action of the tab's toolbar button. intent carries that button plus the toolbar and share
 * settings, and is the one launched. intent2 must be complete before the PendingIntent is made,
 * and the button bundle must be on intent before the launch.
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
import com.jallevik.madurgaphotoEditor.activity.AlbumActivity;

public final class AlbumActivityLinkClick implements View.OnClickListener {
    public final AlbumActivity activity;

    public AlbumActivityLinkClick(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the web link in a Custom Tab with a tinted toolbar and an action button
        String url;
        url = AdHelper.webUrl;
        Intent intent = new Intent("android.intent.action.VIEW");
        // OR-ing in 0xFF000000 forces a fully opaque alpha while keeping the RGB of colorPrimary,
        // e.g. 0x00336699 becomes 0xFF336699.
        Integer toolbarColor = ContextCompat.getColor(activity.activity, R.color.colorPrimary) | 0xFF000000;
        Intent intent2 = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        String sessionKey = "android.support.customtabs.extra.SESSION";
        // Custom Tabs browsers look for the session key to treat a VIEW intent as a tab, so a null
        // binder is stored when the key is absent.
        if (!intent2.hasExtra(sessionKey)) {
             DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent2);
        }

        DrawableListHelper.putBooleanAndIntExtras(intent2, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);


        // The decoded launcher background serves as the action button's icon.
        Bitmap overviewBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_background);

        // Data must be set before PendingIntent.getActivity, because the PendingIntent captures
        // intent2 as it stands at that call.
        intent2.setData(Uri.parse(AdHelper.webUrl));
        // FLAG_UPDATE_CURRENT: because the request code is fixed at 100, each click
        // updates the same matching PendingIntent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.activity, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle actionBundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", overviewBitmap);
        actionBundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        // The button bundle goes on the launched intent, not on intent2; tapping the button fires
        // pendingIntent.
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
        // Put after putExtras, so this value of 1 (share on) replaces any SHARE_STATE that extras
        // held.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(activity.activity, intent, null);
    }
}
