/*
 * Routes a tap in the settings list by the classId held in the tapped row's SettingViewHolder tag,
 * not by position. Some ids call activity methods (password change, locked apps, leave time, help,
 * new version, auto lock) and others start a screen directly; ids without a case do nothing.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ui.adapter.SettingViewHolder;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final AppSettingActivity activity;

    SettingItemClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every row view must carry a SettingViewHolder as its tag, or this cast fails.
        SettingViewHolder holder = (SettingViewHolder) view
                .getTag();
        LogUtil.logError("colin", "ll:" + holder.classId);
        switch (holder.classId) {
            case 4:
                activity.changePassword();
                break;
            case 6:
                activity.showLockedApps();
                break;
            case 10:
                LogUtil.logError("colin", "短暂退出时间");
                // The leave-time dialog opens only while leaving is allowed; otherwise the tap is
                // ignored.
                if (activity.settings.isAllowLeave()) {
                    activity.showLeaveTimeDialog();
                }
                break;
            case 14:
                activity.showHelpAbout();
                break;
            case 15:
                activity.startActivity(new Intent(activity,
                        NormalQAActivity.class));
                break;
            case 16:
                activity.offerNewVersion();
                break;
            case 17:
                activity.startActivity(new Intent(activity,
                        LookMyPrivateActivity.class));
                break;
            case 20:
                activity.showAutoLock();
                break;
            case 22:
                activity.startActivity(new Intent(activity,
                        AppsLinkActivity.class));
                break;
        }
    }

}
