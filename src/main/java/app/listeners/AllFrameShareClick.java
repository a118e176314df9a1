/*
 * Click handler on the frame-list screen that opens AdHelper.webUrl in a Custom Tabs browser. Two
 * VIEW intents are built. intent2 is given the URL and wrapped in an immutable PendingIntent that
 * the tab's toolbar button fires. intent receives that button bundle, title, toolbar color and
 * share extras and is the one started. The order matters: intent2 must be complete before it is
 * wrapped, and intent must hold every extra before startActivity.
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
import com.jallevik.madurgaphotoEditor.activity.AllFrameActivity;

public final class AllFrameShareClick implements View.OnClickListener {
    public final AllFrameActivity activity;

    public AllFrameShareClick(AllFrameActivity allFrameActivity) {
        this.activity = allFrameActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the web link in a Custom Tab with a tinted toolbar and an action button
        AllFrameActivity allFrameActivity = this.activity;
        String url;
        url = AdHelper.webUrl;
        Intent intent = new Intent("android.intent.action.VIEW");
        // The OR sets the top alpha byte to FF, so a resource color such as 0x80112233 is sent as
        // opaque 0xFF112233.
        Integer toolbarColor = ContextCompat.getColor(allFrameActivity.activity, R.color.colorPrimary) | 0xFF000000;
        Intent intent2 = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        String sessionKey = "android.support.customtabs.extra.SESSION";
        // The session key must be present for a browser to open the intent as a Custom Tab; a null
        // binder fills it when no session exists.
        if (!intent2.hasExtra(sessionKey)) {
             DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent2);
        }

        DrawableListHelper.putBooleanAndIntExtras(intent2, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);


        // This bitmap becomes the ICON entry of the action-button bundle below.
        Bitmap overviewBitmap = BitmapFactory.decodeResource(allFrameActivity.getResources(), R.drawable.ic_launcher_background);

        // Setting data here, before the PendingIntent is created, fixes the URL that the immutable
        // PendingIntent will later open.
        intent2.setData(Uri.parse(AdHelper.webUrl));
        // FLAG_UPDATE_CURRENT: the fixed request code 100 makes repeat clicks reuse
        // the matching PendingIntent and replace its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(allFrameActivity.activity, 100, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle actionBundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", overviewBitmap);
        actionBundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        // The action button is attached to the outer intent; intent2 only reaches the browser
        // through pendingIntent.
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionBundle);
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        // Title visibility 1 asks the tab to show the page title.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        if (!intent.hasExtra(sessionKey)) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        Bundle extras = DrawableListHelper.putExtraAndCreateBundle(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        if (toolbarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(extras);
        // Written after putExtras, so share state 1 overrides any SHARE_STATE value merged in from
        // extras.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(allFrameActivity.activity, intent, null);
    }
}
