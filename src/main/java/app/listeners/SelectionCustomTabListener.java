/*
 * Opens the remotely configured URL in AdHelper.webUrl in a Custom Tab from the selection screen.
 * A launch intent for the same URL is wrapped in a PendingIntent and set as the tab's action
 * button. The main view intent carries the toolbar colour, title and share-state extras. The URL
 * is static state set during splash start-up, so it has to be filled in before this runs.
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

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.SelectionActivity;

import app.ads.AdHelper;
import util.DrawableListHelper;

public final class SelectionCustomTabListener implements View.OnClickListener {
    
    public final SelectionActivity activity;
    
    public SelectionCustomTabListener(SelectionActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View v) {
        SelectionActivity a = activity;
        String customTabUrl = AdHelper.webUrl;
        
        Uri uri = Uri.parse(customTabUrl);
        
        // OR-ing with 0xff000000 sets the alpha byte to full, so a colour value of 0x00123456
        // becomes 0xFF123456.
        Integer color = androidx.core.content.ContextCompat.getColor(a.activity, R.color.colorPrimary) | 0xff000000;
        
        // Custom tab whose action button reopens the same URL
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Intent launchIntent = DrawableListHelper.putExtraAndCreateIntent(intent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true, Intent.ACTION_VIEW);
        
        // Custom Tabs browsers recognise an intent as a tab request only when the session key
        // exists, even holding a null binder.
        if (!launchIntent.hasExtra("android.support.customtabs.extra.SESSION")) DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, launchIntent);
        
        DrawableListHelper.putBooleanAndIntExtras(launchIntent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        
        Bitmap bitmap = BitmapFactory.decodeResource(a.getResources(), R.drawable.ic_launcher_background);
        
        launchIntent.setData(Uri.parse(AdHelper.webUrl));
        // Request code 100 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras. FLAG_IMMUTABLE is required for pending intents on newer Android releases.
        PendingIntent pi = PendingIntent.getActivity(a.activity, 100, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        
        Bundle bundle = DrawableListHelper.createIntAndParcelableBundle("android.support.customtabs.customaction.ID", 0, "android.support.customtabs.customaction.ICON", bitmap);
        
        bundle.putString("android.support.customtabs.customaction.DESCRIPTION", "Android");
        bundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", pi);
        
        intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", bundle);
        intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true);
        // A title visibility of 1 asks the tab to show the page title, not only the URL.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) DrawableListHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        
        Bundle defaultBundle = DrawableListHelper.putExtraAndCreateBundle(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        if (color != null) defaultBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        
        intent.putExtras(defaultBundle);
        // Share state 1 enables the share menu for the tab. The launch intent carries the default
        // of 0.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        
        Activity ctx = a.activity;
        intent.setData(uri);
        androidx.core.content.ContextCompat.startActivity(ctx, intent, null);
    }
}
