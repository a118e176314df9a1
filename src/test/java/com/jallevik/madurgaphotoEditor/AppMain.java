package com.jallevik.madurgaphotoEditor;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs the app under Robolectric (the host) by handing AppScenario to JUnitCore. */
public class AppMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppScenario.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "OK" : "FAILED");
        // Robolectric keeps a non-daemon main looper thread alive: exit explicitly
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
