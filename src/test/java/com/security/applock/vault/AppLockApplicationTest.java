/*
 * Runs the application under Robolectric and checks three things: the launcher entry leads a
 * first-time user from the splash to the guide screen, the settings survive a fresh onCreate, and
 * a saved gesture pattern is the one that checks true.
 */
package com.security.applock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.security.applock.vault.ui.activity.SplashActivity;
import com.security.applock.vault.ui.activity.StepActivity;
import com.security.applock.vault.ui.widget.PatternCell;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLockApplicationTest {

    @Test
    public void launcherOpensSplashWithTheAppAndAFirstTimeUserReachesTheGuide() {
        AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();
        // The Robolectric application object must be the same one the static accessor returns, or
        // the later tests would read another instance.
        assertSame(app, AppLockApplication.getInstance());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Only the first match is checked, so the splash must be the first launcher activity that
        // resolves.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advancing the main looper five seconds lets delayed work posted by the splash run, which
        // is what starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(StepActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSettingIsOneStoredValueThatANewStartReadsBack() {
        AppLockApplication app = AppLockApplication.getInstance();
        app.setLockStarted(false);
        app.setAppIconShown(false);
        app.setVisitorModeEnabled(true);
        app.setSecretConfigPending(true);
        app.setAllowLeave(true);

        // Calling onCreate again stands in for a new start, so each value asserted below must have
        // been read back from storage and not kept in memory.
        app.onCreate();
        assertFalse(app.lockEnabled);
        assertFalse(app.isLockStarted());
        assertFalse(app.appIconShown);
        assertTrue(app.isVisitorModeEnabled());
        assertTrue(app.isSecretConfigPending());
        assertTrue(app.isAllowLeave());
        // This value was never set above, so it checks the stored default, which is false.
        assertFalse(app.isAutoRecordPic());
    }

    @Test
    public void thePatternSavedIsThePatternChecked() {
        AppLockApplication app = AppLockApplication.getInstance();
        List<PatternCell> pattern = Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1));
        // Before anything is saved, the pattern must not match.
        assertFalse(app.getLockPatternUtils().checkPattern(pattern));
        app.getPasswordManager().saveGesturePattern(pattern);
        // A new list with equal cells is used, so the match depends on cell values and not on list
        // identity.
        assertTrue(app.getLockPatternUtils().checkPattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1))));
        // The first three cells of the saved pattern are rejected, so a prefix is not enough to
        // match.
        assertFalse(app.getLockPatternUtils().checkPattern(pattern.subList(0, 3)));
    }
}
