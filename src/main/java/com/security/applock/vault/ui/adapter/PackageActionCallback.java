package com.security.applock.vault.ui.adapter;

/**
 * Called for a row's package: unlockApp for a locked row, lockApp for an unlocked one.
 */
public interface PackageActionCallback {

	public void unlockApp(String pkg);

	public void lockApp(String pkg);

}
