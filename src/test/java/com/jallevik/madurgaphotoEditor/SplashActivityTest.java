package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.jallevik.madurgaphotoEditor.activity.SplashActivity;
import com.jallevik.madurgaphotoEditor.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void noAdFillOpensStartActivityOnce() throws Exception {
        File config = tmp.newFile("remote-config.properties");
        Files.writeString(config.toPath(), "Is_Qura=false\nsplashId=s1\nq_url=http://127.0.0.1:8080/\n");
        System.setProperty("remote.config", config.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppScenario.settle(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppScenario.settle(splash));
    }
}
