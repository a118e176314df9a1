/*
 * Opens AdHelper.webUrl in a Custom Tab from StartActivity, with the same steps as
 * SplashShareClickListener. A VIEW intent derived from the tab intent with the SHARE_MENU_ITEM key
 * becomes the PendingIntent behind an action button, whose icon is the launcher background bitmap
 * and whose description is "Android". The tab intent then receives toolbar color, title,
 * instant-apps and share-state extras and is started through StartActivity's activity field.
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
import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import java.util.Objects;

import util.DrawableListHelper;

public final class StartShareClickListener implements View.OnClickListener {
    public final StartActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartActivity startActivity = this.activity;
        Objects.requireNonNull(startActivity);
        String url = AdHelper.webUrl;
        // Opens the web page in a Custom Tab with a share action button
        Intent intent = new Intent("android.intent.action.VIEW");
        // The color comes from colorPrimary and is resolved from the host activity's resources
        // when the click happens.
        Integer toolbarColor = androidx.core.content.ContextCompat.getColor(startActivity.activity, R.color.colorPrimary) | -16777216;
        Intent shareIntent = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        // The presence of a SESSION extra, even with a null binder, is what marks an intent as a
        // Custom Tab launch. Adding it only when missing keeps any session already set.
        if (!shareIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, shareIntent);
        }
        // Share state 0, the library default, goes on the wrapped intent; the tab intent gets 1
        // later.
        DrawableListHelper.putBooleanAndIntExtras(shareIntent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        Bitmap decodeResource = BitmapFactory.decodeResource(startActivity.getResources(), R.drawable.ic_launcher_background);
        shareIntent.setData(Uri.parse(AdHelper.webUrl));
        // Request code 100 is the same one SplashShareClickListener uses, so with
        // FLAG_UPDATE_CURRENT the most recent click's extras replace those in the matching
        // PendingIntent. FLAG_IMMUTABLE stops the receiver from changing them.
        PendingIntent pendingIntent = PendingIntent.getActivity(startActivity.activity, 100, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The bundle's ID 0 and icon describe the single action button the tab draws.
        Bundle actionBundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", decodeResource);
        actionBundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionBundle);
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        // A TITLE_VISIBILITY of 1 is the library's show-title value.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The tab intent needs its own SESSION extra; without it the URL opens as an ordinary
        // browser page with none of these extras applied.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        Bundle extras = DrawableListHelper.putExtraAndCreateBundle(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // This condition is always true, because toolbarColor is boxed from an int.
        if (toolbarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(extras);
        // Share state 1 is the library's "on" value, which turns on the share menu in the opened
        // tab.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        Activity hostActivity = startActivity.activity;
        intent.setData(Uri.parse(url));
        // ActivityNotFoundException is thrown when nothing can handle the VIEW intent for this
        // URL.
        androidx.core.content.ContextCompat.startActivity(hostActivity, intent, null);
    }

    public StartShareClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }
}
