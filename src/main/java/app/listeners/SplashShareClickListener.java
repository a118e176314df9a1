/*
 * Opens AdHelper.webUrl in a Custom Tab that has a tinted action button. A second VIEW intent for
 * the same URL, built by DrawableListHelper from the tab intent and the SHARE_MENU_ITEM key, is
 * wrapped in an immutable PendingIntent. That PendingIntent goes into the action button bundle
 * along with the launcher background bitmap as icon and "Android" as description. Toolbar color,
 * title visibility, instant-apps and share-state extras are added to the tab intent, and then
 * ContextCompat.startActivity launches it from SplashActivity's activity field.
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
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;

import java.util.Objects;

import util.DrawableListHelper;

public final class SplashShareClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        String url = AdHelper.webUrl;
        // Opens the web page in a Custom Tab with a share action button
        Intent intent = new Intent("android.intent.action.VIEW");
        // The toolbar color is read from the host activity's resources on each click.
        Integer toolbarColor = androidx.core.content.ContextCompat.getColor(splashActivity.activity, R.color.colorPrimary) | -16777216;
        Intent shareIntent = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, "android.intent.action.VIEW");
        // A browser treats an intent as a Custom Tab request when the SESSION extra is present,
        // even with a null binder. The key is added only when it is absent, so an existing session
        // is kept.
        if (!shareIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, shareIntent);
        }
        // The wrapped intent gets share state 0, the library default, while the tab intent itself
        // gets 1 further down.
        DrawableListHelper.putBooleanAndIntExtras(shareIntent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // This bitmap becomes the action button's icon inside the bundle below.
        Bitmap decodeResource = BitmapFactory.decodeResource(splashActivity.getResources(), R.drawable.ic_launcher_background);
        shareIntent.setData(Uri.parse(AdHelper.webUrl));
        // FLAG_UPDATE_CURRENT: request code 100 is shared with
        // StartShareClickListener, so a matching existing PendingIntent is reused with these
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(splashActivity.activity, 100, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ID 0 identifies the single action button to the tab.
        Bundle actionBundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", decodeResource);
        actionBundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        actionBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pendingIntent);
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionBundle);
        // Tinting makes the tab recolor the icon to match its toolbar.
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        // A TITLE_VISIBILITY of 1 is the library's show-title value, so the page title appears in
        // the toolbar.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The same session rule applies to the tab intent itself; without this extra the URL would
        // open as a plain browser view.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        Bundle extras = DrawableListHelper.putExtraAndCreateBundle(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // toolbarColor is boxed from an int, so it is never null and the color is always added.
        if (toolbarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(extras);
        // Share state 1 is the library's "on" value, which turns on the tab's share menu.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        Activity hostActivity = splashActivity.activity;
        // The URL was read from the static AdHelper.webUrl when the click began; the wrapped
        // intent reads the field again.
        intent.setData(Uri.parse(url));
        // A null options bundle makes this a plain start. If no installed app handles VIEW for the
        // URL, ActivityNotFoundException is thrown.
        androidx.core.content.ContextCompat.startActivity(hostActivity, intent, null);
    }

    public SplashShareClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
