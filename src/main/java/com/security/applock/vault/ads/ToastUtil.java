/*
 * Shows a short toast centered on screen, from either a string resource id or literal text.
 */
package com.security.applock.vault.ads;

import android.view.Gravity;
import android.widget.Toast;

import com.security.applock.vault.AppLockApplication;

public class ToastUtil {
    public static void showToast(int strId) {
        // The application instance serves as context, so callers need no Activity.
        Toast toast = Toast.makeText(AppLockApplication.getInstance(), strId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(CharSequence msg){
        Toast toast = Toast.makeText(AppLockApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
