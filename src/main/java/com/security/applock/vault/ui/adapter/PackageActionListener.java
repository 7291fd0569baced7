package com.security.applock.vault.ui.adapter;

/**
 * onLock is called for a row that is currently locked and unlocks it. onUnlock locks a row that is
 * currently unlocked.
 */
class PackageActionListener implements PackageActionCallback {

	final AppLockAdapter owner;

	PackageActionListener(AppLockAdapter applockadapter) {
		owner = applockadapter;
	}

	@Override
	public void onLock(String packageName) {
		owner.lockService.unlockApp(packageName);

	}

	@Override
	public void onUnlock(String packageName) {
		owner.lockService.lockApp(packageName);

	}
}
