/*
 * Helpers shared by the activity tests: app installs, a check on the next started activity, and a
 * polling wait that drains the main looper.
 */
package com.security.applock.vault.ui.activity;

import static org.robolectric.Shadows.*;

import android.os.*;
import com.security.applock.vault.service.LockServiceTest;

/** Test helper: installs launchable apps and waits for background work. */
final class MainTestApps {

    static void install(String... packages) {
        for (String pkg : packages) {
            LockServiceTest.installApp(pkg);
        }
    }

    /** The activity's next started activity is of this class. */
    static void assertStarted(Class<?> screen, android.app.Activity from) {
        // Reading the next started intent removes it, so repeated calls check the started
        // activities in order.
        org.junit.Assert.assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Idles the main looper until the condition holds (background threads post to it). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more because the last idle may have made the condition true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
