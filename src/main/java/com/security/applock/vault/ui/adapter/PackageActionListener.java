package com.security.applock.vault.ui.adapter;

/**
 * unlockApp is called for a row that is currently locked and unlocks it. lockApp locks a row that
 * is currently unlocked.
 */
class PackageActionListener implements PackageActionCallback {

	final AppLockAdapter owner;

	PackageActionListener(AppLockAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void unlockApp(String packageName) {
		owner.lockService.unlockApp(packageName);

	}

	@Override
	public void lockApp(String packageName) {
		owner.lockService.lockApp(packageName);

	}
}
