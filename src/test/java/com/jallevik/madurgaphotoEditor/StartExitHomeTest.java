/*
 * Checks StartActivity, ExitActivity, HomeActivity and the frame and background screens under both
 * values of the static SplashActivity.adsEnabled flag. When it is false, SDK ads are loaded and
 * the in-house ad views are hidden. When it is true, the in-house views open AdHelper.webUrl in a
 * custom tab. setUp resets AdHelper's static webUrl and nativeAd before each test because static
 * state outlives a single activity. AppScenario.settle returns the next started intent, and
 * assertCustomTab checks each custom tab launch the same way.
 */
package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.jallevik.madurgaphotoEditor.activity.AlbumActivity;
import com.jallevik.madurgaphotoEditor.activity.AllFrameActivity;
import com.jallevik.madurgaphotoEditor.activity.BackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.ExitActivity;
import com.jallevik.madurgaphotoEditor.activity.HomeActivity;
import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import app.ads.AdHelper;
import app.ads.AdLoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartExitHomeTest {
    /**
     * Stored in AdHelper.webUrl before each test so that assertCustomTab can compare every
     * in-house ad launch against it.
     */
    private static final String Q_URL = "http://127.0.0.1:8080/q";
    /**
     * HOME_TARGETS and HOME_BUTTONS are parallel arrays: clicking HOME_BUTTONS[i] on the home
     * screen must end in HOME_TARGETS[i].
     */
    private static final Class<?>[] HOME_TARGETS = {AllFrameActivity.class, BackgroundActivity.class, AlbumActivity.class};
    private static final int[] HOME_BUTTONS = {R.id.img_frame, R.id.img_background, R.id.img_album};

    @Before
    public void setUp() {
        AdHelper.webUrl = Q_URL;
        // Clearing nativeAd means a later assertNotNull proves that the screen under test loaded a
        // native ad itself.
        AdHelper.nativeAd = null;
    }

    @Test
    public void startAsksPermissionsThenOpensHome() throws Exception {
        SplashActivity.adsEnabled = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The permission request must use code 1234 and ask for exactly StartActivity.permissions,
        // in that order.
        assertEquals(1234, request.requestCode);
        assertEquals(List.of(StartActivity.permissions), List.of(request.requestedPermissions));
        shadowOf(start).grantPermissions(StartActivity.permissions);
        // The result callback is invoked directly with a grant for each requested permission,
        // after the shadow grants them.
        start.onRequestPermissionsResult(1234, StartActivity.permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(HomeActivity.class.getName(), AppScenario.settle(start).getComponent().getClassName());
        // With permissions now granted, a second click is expected to go straight to HomeActivity.
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), AppScenario.settle(start).getComponent().getClassName());
    }

    @Test
    public void startRateShareCardAndBack() throws Exception {
        SplashActivity.adsEnabled = true;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is storeUrlPrefix followed by the app's package name.
        assertEquals(Uri.parse(start.storeUrlPrefix + start.getPackageName()), rate.getData());
        start.findViewById(R.id.btn_share).performClick();
        assertCustomTab(shadowOf(start).getNextStartedActivity());
        start.findViewById(R.id.QurekaAds_native).performClick();
        assertCustomTab(shadowOf(start).getNextStartedActivity());
        // Back on the start screen leads to ExitActivity rather than closing the app.
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), AppScenario.settle(start).getComponent().getClassName());
    }

    @Test
    public void exitBackNoAndYes() throws Exception {
        SplashActivity.adsEnabled = false;
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // With adsEnabled false, the in-house native view is hidden and an SDK native ad is stored
        // in AdHelper.nativeAd.
        assertEquals(View.GONE, exit.findViewById(R.id.QurekaAds_native).getVisibility());
        assertNotNull(AdHelper.nativeAd);
        // Back is swallowed on the exit screen: nothing is started and the activity keeps running.
        exit.onBackPressed();
        assertNull(AppScenario.settle(exit));
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(StartActivity.class.getName(), AppScenario.settle(exit).getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // A fresh ExitActivity is built because the first one is already finishing; "yes" only has
        // to finish it.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeWithAdSdkHidesInHouseAdsAndOpensScreensAfterInterstitialFails() throws Exception {
        SplashActivity.adsEnabled = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.QurekaAds_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.QurekaAds_native).getVisibility());
        ViewGroup banner = home.findViewById(R.id.relative_banner);
        // The SDK banner is expected as the first child of relative_banner.
        assertTrue(banner.getChildAt(0) instanceof ATBannerView);
        assertNotNull(AdHelper.nativeAd);
        for (int i = 0; i < HOME_BUTTONS.length; i++) {
            home.findViewById(HOME_BUTTONS[i]).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Each click shows an AdLoadingDialog while the interstitial loads; the interstitial
            // fails in this test, so the target screen must still open and the dialog must close.
            assertTrue(loading instanceof AdLoadingDialog && loading.isShowing());
            assertEquals(HOME_TARGETS[i].getName(), AppScenario.settle(home).getComponent().getClassName());
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void homeWithInHouseAdsOpensQUrlAndScreensFromTheAdDialog() throws Exception {
        SplashActivity.adsEnabled = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int id : new int[]{R.id.QurekaAds_banner, R.id.QurekaAds_native}) {
            View ad = home.findViewById(id);
            assertEquals(View.VISIBLE, ad.getVisibility());
            ad.performClick();
            assertCustomTab(shadowOf(home).getNextStartedActivity());
        }
        for (int i = 0; i < HOME_BUTTONS.length; i++) {
            home.findViewById(HOME_BUTTONS[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Tapping imgblur in the ad dialog is expected to start both the target screen and a
            // tab for Q_URL, in no fixed order, so every started intent is drained and collected.
            dialog.findViewById(R.id.imgblur).performClick();
            List<String> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                // Screen launches carry a component while the tab intent carries only a data URI,
                // so each is recorded by whichever it has.
                started.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getData().toString());
            }
            assertTrue(started.toString(), started.contains(HOME_TARGETS[i].getName()) && started.contains(Q_URL));
            // The dialog is only expected to be closed after the main looper advances one second,
            // so pending delayed work runs first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void framesAndBackgroundsInHouseBannersOpenQUrl() throws Exception {
        SplashActivity.adsEnabled = true;
        // Both screens use the same banner view id, so a single loop covers the two of them.
        for (Class<? extends Activity> screen : List.of(AllFrameActivity.class, BackgroundActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            a.findViewById(R.id.QurekaAds_banner).performClick();
            assertCustomTab(shadowOf(a).getNextStartedActivity());
        }
    }

    private static void assertCustomTab(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Q_URL), intent.getData());
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        // the action button's PendingIntent is handed to the browser, which may not fill it in
        Bundle action = intent.getBundleExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE");
        // The bundle is optional, and the immutability check applies only when an action button is
        // present.
        if (action != null) {
            PendingIntent pending = action.getParcelable("android.support.customtabs.customaction.PENDING_INTENT");
            assertTrue(shadowOf(pending).isImmutable());
        }
    }
}
