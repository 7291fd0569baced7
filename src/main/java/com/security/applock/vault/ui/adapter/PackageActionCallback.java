package com.security.applock.vault.ui.adapter;

/**
 * Named after the row's current state: onLock receives a locked package, onUnlock an unlocked one.
 */
public interface PackageActionCallback {

	public void onLock(String pkg);

	public void onUnlock(String pkg);

}
