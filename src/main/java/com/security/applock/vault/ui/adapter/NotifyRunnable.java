/*
 * LoadAppInfoTask posts this to the UI thread so rows refresh while app infos are still loading.
 */
package com.security.applock.vault.ui.adapter;

class NotifyRunnable implements Runnable {

	final LoadAppInfoTask owner;

	@Override
	public void run() {
		owner.owner.notifyDataSetChanged();
	}

	NotifyRunnable(LoadAppInfoTask task) {
		super();
		owner = task;
	}
}
