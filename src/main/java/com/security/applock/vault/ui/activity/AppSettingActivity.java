/*
 * Builds the settings list as headers and rows, each row with a class id and flags for an arrow
 * and a switch. SettingSwitchListener handles switch changes and SettingItemClickListener handles
 * row taps, telling rows apart by class id. They call back into the methods below, which start
 * screens or dialogs or change AppLockApplication, the package manager and the device policy.
 * onResume refreshes the list so rows show state changed elsewhere.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.UpdateVersionManafer;
import com.security.applock.vault.model.AppSettingItemInfo;
import com.security.applock.vault.service.LockAdminReceiver;
import com.security.applock.vault.service.VersionService;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.adapter.AppSettingAdapter;
import com.security.applock.vault.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * The settings screen. Each row's state is read from and written to AppLockApplication; the rows
 * are told apart by their class ids (see SettingSwitchListener and SettingItemClickListener).
 */
public class AppSettingActivity extends BaseActivity {

    Handler handler = new SettingMessageHandler(this);
    AppSettingAdapter settingAdapter;
    String appUrl;
    AppLockApplication settings;
    /** The leave times offered, in seconds. */
    List<String> leaveTimes = Arrays.asList("10", "30", "60", "180", "300");
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.main_pop_set);
        settings = AppLockApplication.getInstance();
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, LockAdminReceiver.class);
        // The adapter reads each switch's state from settings, and the policy manager and admin
        // component added next let it show whether the device admin is active.
        settingAdapter = new AppSettingAdapter(this, new SettingSwitchListener(this), settings);
        settingAdapter.setDevicePolicyManager(devicePolicyManager);
        settingAdapter.setAdminComponent(adminComponent);
        header(R.string.main_setting_group_lock);
        // The arguments are class id, title, description, arrow and switch. The ids are not
        // consecutive, and they are what the listeners compare, so changing one changes which
        // action a row runs.
        row(2, R.string.server_startlock_title, 0, false, true);
        row(4, R.string.main_setting_password, 0, true, false);
        row(6, R.string.main_setting_apps, R.string.main_setting_apps_detail, true, false);
        row(20, R.string.main_setting_auto_lock, R.string.main_setting_auto_lock_detail, true, false);
        header(R.string.main_setting_group_advanced);
        row(9, R.string.pwdsetting_advance_allowleave_title, 0, false, true);
        row(10, R.string.main_setting_leave_time, 0, false, false);
        row(11, R.string.pwdsetting_advance_showappicon_title, 0, false, true);
        row(12, R.string.main_setting_admin, R.string.main_setting_admin_detail, false, true);
        header(R.string.main_setting_group_intruder);
        row(17, R.string.main_setting_intruder_log, R.string.main_setting_intruder_log_detail, true, false);
        row(18, R.string.pwdsetting_advance_aoturecordpic__title, 0, false, true);
        row(19, R.string.pwdsetting_advance_playwarringsound__title, 0, false, true);
        header(R.string.main_setting_group_about);
        row(15, R.string.main_setting_faq, R.string.main_setting_faq_detail, true, false);
        row(14, R.string.main_setting_about, R.string.main_setting_about_detail, true, false);
        row(16, R.string.main_setting_version, 0, true, false);
        row(22, R.string.main_setting_apps_link, R.string.main_setting_apps_link_detail, true, false);
        ListView list = (ListView) findViewById(R.id.lv_setting);
        list.setAdapter(settingAdapter);
        list.setOnItemClickListener(new SettingItemClickListener(this));
    }

    private void header(int title) {
        // A header has only a title, with no class id, arrow or switch.
        settingAdapter.addItem(new AppSettingItemInfo(getString(title)));
    }

    private void row(int classId, int title, int description, boolean arrow, boolean switcher) {
        // A description of 0 gives an empty detail text.
        settingAdapter.addItem(new AppSettingItemInfo(classId, getString(title),
                description == 0 ? "" : getString(description), arrow, switcher));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device admin state may have changed in the system screen.
        settingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(v);
    }

    /** The current password is checked first; the check screen then opens the create screen. */
    void changePassword() {
        Intent intent = new Intent(this, PhoneBindingChecker.isNumberPassword()
                ? NumberCheckActivity.class : GestureCheckActivity.class);
        // The flag tells the check screen that this is a password change.
        intent.putExtra("change_flag", true);
        startActivity(intent);
    }

    void showLockedApps() {
        startActivity(new Intent(this, AppLockActivity.class));
    }

    /** The time and Wi-Fi rules and the visitor lock. */
    void showAutoLock() {
        startActivity(new Intent(this, GuideActivity.class));
    }

    void showLeaveTimeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_leave_time, null);
        WheelView wheel = (WheelView) view.findViewById(R.id.wv_leave_time);
        wheel.setViewAdapter(new SettingWheelAdapter(this, this));
        // A stored value not in leaveTimes gives index -1, which is raised to 0. For example, "45"
        // shows the first entry, "10".
        wheel.setCurrentItem(Math.max(0, leaveTimes.indexOf(settings.getLeaveTime())), false);
        wheel.addChangingListener(new SettingWheelListener(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_ok).setOnClickListener(new RefreshDialogClickListener(this, dialog));
        // Dismissing the dialog runs RefreshDismissListener, however it was closed.
        dialog.setOnDismissListener(new RefreshDismissListener(this));
        dialog.show();
    }

    void showHelpAbout() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.main_about_message, settings.getVersionName(),
                        getString(R.string.contact_gmail)))
                .setPositiveButton(R.string.lock_ok, null)
                .show();
    }

    /** The version row: offers the newer version when there is one. */
    void offerNewVersion() {
        if (!settings.hasNewVersion()) {
            Toast.makeText(this, R.string.pwdsetting_aboutour_version_hasno, Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is sorted highest version code first, so get(0) is the newest known version.
        UpdateVersionManafer version = new VersionService(this).getUpdateVersions().get(0);
        // Kept in a field for the update button's listener.
        appUrl = version.getAppurl();
        View view = getLayoutInflater().inflate(R.layout.dialog_version, null);
        ((TextView) view.findViewById(R.id.tv_version_info))
                .setText(getString(R.string.main_version_info, version.getVersioncode()));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_later).setOnClickListener(new VersionLaterClickListener(this, dialog));
        view.findViewById(R.id.btn_update).setOnClickListener(new VersionUpdateClickListener(this, dialog));
        dialog.setOnDismissListener(new SettingDismissListener(this));
        dialog.show();
    }

    /** Shows or hides the app's icon in the launcher. */
    void toggleAppIcon() {
        boolean shown = !settings.appIconShown;
        settings.setAppIconShown(shown);
        // Disabling SplashActivity removes the launcher entry. DONT_KILL_APP keeps the running
        // process alive through the change.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, SplashActivity.class),
                shown ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    void activateDeviceAdmin() {
        // This opens the system screen where the user confirms the admin; onResume picks up the
        // result.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        startActivity(intent);
    }

    void deactivateDeviceAdmin() {
        // The admin is removed at once, with no confirmation screen.
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }
}
