/*
 * Each filter walks a list of vault records and returns, in a new list and in the same order,
 * those whose hidden copy path is null or names no existing file. The input list is left
 * unchanged, so callers delete the returned rows from their store and from their own list.
 */
package com.security.applock.vault.files.util;

import com.security.applock.vault.data.HideAudio;
import com.security.applock.vault.data.HideFile;
import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.data.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the vault rows whose hidden file is gone, so that the managers can drop them.
 */
public class HiddenItemFilter {

    /**
     * A null path counts as gone, the same as a path with no file behind it.
     */
    private static boolean isGone(String hiddenPath) {
        return hiddenPath == null || !new File(hiddenPath).exists();
    }

    /**
     * Given three rows whose second hidden file was deleted outside the app, the result holds only
     * that second row.
     */
    public static List<HideVideo> filter(List<HideVideo> videos) {
        List<HideVideo> gone = new ArrayList<>();
        for (HideVideo video : videos) {
            if (isGone(video.getNewPathUrl())) gone.add(video);
        }
        return gone;
    }

    public static List<HideAudio> filterAudios(List<HideAudio> audios) {
        List<HideAudio> gone = new ArrayList<>();
        for (HideAudio audio : audios) {
            if (isGone(audio.getNewPathUrl())) gone.add(audio);
        }
        return gone;
    }

    public static List<HideFile> filterFiles(List<HideFile> files) {
        List<HideFile> gone = new ArrayList<>();
        for (HideFile file : files) {
            if (isGone(file.getNewPathUrl())) gone.add(file);
        }
        return gone;
    }

    public static List<HideImage> filterImages(List<HideImage> images) {
        List<HideImage> gone = new ArrayList<>();
        for (HideImage image : images) {
            if (isGone(image.getNewPathUrl())) gone.add(image);
        }
        return gone;
    }
}
