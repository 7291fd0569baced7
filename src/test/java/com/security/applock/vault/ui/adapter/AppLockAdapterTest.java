/*
 * Tests the row tap of AppLockAdapter for one installed app. Each test first sets the usage-stats
 * app-op mode for this package's uid, then builds the adapter. When access is allowed, a tap
 * toggles the lock. The lock is stored through AppLockService and shown by the row's checkbox.
 * When access is denied, a tap stores nothing and shows a dialog, and its positive button opens
 * the usage-access settings.
 */
package com.security.applock.vault.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.security.applock.vault.R;
import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.service.LockServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Locking and unlocking an app from the main list, behind the usage-access gate. */
@RunWith(RobolectricTestRunner.class)
public class AppLockAdapterTest {

    private static final String APP = "com.example.chat";
    private Activity activity;

    @Before
    public void setUp() {
        LockServiceTest.installApp(APP);
        // A plain Activity serves as the adapter's context and as the parent of any dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View row(AppLockAdapter adapter) {
        // Idles first so the adapter's posted loading finishes. A null convertView makes getView
        // build a new row, so the row reflects only the adapter's data.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter.getView(0, null, new FrameLayout(activity));
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this package's own uid and name, which is the pair the usage-access
        // check reads.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    @Test
    public void tap_locksAndUnlocksTheApp() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        AppLockAdapter adapter = new AppLockAdapter(activity);
        View row = row(adapter);
        // Only the one installed app is listed.
        assertEquals(1, adapter.getCount());
        row.findViewById(R.id.layout_item).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.iv_lock)).isChecked());
        assertTrue(new AppLockService(activity).isLocked(APP));
        // A newly built row is still checked, so the locked state outlives the view that was
        // clicked.
        row = row(adapter);
        assertTrue(((CheckBox) row.findViewById(R.id.iv_lock)).isChecked());
        row.findViewById(R.id.layout_item).performClick();
        assertFalse(new AppLockService(activity).isLocked(APP));
    }

    @Test
    public void withoutUsageAccess_asksForItAndLeavesTheAppUnlocked() {
        // MODE_IGNORED denies usage access.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        View row = row(new AppLockAdapter(activity));
        row.findViewById(R.id.layout_item).performClick();
        assertFalse(new AppLockService(activity).isLocked(APP));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button opens the system usage-access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
