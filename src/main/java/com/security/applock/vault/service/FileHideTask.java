package com.security.applock.vault.service;

import com.security.applock.vault.data.HideFile;

import java.util.Iterator;
import java.util.List;

/**
 * Runs on its own thread.
 */
class FileHideTask extends Thread {
    final HiddenFileManager owner;
    final List files;

    FileHideTask(HiddenFileManager owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void run() {
        Iterator iterator = this.files.iterator();

        while (iterator.hasNext()) {
            HideFile file = (HideFile) iterator.next();
            // Each entry's row is dropped by restoreFile. Only a file that was moved back is then
            // deleted at its original path: otherwise the file there is not this entry's.
            if (this.owner.restoreFile(file)) {
                this.owner.deleteFile(file.getOldPathUrl());
            }
        }

    }
}
