package com.security.applock.vault.service;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that keeps the app from being uninstalled while it is active.
 */
public class LockAdminReceiver extends DeviceAdminReceiver {
}
