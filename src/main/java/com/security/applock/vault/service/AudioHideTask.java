package com.security.applock.vault.service;

import com.security.applock.vault.data.HideAudio;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes each given entry through the owner on its own thread. Each delete removes the row and
 * the file.
 */
class AudioHideTask extends Thread {
    final HiddenAudioManager owner;
    final List audios;

    AudioHideTask(HiddenAudioManager owner, List audios) {
        this.owner = owner;
        this.audios = audios;
    }

    @Override
    public void run() {
        Iterator iterator = this.audios.iterator();

        while (iterator.hasNext()) {
            this.owner.deleteAudio((HideAudio) iterator.next());
        }

    }
}
