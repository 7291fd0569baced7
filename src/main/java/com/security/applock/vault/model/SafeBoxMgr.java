/*
 * Builds the fixed list of four vault boxes. Each call returns a new list in id order 1 to 4. Each
 * box holds only resource ids, which the screen resolves to an icon, a title and a detail text.
 */
package com.security.applock.vault.model;

import com.security.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four vault boxes: 1 pictures, 2 videos, 3 audio, 4 files.
 */
public class SafeBoxMgr {

    /**
     * A fresh mutable list each call, so a caller may reorder or trim it without affecting later
     * calls.
     */
    public List<SafeBox> getSafeBoxList() {
        List<SafeBox> boxes = new ArrayList<SafeBox>();
        boxes.add(new SafeBox(1, R.drawable.main_box_picture, R.string.main_box_picture, R.string.main_box_picture_detail));
        boxes.add(new SafeBox(2, R.drawable.main_box_video, R.string.main_box_video, R.string.main_box_video_detail));
        boxes.add(new SafeBox(3, R.drawable.main_box_audio, R.string.main_box_audio, R.string.main_box_audio_detail));
        boxes.add(new SafeBox(4, R.drawable.main_box_file, R.string.main_box_file, R.string.main_box_file_detail));
        return boxes;
    }

    /**
     * A box: its id, icon, title and the detail format string that takes the hidden count.
     */
    public static class SafeBox {
        private final int id;
        private final int iconId;
        private final int titleId;
        private final int detailId;

        /**
         * Package-private, so only code in this package creates boxes; callers get them from
         * getSafeBoxList.
         */
        SafeBox(int id, int iconId, int titleId, int detailId) {
            this.id = id;
            this.iconId = iconId;
            this.titleId = titleId;
            this.detailId = detailId;
        }

        public int getId() {
            return id;
        }

        public int getIconId() {
            return iconId;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getDetailId() {
            return detailId;
        }
    }
}
