/*
 * Runs SplashActivity under Robolectric with a properties file whose path goes in the
 * remote.config system property, then checks where the activity leads. With Is_Qura false it goes
 * through a splash ad that gets no fill and on to StartActivity. With Is_Qura true it waits in a
 * dialog whose link opens q_url in a custom tab and whose skip button leads to StartActivity. A
 * missing or unreadable config shows a toast and finishes the activity. AppScenario.settle is
 * expected to return the next started activity's intent or null, so a second null call shows
 * StartActivity was opened only once.
 */
package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import app.ads.AdHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * TemporaryFolder gives each test fresh files that are removed afterwards, so configs never
     * leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void noAdFillOpensStartActivityOnce() throws Exception {
        File config = tmp.newFile("remote-config.properties");
        Files.writeString(config.toPath(), "Is_Qura=false\nsplashId=s1\nq_url=http://127.0.0.1:8080/\n");
        // The property must be set before buildActivity, because setup runs onCreate, which is
        // where the config is read.
        System.setProperty("remote.config", config.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppScenario.settle(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // A null from the second settle means the splash did not start StartActivity a second
        // time.
        assertNull(AppScenario.settle(splash));
    }

    @Test
    public void inHouseDialogLinkOpensQUrlAndSkipOpensStart() throws Exception {
        config("Is_Qura=true\nnativeId=n7\nbannerId=b7\ninterstitialId=i7\nq_url=http://127.0.0.1:8080/q\n");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(AppScenario.settle(splash));
        // The nativeId, bannerId and interstitialId values are expected to land in AdHelper's
        // static placement fields, joined here into one string for a single comparison.
        assertEquals("n7 b7 i7", AdHelper.nativePlacementId + " " + AdHelper.bannerPlacementId + " " + AdHelper.interstitialPlacementId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnQureka).performClick();
        Intent tab = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8080/q"), tab.getData());
        // The session extra is what marks the intent as a custom tab launch rather than a plain
        // browser view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        dialog.findViewById(R.id.btnSkip).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(StartActivity.class.getName(), AppScenario.settle(splash).getComponent().getClassName());
    }

    @Test
    public void isQuraReadAsTheCallbackPatterns() throws Exception {
        // Each pair holds a config line and the expected adsEnabled value: YES and on count as
        // true, while 0, maybe and a file without Is_Qura all count as false.
        String[][] cases = {{"Is_Qura=YES", "true"}, {"Is_Qura=on", "true"}, {"Is_Qura=0", "false"},
                {"Is_Qura=maybe", "false"}, {"q_url=http://127.0.0.1/", "false"}};
        for (String[] c : cases) {
            config(c[0] + "\n");
            // The flag is preset to the opposite of the expected value, so the assertion proves
            // the activity wrote it and that no value left over from the previous case survived.
            SplashActivity.adsEnabled = !Boolean.parseBoolean(c[1]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = AppScenario.settle(splash);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), SplashActivity.adsEnabled);
            // false goes on through the splash ad (no fill) to StartActivity; true waits in the dialog
            assertEquals(c[0], SplashActivity.adsEnabled, next == null);
        }
    }

    @Test
    public void missingOrUnreadableConfigToastsAndFinishes() throws Exception {
        // One path names a file that does not exist and the other is a directory, so each
        // exercises a different way of failing to read the config.
        for (String path : new String[]{tmp.getRoot() + "/none.properties", tmp.newFolder().getPath()}) {
            System.setProperty("remote.config", path);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNull(AppScenario.settle(splash));
            assertEquals("Something went wrong. Try again later.", ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void adAnswerBeforeResumeOpensStartOnResumeOnce() throws Exception {
        config("Is_Qura=false\n");
        // Only onCreate runs here, so the ad answer arrives before the activity resumes; the null
        // below shows nothing is started until resume.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        assertNull(AppScenario.settle(controller.get()));
        controller.start().resume();
        assertEquals(StartActivity.class.getName(), AppScenario.settle(controller.get()).getComponent().getClassName());
        assertNull(AppScenario.settle(controller.get()));
    }

    /**
     * newFile() without a name makes a unique file on each call, so the repeated calls in the loop
     * never collide.
     */
    private void config(String text) throws Exception {
        File config = tmp.newFile();
        Files.writeString(config.toPath(), text);
        System.setProperty("remote.config", config.getPath());
    }
}
