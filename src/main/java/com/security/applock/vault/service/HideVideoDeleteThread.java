/*
 * Deletes, on its own thread, each video in the given list through the owner's deleteHiddenFile,
 * which removes the row and the file; every element must be a HideVideo or the cast throws.
 */
package com.security.applock.vault.service;

import com.security.applock.vault.data.HideVideo;

import java.util.Iterator;
import java.util.List;

class HideVideoDeleteThread extends Thread {
    final HiddenVideoService owner;
    final List videos;

    HideVideoDeleteThread(HiddenVideoService service, List videoList) {
        this.owner = service;
        this.videos = videoList;
    }

    @Override
    public void run() {
        Iterator iterator = this.videos.iterator();
        while (iterator.hasNext()) {
            HideVideo hideVideo  = (HideVideo) iterator.next();
            this.owner.deleteHiddenFile(hideVideo);
        }
    }
}
